/*
 * Holds three integer identifiers as public static, non-final fields.
 */
package app.ids;

public abstract class AttrIds {
	public static int attrIdA = 0x7f040038;
	public static int attrIdB = 0x7f040308;
	public static int attrIdC = 0x7f0403ff;
}

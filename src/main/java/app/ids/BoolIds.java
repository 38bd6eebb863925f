/*
 * Holds two integer identifiers as public static, non-final fields.
 */
package app.ids;

public abstract class BoolIds {
	public static int boolIdA = 0x7f060031;
	public static int boolIdB = 0x7f060032;
}

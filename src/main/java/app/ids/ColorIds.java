/*
 * Holds four integer identifiers as public static, non-final fields.
 */
package app.ids;

public abstract class ColorIds {
	public static int colorIdA = 0x7f0800e3;
	public static int colorIdB = 0x7f0800e5;
	public static int colorIdC = 0x7f0800e7;
	public static int colorIdD = 0x7f0801c8;
}

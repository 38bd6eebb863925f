/*
 * Holds ten integer identifiers as public static fields; since they are not final, Java does not
 * inline them and any code can reassign them.
 */
package app.ids;

public abstract  class DrawableIds {
	public static int drawableIdA = 0x7f07005f;
	public static int drawableIdB = 0x7f070060;
	public static int drawableIdC = 0x7f070426;
	public static int drawableIdD = 0x7f070429;
	public static int drawableIdE = 0x7f07042c;
	public static int drawableIdF = 0x7f07042e;
	public static int drawableIdG = 0x7f07042f;
	public static int drawableIdH = 0x7f070430;
	public static int drawableIdI = 0x7f070431;
	public static int drawableIdJ = 0x7f070432;
}

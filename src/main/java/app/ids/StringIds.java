/*
 * Holds eight integer identifiers as public static, non-final fields; the first seven are
 * consecutive and the last stands apart.
 */
package app.ids;

public abstract class StringIds {
	public static int stringIdA = 0x7f150030;
	public static int stringIdB = 0x7f150031;
	public static int stringIdC = 0x7f150032;
	public static int stringIdD = 0x7f150033;
	public static int stringIdE = 0x7f150034;
	public static int stringIdF = 0x7f150035;
	public static int stringIdG = 0x7f150036;
	public static int stringIdH = 0x7f150156;

}

/*
 * Holds one integer identifier in a public static, non-final field.
 */
package app.ids;

public abstract class XmlIds {
	public static int xmlIdA = 0x7f0c006c;
}

/*
 * Holds two resource ids with the 0x7f06 prefix, each named by its hexadecimal value.
 */
package app.di;

/** Raw resource identifiers. */
public abstract class CommonResourceIds {
  public static int res7f06001a = 2131099674;
  public static int res7f06035f = 2131100511;
}

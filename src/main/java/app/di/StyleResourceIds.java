/*
 * Holds style-type resource ids with the 0x7f15 prefix. For example, 0x7f150000 is 2132082688, and
 * adding 0x37 (55) gives 2132082743.
 */
package app.di;

/** Raw resource identifiers. */
public abstract class StyleResourceIds {
  public static int res7f150037 = 2132082743;
  public static int res7f15003b = 2132082747;
  public static int res7f15003c = 2132082748;
  public static int res7f15003f = 2132082751;
  /**
   * The entries jump here from 0x003f to 0x0144.
   */
  public static int res7f150144 = 2132083012;
  public static int res7f150145 = 2132083013;
  public static int res7f150147 = 2132083015;
  public static int res7f150159 = 2132083033;
  public static int res7f15015a = 2132083034;
  public static int res7f15015f = 2132083039;
}

/*
 * Holds one mutable static theme resource id that any code can read or change.
 */
package app.res;

public abstract class AppThemeIds {
   public static int themeResId = 2132149543;
}

/*
 * Holds string-type resource ids with the 0x7f0e prefix, each named by its hexadecimal value. The
 * fields are non-final, so their values are read at run time rather than inlined as constants.
 */
package app.di;

/** Raw resource identifiers. */
public abstract class StringResourceIds {
  /**
   * Worked example: 0x7f0e0000 is 2131623936, and adding 0x1c (28) gives 2131623964.
   */
  public static int res7f0e001c = 2131623964;
  public static int res7f0e001d = 2131623965;
  /**
   * The run jumps here from 0x001d to 0x002e, so the declared ids are not contiguous.
   */
  public static int res7f0e002e = 2131623982;
  public static int res7f0e003a = 2131623994;
  public static int res7f0e003b = 2131623995;
  public static int res7f0e003c = 2131623996;
  public static int res7f0e003d = 2131623997;
  public static int res7f0e003e = 2131623998;
  public static int res7f0e003f = 2131623999;
  public static int res7f0e0040 = 2131624000;
  public static int res7f0e0041 = 2131624001;
  public static int res7f0e0042 = 2131624002;
  public static int res7f0e0043 = 2131624003;
  public static int res7f0e0044 = 2131624004;
  public static int res7f0e0045 = 2131624005;
  /**
   * After 0x0045 the entries 0x0046 to 0x0048 are skipped, and the run resumes at 0x0049.
   */
  public static int res7f0e0049 = 2131624009;
  public static int res7f0e004a = 2131624010;
  public static int res7f0e004b = 2131624011;
  public static int res7f0e004c = 2131624012;
  public static int res7f0e004d = 2131624013;
  public static int res7f0e004e = 2131624014;
  public static int res7f0e004f = 2131624015;
  public static int res7f0e0050 = 2131624016;
  public static int res7f0e0051 = 2131624017;
  public static int res7f0e0052 = 2131624018;
  public static int res7f0e0053 = 2131624019;
}

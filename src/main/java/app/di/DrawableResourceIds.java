package app.di;

/** Raw resource identifiers. */
public abstract class DrawableResourceIds {
  /**
   * As in the name: 0x7f0800f0 = 2130706432 + 0x0800f0 = 2131230960.
   */
  public static int res7f0800f0 = 2131230960;
  public static int res7f0800fb = 2131230971;
  public static int res7f0800fc = 2131230972;
  public static int res7f080103 = 2131230979;
  public static int res7f080104 = 2131230980;
  /**
   * Placeholders for channel, episode and download images, fixed in res/values/public.xml.
   */
  public static int channelPlaceholder = 2131230981;
  public static int episodePlaceholder = 2131230982;
  public static int downloadPlaceholder = 2131230983;
}

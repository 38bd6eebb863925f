/*
 * Assigns a SettingsRepository to ChannelsFragment's appPreferences field, for a caller that
 * injects fields after the fragment exists.
 */
package channels;

import app.settings.SettingsRepository;

import com.sydavel.app.ui.screens.channels.ChannelsFragment;

/** Field injector for {@link ChannelsFragment}. */
public abstract class ChannelsFragmentInjector {
  public static void injectSettingsRepository(ChannelsFragment instance, SettingsRepository appPreferences) {
    instance.appPreferences = appPreferences;
  }
}

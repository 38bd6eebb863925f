/*
 * Supplies the media3 DefaultTrackSelector that PlayerModule.INSTANCE builds for the given
 * Context, passed through checkNonNullProvided before the cast.
 */
package injection;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.sydavel.app.di.PlayerModule;

import injection.providers.InjectableProvider;
import injection.providers.ProviderPreconditions;

public abstract class TrackSelectorProvider implements InjectableProvider {
  public static DefaultTrackSelector getTrackSelector(Context context) {
    return (DefaultTrackSelector) ProviderPreconditions.checkNonNullProvided(PlayerModule.INSTANCE.provideTrackSelector(context));
  }
}

package app.di;

import com.sydavel.app.ui.screens.channels.ChannelsFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.downloads.DownloadsFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.favorites.FavoritesFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.history.HistoryFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.home.HomeFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.login.LoginFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.movies.MovieDetailFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.movies.MoviesFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.search.SearchFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.series.SeriesDetailFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.series.SeriesFragment_GeneratedInjector;
import com.sydavel.app.ui.screens.settings.SettingsFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** Base class for Fragment Dagger Component implementations. */
public abstract class FragmentComponentBase
  implements
      ChannelsFragment_GeneratedInjector,
      DownloadsFragment_GeneratedInjector,
      FavoritesFragment_GeneratedInjector,
      HistoryFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      MovieDetailFragment_GeneratedInjector,
      MoviesFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SeriesDetailFragment_GeneratedInjector,
      SeriesFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
}

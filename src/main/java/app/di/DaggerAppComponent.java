/*
 * Wires the app's object graph as a tree of nested components. An application-level
 * AppComponentImpl sits at the root, with an ActivityRetainedCImpl under it and ActivityCImpl and
 * ViewModelCImpl under that. FragmentCImpl, ViewCImpl and ViewWithFragmentCImpl hang below the
 * activity. Each child is made by a small builder that copies its parents' references and takes
 * one or two Android objects. Leaf objects come from SwitchingProvider classes whose get()
 * switches on an integer id and reads other providers from the AppComponentImpl fields only at
 * call time, so dependencies are resolved on first request rather than at construction. ViewModels
 * are found by fully qualified class name through two string-keyed maps, and workers through a
 * third.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.work.WorkerParameters;

import api.ActivationApi;
import api.XtreamApi;

import channels.ChannelsFragmentInjector;

import com.sydavel.app.ui.screens.history.HistoryFragment;

import injection.ActivationRetrofitProvider;
import injection.ActivationApiProvider;
import injection.AppDatabaseProvider;
import injection.ChannelDaoProvider;
import injection.DownloadDaoProvider;
import injection.EpgDaoProvider;
import injection.FavoriteDaoProvider;
import injection.GsonProvider;
import injection.HistoryDaoProvider;
import injection.MovieDaoProvider;
import injection.OkHttpClientProvider;
import injection.PlayerRetrofitProvider;
import injection.SeriesDaoProvider;
import injection.TrackSelectorProvider;
import injection.XtreamApiProvider;

import app.player.ExoPlayerManager;
import app.player.PlaybackManager;
import app.player.VlcPlayer;

import injection.providers.DoubleCheckProvider;
import injection.providers.InjectableProvider;
import injection.providers.MapFactory;
import injection.providers.ProviderPreconditions;
import injection.providers.SingleCheckProvider;

import app.repository.AuthRepository;
import app.repository.ChannelRepository;
import app.repository.DownloadRepository;
import app.repository.EpgRepository;
import app.repository.FavoriteRepository;
import app.repository.HistoryRepository;
import app.repository.MovieRepository;
import app.repository.SeriesRepository;
import app.repository.StreamFactory;

import app.session.SessionManager;

import app.settings.SettingsRepository;

import usecase.SearchContentUseCase;
import usecase.PlayStreamUseCase;

import worker.WorkScheduler;
import worker.CacheCleanupWorkerFactory;
import worker.EpgSyncWorkerFactory;

import com.sydavel.app.MainActivity;
import com.sydavel.app.appApplication;
import com.sydavel.app.data.database.AppDatabase;
import com.sydavel.app.data.database.dao.ChannelDao;
import com.sydavel.app.data.database.dao.DownloadDao;
import com.sydavel.app.data.database.dao.EpgDao;
import com.sydavel.app.data.database.dao.FavoriteDao;
import com.sydavel.app.data.database.dao.HistoryDao;
import com.sydavel.app.data.database.dao.MovieDao;
import com.sydavel.app.data.database.dao.SeriesDao;
import com.sydavel.app.ui.screens.channels.ChannelsFragment;
import com.sydavel.app.ui.screens.channels.ChannelsViewModel;
import com.sydavel.app.ui.screens.channels.ChannelsViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.downloads.DownloadsFragment;
import com.sydavel.app.ui.screens.downloads.DownloadsViewModel;
import com.sydavel.app.ui.screens.downloads.DownloadsViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.favorites.FavoritesFragment;
import com.sydavel.app.ui.screens.favorites.FavoritesViewModel;
import com.sydavel.app.ui.screens.favorites.FavoritesViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.history.HistoryViewModel;
import com.sydavel.app.ui.screens.history.HistoryViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.home.HomeFragment;
import com.sydavel.app.ui.screens.home.HomeViewModel;
import com.sydavel.app.ui.screens.home.HomeViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.login.LoginFragment;
import com.sydavel.app.ui.screens.login.LoginViewModel;
import com.sydavel.app.ui.screens.login.LoginViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.login.SplashActivity;
import com.sydavel.app.ui.screens.movies.MovieDetailFragment;
import com.sydavel.app.ui.screens.movies.MovieDetailViewModel;
import com.sydavel.app.ui.screens.movies.MovieDetailViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.movies.MoviesFragment;
import com.sydavel.app.ui.screens.movies.MoviesViewModel;
import com.sydavel.app.ui.screens.movies.MoviesViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.player.PlayerActivity;
import com.sydavel.app.ui.screens.player.PlayerViewModel;
import com.sydavel.app.ui.screens.player.PlayerViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.search.SearchFragment;
import com.sydavel.app.ui.screens.search.SearchViewModel;
import com.sydavel.app.ui.screens.search.SearchViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.series.SeriesDetailFragment;
import com.sydavel.app.ui.screens.series.SeriesFragment;
import com.sydavel.app.ui.screens.series.SeriesViewModel;
import com.sydavel.app.ui.screens.series.SeriesViewModel_HiltModules$KeyModule;
import com.sydavel.app.ui.screens.settings.SettingsFragment;
import com.sydavel.app.ui.screens.settings.SettingsViewModel;
import com.sydavel.app.ui.screens.settings.SettingsViewModel_HiltModules$KeyModule;
import com.sydavel.app.workers.CacheCleanupWorker;
import com.sydavel.app.workers.EpgSyncWorker;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

// Hilt app-level components.
public abstract class DaggerAppComponent {
  /**
   * Entry point for building the root; Builder's constructor is private, so this is the only way
   * to get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single ApplicationContextModule the root needs; every Context handed out in the
   * graph comes from it through ApplicationContextModule_ProvideContextFactory.provideContext.
   */
  public static final class Builder {
    private ApplicationContextModule contextModule;

    private Builder() {
    }

    /**
     * Stores the module after passing it through requireNonNullInstance and returns this for
     * chaining, as in builder().applicationContextModule(m).build().
     */
    public Builder applicationContextModule(ApplicationContextModule contextModule) {
      this.contextModule = ProviderPreconditions.requireNonNullInstance(contextModule);
      return this;
    }

    /**
     * Checks contextModule with checkNotNull before constructing the root. Each call returns a new
     * AppComponentImpl whose providers are created in its own constructor and not shared with any
     * earlier instance.
     */
    public SingletonComponentBase build() {
      ProviderPreconditions.checkNotNull(contextModule, ApplicationContextModule.class);
      return new AppComponentImpl(contextModule);
    }
  }

  /**
   * Builds a ServiceCImpl for one Service; the builder carries only the root reference, since a
   * service component has no parent below the application.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final AppComponentImpl appComponent;

    private Service service;

    private ServiceCBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Same pattern as every setter in this file: the argument goes through
      // requireNonNullInstance before it is kept, and build() checks the field again.
      this.service = ProviderPreconditions.requireNonNullInstance(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      ProviderPreconditions.checkNotNull(service, Service.class);
      return new ServiceCImpl(appComponent, service);
    }
  }

  /**
   * Last link of the fragment chain. It carries the root, retained, activity and fragment
   * components so the built component can reach all four levels, and takes the View as its one
   * input.
   */
  private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = ProviderPreconditions.requireNonNullInstance(view);
      return this;
    }

    /**
     * The built component receives all four parent references plus the view set above.
     */
    @Override
    public ViewWithFragmentComponentBase build() {
      ProviderPreconditions.checkNotNull(view, View.class);
      return new ViewWithFragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like ViewWithFragmentCBuilder but hangs the view directly under the activity, so no fragment
   * component is involved.
   */
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = ProviderPreconditions.requireNonNullInstance(view);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      ProviderPreconditions.checkNotNull(view, View.class);
      return new ViewCImpl(appComponent, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * ActivityCImpl creates one of these for the Hilt view model factory. Each build() yields a new
   * ViewModelCImpl with twelve new providers, all bound to the same root and retained component.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = ProviderPreconditions.requireNonNullInstance(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = ProviderPreconditions.requireNonNullInstance(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are checked with checkNotNull, SavedStateHandle first, then ViewModelLifecycle,
     * before the component is constructed.
     */
    @Override
    public ViewModelComponentBase build() {
      ProviderPreconditions.checkNotNull(savedStateHandle, SavedStateHandle.class);
      ProviderPreconditions.checkNotNull(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponent, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Made by ActivityCImpl.fragmentComponentBuilder(); passes the activity and retained components
   * down so a fragment shares them with its host activity.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = ProviderPreconditions.requireNonNullInstance(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      ProviderPreconditions.checkNotNull(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder(); every activity component built from
   * one retained component shares that retained component and its lifecycle provider.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = ProviderPreconditions.requireNonNullInstance(activity);
      return this;
    }

    /**
     * Returns the MainActivityComponentBase type, whose injector methods ActivityCImpl overrides
     * for all three activities.
     */
    @Override
    public MainActivityComponentBase build() {
      ProviderPreconditions.checkNotNull(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
    }
  }

  /**
   * Root of the per-activity chain, made by AppComponentImpl.retainedComponentBuilder(); its only
   * input is the SavedStateHandleHolder.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponent;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = ProviderPreconditions.requireNonNullInstance(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      ProviderPreconditions.checkNotNull(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(appComponent, savedStateHandleHolder);
    }
  }

  /**
   * Service component that keeps only the root reference and declares no bindings or injectors of
   * its own.
   */
  private static final class ServiceCImpl extends ServiceComponentBase {
    private final AppComponentImpl appComponent;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(AppComponentImpl appComponent, Service service) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Keeps references to every ancestor component (root, retained, activity, fragment) and adds no
   * methods beyond its constructor.
   */
  private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * View component under an activity; it holds the root, retained and activity references and adds
   * no methods of its own.
   */
  private static final class ViewCImpl extends ViewComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(AppComponentImpl appComponent, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Fragment-level component for all twelve fragment screens; it injects fragments and hands out
   * view-with-fragment builders that carry this component as their fourth parent.
   */
  private static final class FragmentCImpl extends FragmentComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the host activity, so a fragment and its activity resolve ViewModels from the
     * same key set and a ViewModelCBuilder bound to the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Sets the SettingsRepository through ChannelsFragmentInjector, taken from the root's
     * settingsRepositoryProvider (root case 11). The fragment therefore reads the same provider as
     * AuthRepository and the Home, Player and Settings ViewModels. Returns the same instance it
     * was given.
     */
    private ChannelsFragment injectChannelsFragment2(ChannelsFragment instance) {
      ChannelsFragmentInjector.injectSettingsRepository(instance, (SettingsRepository) appComponent.settingsRepositoryProvider.get());
      return instance;
    }

    @Override
    public void injectChannelsFragment(ChannelsFragment arg0) {
      injectChannelsFragment2(arg0);
    }

    /**
     * Leaves the fragment unchanged; of the twelve fragment injectors, only injectChannelsFragment
     * sets a member.
     */
    @Override
    public void injectDownloadsFragment(DownloadsFragment arg0) {
    }

    @Override
    public void injectFavoritesFragment(FavoritesFragment arg0) {
    }

    @Override
    public void injectHistoryFragment(HistoryFragment arg0) {
    }

    @Override
    public void injectHomeFragment(HomeFragment arg0) {
    }

    @Override
    public void injectLoginFragment(LoginFragment arg0) {
    }

    @Override
    public void injectMovieDetailFragment(MovieDetailFragment arg0) {
    }

    @Override
    public void injectMoviesFragment(MoviesFragment arg0) {
    }

    @Override
    public void injectSearchFragment(SearchFragment arg0) {
    }

    @Override
    public void injectSeriesDetailFragment(SeriesDetailFragment arg0) {
    }

    @Override
    public void injectSeriesFragment(SeriesFragment arg0) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment arg0) {
    }

    /**
     * Each call makes a new builder; the view-with-fragment component keeps this fragment
     * component as its parent.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(appComponent, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Activity-level component shared by MainActivity, PlayerActivity and SplashActivity; it builds
   * the view model factory and the fragment, view and ViewModel builders.
   */
  private static final class ActivityCImpl extends MainActivityComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new InternalFactoryFactory on each call, pairing the ViewModel key map with a fresh
     * ViewModelCBuilder. ViewModels created through it therefore draw app-level dependencies from
     * this component's root.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedCImpl));
    }

    /**
     * Lists the twelve ViewModel class names this graph can create. Lookups go by string, so the
     * keys must equal those used in ViewModelCImpl.getHiltViewModelMap. Guava's buildOrThrow
     * throws IllegalArgumentException on a duplicate key, so adding a screen twice fails on the
     * first call instead of replacing an entry; the expected size 12 only presizes the builder.
     */
    @Override
    public Map getViewModelKeys() {
      return MapFactory.build(ImmutableMap.builderWithExpectedSize(12)
          .put(ViewModelClassNames.channelsViewModel, ChannelsViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.downloadsViewModel, DownloadsViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.favoritesViewModel, FavoritesViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.historyViewModel, HistoryViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.homeViewModel, HomeViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.loginViewModel, LoginViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.movieDetailViewModel, MovieDetailViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.moviesViewModel, MoviesViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.playerViewModel, PlayerViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.searchViewModel, SearchViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.seriesViewModel, SeriesViewModel_HiltModules$KeyModule.provide())
          .put(ViewModelClassNames.settingsViewModel, SettingsViewModel_HiltModules$KeyModule.provide()).buildOrThrow());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call; nothing here caches ViewModel components.
      return new ViewModelCBuilder(appComponent, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponent, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(appComponent, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Leaves MainActivity unchanged; the PlayerActivity and SplashActivity injectors below do
     * likewise.
     */
    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    @Override
    public void injectPlayerActivity(PlayerActivity arg0) {
    }

    @Override
    public void injectSplashActivity(SplashActivity arg0) {
    }

    /**
     * Class-name keys for getViewModelKeys, written as the fully qualified ViewModel class names.
     * They repeat ViewModelCImpl.ViewModelClassNames string for string, and the two lists must
     * stay in step.
     */
    private static abstract class ViewModelClassNames {
      static String channelsViewModel = "com.sydavel.app.ui.screens.channels.ChannelsViewModel";

      static String downloadsViewModel = "com.sydavel.app.ui.screens.downloads.DownloadsViewModel";

      static String favoritesViewModel = "com.sydavel.app.ui.screens.favorites.FavoritesViewModel";

      static String historyViewModel = "com.sydavel.app.ui.screens.history.HistoryViewModel";

      static String homeViewModel = "com.sydavel.app.ui.screens.home.HomeViewModel";

      static String loginViewModel = "com.sydavel.app.ui.screens.login.LoginViewModel";

      static String movieDetailViewModel = "com.sydavel.app.ui.screens.movies.MovieDetailViewModel";

      static String moviesViewModel = "com.sydavel.app.ui.screens.movies.MoviesViewModel";

      static String playerViewModel = "com.sydavel.app.ui.screens.player.PlayerViewModel";

      static String searchViewModel = "com.sydavel.app.ui.screens.search.SearchViewModel";

      static String seriesViewModel = "com.sydavel.app.ui.screens.series.SeriesViewModel";

      static String settingsViewModel = "com.sydavel.app.ui.screens.settings.SettingsViewModel";
    }
  }

  /**
   * ViewModel component created per request. Its twelve providers are not wrapped in
   * DoubleCheckProvider or SingleCheckProvider, so each get() constructs a new ViewModel. The
   * repositories and managers passed in come from the root's wrapped providers.
   */
  private static final class ViewModelCImpl extends ViewModelComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each of these providers is assigned in initialize with an id from 0 to 11 that selects the
     * matching case in SwitchingProvider.get.
     */
    private InjectableProvider channelsViewModelProvider;

    private InjectableProvider downloadsViewModelProvider;

    private InjectableProvider favoritesViewModelProvider;

    private InjectableProvider historyViewModelProvider;

    private InjectableProvider homeViewModelProvider;

    private InjectableProvider loginViewModelProvider;

    private InjectableProvider movieDetailViewModelProvider;

    private InjectableProvider moviesViewModelProvider;

    private InjectableProvider playerViewModelProvider;

    private InjectableProvider searchViewModelProvider;

    private InjectableProvider seriesViewModelProvider;

    private InjectableProvider settingsViewModelProvider;

    private ViewModelCImpl(AppComponentImpl appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns all twelve providers during construction, so getHiltViewModelMap never reads a null
     * field. The id given to each SwitchingProvider must match its case below; for example,
     * playerViewModelProvider uses 8 and case 8 builds PlayerViewModel.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.channelsViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 0);
      this.downloadsViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 1);
      this.favoritesViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 2);
      this.historyViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 3);
      this.homeViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 4);
      this.loginViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 5);
      this.movieDetailViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 6);
      this.moviesViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 7);
      this.playerViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 8);
      this.searchViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 9);
      this.seriesViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 10);
      this.settingsViewModelProvider = new SwitchingProvider(appComponent, activityRetainedCImpl, viewModelCImpl, 11);
    }

    /**
     * One class stands in for twelve providers. The id picks the ViewModel, and the parent
     * references let get() pull dependencies from the root and from this ViewModel component's
     * use-case helpers.
     */
    private static final class SwitchingProvider implements InjectableProvider {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Dependencies are read from the root providers at call time and passed in constructor
       * order. For example, id 4 asks the channel, movie, series, history, session and settings
       * providers in that order.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0: // ChannelsViewModel
          return new ChannelsViewModel((ChannelRepository) appComponent.channelRepositoryProvider.get(), (EpgRepository) appComponent.epgRepositoryProvider.get());

          case 1: // DownloadsViewModel
          return new DownloadsViewModel((DownloadRepository) appComponent.downloadRepositoryProvider.get());

          case 2: // FavoritesViewModel
          return new FavoritesViewModel((FavoriteRepository) appComponent.favoriteRepositoryProvider.get());

          case 3: // HistoryViewModel
          return new HistoryViewModel((HistoryRepository) appComponent.historyRepositoryProvider.get());

          case 4: // HomeViewModel
          return new HomeViewModel((ChannelRepository) appComponent.channelRepositoryProvider.get(), (MovieRepository) appComponent.movieRepositoryProvider.get(), (SeriesRepository) appComponent.seriesRepositoryProvider.get(), (HistoryRepository) appComponent.historyRepositoryProvider.get(), (SessionManager) appComponent.sessionManagerProvider.get(), (SettingsRepository) appComponent.settingsRepositoryProvider.get());

          case 5: // LoginViewModel
          return new LoginViewModel((AuthRepository) appComponent.authRepositoryProvider.get(), (SessionManager) appComponent.sessionManagerProvider.get(), (ChannelRepository) appComponent.channelRepositoryProvider.get(), (MovieRepository) appComponent.movieRepositoryProvider.get(), (SeriesRepository) appComponent.seriesRepositoryProvider.get());

          case 6: // MovieDetailViewModel
          return new MovieDetailViewModel((MovieRepository) appComponent.movieRepositoryProvider.get(), (FavoriteRepository) appComponent.favoriteRepositoryProvider.get());

          case 7: // MoviesViewModel
          return new MoviesViewModel((MovieRepository) appComponent.movieRepositoryProvider.get());

          case 8: // PlayerViewModel
          // streamUseCase() builds a fresh PlayStreamUseCase for each PlayerViewModel. The
          // StreamFactory and SessionManager inside it are the app-wide instances.
          return new PlayerViewModel(viewModelCImpl.streamUseCase(), (HistoryRepository) appComponent.historyRepositoryProvider.get(), (SeriesRepository) appComponent.seriesRepositoryProvider.get(), (SettingsRepository) appComponent.settingsRepositoryProvider.get(), (PlaybackManager) appComponent.playbackManagerProvider.get());

          case 9: // SearchViewModel
          return new SearchViewModel(viewModelCImpl.searchContentUseCase());

          case 10: // SeriesViewModel
          return new SeriesViewModel((SeriesRepository) appComponent.seriesRepositoryProvider.get(), (FavoriteRepository) appComponent.favoriteRepositoryProvider.get());

          case 11: // SettingsViewModel
          return new SettingsViewModel((SessionManager) appComponent.sessionManagerProvider.get(), (SettingsRepository) appComponent.settingsRepositoryProvider.get(), (ChannelRepository) appComponent.channelRepositoryProvider.get(), (MovieRepository) appComponent.movieRepositoryProvider.get(), (SeriesRepository) appComponent.seriesRepositoryProvider.get(), (EpgRepository) appComponent.epgRepositoryProvider.get());

          // initialize only assigns ids 0 to 11; any other id throws AssertionError carrying the
          // id.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Maps each class name to its provider, with the same key set as
     * ActivityCImpl.getViewModelKeys and the same duplicate-key rule from buildOrThrow. A new map
     * is built on every call, but its values are the same provider fields.
     */
    @Override
    public Map getHiltViewModelMap() {
      return MapFactory.build(
          ImmutableMap.builderWithExpectedSize(12)
              .put(ViewModelClassNames.channelsViewModel, channelsViewModelProvider)
              .put(ViewModelClassNames.downloadsViewModel, downloadsViewModelProvider)
              .put(ViewModelClassNames.favoritesViewModel, favoritesViewModelProvider)
              .put(ViewModelClassNames.historyViewModel, historyViewModelProvider)
              .put(ViewModelClassNames.homeViewModel, homeViewModelProvider)
              .put(ViewModelClassNames.loginViewModel, loginViewModelProvider)
              .put(ViewModelClassNames.movieDetailViewModel, movieDetailViewModelProvider)
              .put(ViewModelClassNames.moviesViewModel, moviesViewModelProvider)
              .put(ViewModelClassNames.playerViewModel, playerViewModelProvider)
              .put(ViewModelClassNames.searchViewModel, searchViewModelProvider)
              .put(ViewModelClassNames.seriesViewModel, seriesViewModelProvider)
              .put(ViewModelClassNames.settingsViewModel, settingsViewModelProvider)
              .buildOrThrow());
    }

    /**
     * Returns an empty map: none of the twelve ViewModels is built through an assisted factory.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Same twelve class-name strings as ActivityCImpl.ViewModelClassNames. An edit to one list
     * must be repeated in the other, or the key set and the provider map drift apart.
     */
    private static abstract class ViewModelClassNames {
      static String channelsViewModel = "com.sydavel.app.ui.screens.channels.ChannelsViewModel";

      static String downloadsViewModel = "com.sydavel.app.ui.screens.downloads.DownloadsViewModel";

      static String favoritesViewModel = "com.sydavel.app.ui.screens.favorites.FavoritesViewModel";

      static String historyViewModel = "com.sydavel.app.ui.screens.history.HistoryViewModel";

      static String homeViewModel = "com.sydavel.app.ui.screens.home.HomeViewModel";

      static String loginViewModel = "com.sydavel.app.ui.screens.login.LoginViewModel";

      static String movieDetailViewModel = "com.sydavel.app.ui.screens.movies.MovieDetailViewModel";

      static String moviesViewModel = "com.sydavel.app.ui.screens.movies.MoviesViewModel";

      static String playerViewModel = "com.sydavel.app.ui.screens.player.PlayerViewModel";

      static String searchViewModel = "com.sydavel.app.ui.screens.search.SearchViewModel";

      static String seriesViewModel = "com.sydavel.app.ui.screens.series.SeriesViewModel";

      static String settingsViewModel = "com.sydavel.app.ui.screens.settings.SettingsViewModel";
    }

    /**
     * Called only from SwitchingProvider case 8; its arguments go to PlayStreamUseCase in
     * StreamFactory, SessionManager order.
     */
    private PlayStreamUseCase streamUseCase() {
      return new PlayStreamUseCase((StreamFactory) appComponent.streamFactoryProvider.get(), (SessionManager) appComponent.sessionManagerProvider.get());
    }

    /**
     * Builds a new SearchContentUseCase per call from the channel, movie and series repository
     * providers; SearchViewModel (case 9) is its only caller.
     */
    private SearchContentUseCase searchContentUseCase() {
      return new SearchContentUseCase((ChannelRepository) appComponent.channelRepositoryProvider.get(), (MovieRepository) appComponent.movieRepositoryProvider.get(), (SeriesRepository) appComponent.seriesRepositoryProvider.get());
    }
  }

  /**
   * Component between the root and each activity. Every ActivityCImpl and ViewModelCImpl built
   * beneath it receives this instance, and it owns the ActivityRetainedLifecycle provider.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
    private final AppComponentImpl appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private InjectableProvider activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(AppComponentImpl appComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.appComponent = appComponent;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * The lifecycle provider is the only binding here: a SwitchingProvider with id 0, wrapped in
     * DoubleCheckProvider.
     */
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.activityRetainedLifecycleProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, activityRetainedCImpl, 0));
    }

    /**
     * Single-case switch: id 0 asks Hilt's retained lifecycle module for an
     * ActivityRetainedLifecycle, and any other id throws AssertionError.
     */
    private static final class SwitchingProvider implements InjectableProvider {
      private final AppComponentImpl appComponent;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponent = appComponent;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponent, activityRetainedCImpl);
    }

    /**
     * Reads the lifecycle through the wrapped provider created in initialize, so every call goes
     * through that same DoubleCheckProvider.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }
  }

  /**
   * Root component holding one provider field per app-wide dependency. Every field is assigned
   * once, in initialize during construction, and each wraps a SwitchingProvider whose id selects a
   * case in the root switch. Child components and both switches read dependencies only through
   * these fields.
   */
  private static final class AppComponentImpl extends SingletonComponentBase {
    private final AppComponentImpl appComponent = this;

    /**
     * Source of every Context in the graph; root cases 2, 7, 11, 16, 22, 23 and 24 read it.
     */
    private final ApplicationContextModule contextModule;

    /**
     * Field order here is not id order; initialize shows which id each field uses.
     */
    private InjectableProvider appDatabaseProvider;

    private InjectableProvider okHttpClientProvider;

    private InjectableProvider gsonProvider;

    private InjectableProvider playerRetrofitProvider;

    private InjectableProvider xtreamApiProvider;

    private InjectableProvider activationRetrofitProvider;

    private InjectableProvider activationApiProvider;

    /**
     * Read by AuthRepository (case 8), the ChannelsFragment injector and the Home, Player and
     * Settings ViewModels.
     */
    private InjectableProvider settingsRepositoryProvider;

    private InjectableProvider authRepositoryProvider;

    private InjectableProvider sessionManagerProvider;

    private InjectableProvider channelRepositoryProvider;

    private InjectableProvider movieRepositoryProvider;

    private InjectableProvider epgRepositoryProvider;

    private InjectableProvider historyRepositoryProvider;

    /**
     * The two worker factory providers are the only ones wrapped in SingleCheckProvider, and they
     * are read only through createWorkerMap.
     */
    private InjectableProvider cacheCleanupWorkerFactoryProvider;

    private InjectableProvider epgSyncWorkerFactoryProvider;

    private InjectableProvider workSchedulerProvider;

    private InjectableProvider downloadRepositoryProvider;

    private InjectableProvider favoriteRepositoryProvider;

    private InjectableProvider seriesRepositoryProvider;

    private InjectableProvider streamFactoryProvider;

    private InjectableProvider trackSelectorProvider;

    private InjectableProvider exoPlayerManagerProvider;

    private InjectableProvider vlcPlayerProvider;

    /**
     * The only reader of this provider shown here is PlayerViewModel, through ViewModelCImpl's
     * switch case 8.
     */
    private InjectableProvider playbackManagerProvider;

    /**
     * SwitchingProvider.get dereferences these fields, so initialize must finish before any get().
     * Calling it from the constructor ensures this for every caller outside this class.
     */
    private AppComponentImpl(ApplicationContextModule contextModuleParam) {
      this.contextModule = contextModuleParam;
      initialize(contextModuleParam);

    }

    /**
     * Each DAO getter asks the database provider for the AppDatabase and extracts the DAO from it
     * on every call; DAOs are not held in fields.
     */
    private ChannelDao getChannelDao() {
      return ChannelDaoProvider.getChannelDao((AppDatabase) appDatabaseProvider.get());
    }

    private DownloadDao getDownloadDao() {
      return DownloadDaoProvider.getDownloadDao((AppDatabase) appDatabaseProvider.get());
    }

    private EpgDao getEpgDao() {
      return EpgDaoProvider.getEpgDao((AppDatabase) appDatabaseProvider.get());
    }

    private FavoriteDao getFavoriteDao() {
      return FavoriteDaoProvider.getFavoriteDao((AppDatabase) appDatabaseProvider.get());
    }

    /**
     * Builds a new HiltWorkerFactory per call over a freshly built worker map; injectApplication
     * calls it once per injection.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
    }

    private HistoryDao getHistoryDao() {
      return HistoryDaoProvider.getHistoryDao((AppDatabase) appDatabaseProvider.get());
    }

    /**
     * Assignment order does not affect correctness as long as no get() runs before the last line,
     * because SwitchingProvider reads the fields lazily. For example, playerRetrofitProvider uses
     * id 4, whose case needs okHttpClientProvider (id 5) and gsonProvider (id 6), both assigned
     * one line earlier here but only read when id 4 is first requested.
     */
    private void initialize(final ApplicationContextModule contextModuleParam) {
      this.appDatabaseProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 2));
      this.okHttpClientProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 5));
      this.gsonProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 6));
      this.playerRetrofitProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 4));
      this.xtreamApiProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 3));
      this.activationRetrofitProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 10));
      this.activationApiProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 9));
      this.settingsRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 11));
      this.authRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 8));
      this.sessionManagerProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 7));
      this.channelRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 1));
      this.movieRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 12));
      this.epgRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 13));
      this.historyRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 14));
      this.cacheCleanupWorkerFactoryProvider = SingleCheckProvider.create(new SwitchingProvider(appComponent, 0));
      this.epgSyncWorkerFactoryProvider = SingleCheckProvider.create(new SwitchingProvider(appComponent, 15));
      this.workSchedulerProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 16));
      this.downloadRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 17));
      this.favoriteRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 18));
      this.seriesRepositoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 19));
      this.streamFactoryProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 20));
      this.trackSelectorProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 23));
      this.exoPlayerManagerProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 22));
      this.vlcPlayerProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 24));
      this.playbackManagerProvider = DoubleCheckProvider.create(new SwitchingProvider(appComponent, 21));
    }

    /**
     * The application receives two objects: a worker factory built over the worker map, and the
     * cached WorkScheduler as its scheduler.
     */
    private appApplication injectApplication(appApplication instance) {
      ApplicationInjectors.injectWorkerFactory(instance, hiltWorkerFactory());
      // Resolves the scheduler through root case 16, which needs only the application Context.
      ApplicationInjectors.injectScheduler(instance, (WorkScheduler) workSchedulerProvider.get());
      return instance;
    }

    // Worker class name -> assisted factory provider, as looked up by the worker factory.
    private Map createWorkerMap() {
      // Keys are the workers' fully qualified class names. ImmutableMap.of throws on a duplicate
      // key, so the two names must stay distinct. The values are the provider fields rather than
      // factories, so a factory is resolved only when the worker factory looks up that class name.
      return ImmutableMap.of("com.sydavel.app.workers.CacheCleanupWorker", cacheCleanupWorkerFactoryProvider, "com.sydavel.app.workers.EpgSyncWorker", epgSyncWorkerFactoryProvider);
    }

    private MovieDao getMovieDao() {
      return MovieDaoProvider.getMovieDao((AppDatabase) appDatabaseProvider.get());
    }

    private SeriesDao getSeriesDao() {
      return SeriesDaoProvider.getSeriesDao((AppDatabase) appDatabaseProvider.get());
    }

    /**
     * Application injection entry point; all work happens in injectApplication.
     */
    @Override
    public void injectappApplication(appApplication arg0) {
      injectApplication(arg0);
    }

    /**
     * Returns an empty set, so no entry here enables Hilt's disable-fragment-getContext-fix flag.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call starts a separate retained component chain.
      return new ActivityRetainedCBuilder(appComponent);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(appComponent);
    }

    /**
     * Root switch over 25 ids, 0 to 24, each building one dependency. Cases reach other
     * dependencies only through appComponent's provider fields or its DAO getters, never by
     * calling another case directly, so each nested request passes through the wrapped provider
     * for that dependency.
     */
    private static final class SwitchingProvider implements InjectableProvider {
      private final AppComponentImpl appComponent;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponent, int id) {
        this.appComponent = appComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          // Returns an anonymous factory, so nothing is resolved when the provider is read. Each
          // create() builds a new CacheCleanupWorker with the channel, movie, Epg and history
          // repositories read from the root providers at that moment.
          case 0: // CacheCleanupWorker factory
          return new CacheCleanupWorkerFactory() {
            @Override
            public CacheCleanupWorker create(Context ctx, WorkerParameters params) {
              return new CacheCleanupWorker(ctx, params, (ChannelRepository) appComponent.channelRepositoryProvider.get(), (MovieRepository) appComponent.movieRepositoryProvider.get(), (EpgRepository) appComponent.epgRepositoryProvider.get(), (HistoryRepository) appComponent.historyRepositoryProvider.get());
            }
          };

          // A first request resolves a chain: getChannelDao() triggers case 2 for the database;
          // xtreamApiProvider triggers 3, then 4, then 5 and 6. sessionManagerProvider triggers 7,
          // then 8, then 9 and 10, and reaches 3 and 11 again through their providers.
          case 1: // ChannelRepository
          return new ChannelRepository(appComponent.getChannelDao(), (XtreamApi) appComponent.xtreamApiProvider.get(), (SessionManager) appComponent.sessionManagerProvider.get());

          case 2: // AppDatabase
          // Needs only the application Context from the context module.
          return AppDatabaseProvider.getAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

          case 3: // XtreamApi
          // Built from the player Retrofit of case 4, not the activation Retrofit of case 10.
          return XtreamApiProvider.getXtreamApi((Retrofit) appComponent.playerRetrofitProvider.get());

          case 4: // player Retrofit
          // The player and activation Retrofit instances both take the client from
          // okHttpClientProvider and the Gson from gsonProvider; only the provider functions
          // differ.
          return PlayerRetrofitProvider.getPlayerRetrofit((OkHttpClient) appComponent.okHttpClientProvider.get(), (Gson) appComponent.gsonProvider.get());

          case 5: // okhttp3.OkHttpClient
          return OkHttpClientProvider.getOkHttpClient();

          case 6: // com.google.gson.Gson
          return GsonProvider.getGson();

          case 7: // SessionManager
          // Requesting SessionManager first resolves AuthRepository (case 8) and everything
          // beneath it, then adds the application Context.
          return new SessionManager((AuthRepository) appComponent.authRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

          case 8: // AuthRepository
          // None of these three dependencies needs SessionManager, so there is no cycle between
          // cases 7 and 8.
          return new AuthRepository((ActivationApi) appComponent.activationApiProvider.get(), (XtreamApi) appComponent.xtreamApiProvider.get(), (SettingsRepository) appComponent.settingsRepositoryProvider.get());

          case 9: // ActivationApi
          return ActivationApiProvider.getActivationApi((Retrofit) appComponent.activationRetrofitProvider.get());

          case 10: // activation Retrofit
          return ActivationRetrofitProvider.getActivationRetrofit((OkHttpClient) appComponent.okHttpClientProvider.get(), (Gson) appComponent.gsonProvider.get());

          case 11: // SettingsRepository
          return new SettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

          case 12: // MovieRepository
          // Same shape as ChannelRepository: its own DAO, the shared XtreamApi provider and the
          // session manager provider.
          return new MovieRepository(appComponent.getMovieDao(), (XtreamApi) appComponent.xtreamApiProvider.get(), (SessionManager) appComponent.sessionManagerProvider.get());

          case 13: // EpgRepository
          // EpgRepository also feeds ChannelsViewModel, SettingsViewModel and both worker
          // factories.
          return new EpgRepository(appComponent.getEpgDao(), (XtreamApi) appComponent.xtreamApiProvider.get(), (SessionManager) appComponent.sessionManagerProvider.get());

          case 14: // HistoryRepository
          // The history, download and favorite repositories (cases 14, 17 and 18) take only a DAO
          // and touch no network object.
          return new HistoryRepository(appComponent.getHistoryDao());

          case 15: // EpgSyncWorker factory
          // Like case 0, resolves nothing until create(). Each EpgSyncWorker receives the
          // EpgRepository from its provider and a ChannelDao pulled from the database at that
          // moment.
          return new EpgSyncWorkerFactory() {
            @Override
            public EpgSyncWorker create(Context ctx, WorkerParameters params) {
              return new EpgSyncWorker(ctx, params, (EpgRepository) appComponent.epgRepositoryProvider.get(), appComponent.getChannelDao());
            }
          };

          case 16: // WorkScheduler
          // WorkScheduler takes only the Context. The two worker factories reach the
          // application through hiltWorkerFactory(), not through this object.
          return new WorkScheduler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

          case 17: // DownloadRepository
          return new DownloadRepository(appComponent.getDownloadDao());

          case 18: // FavoriteRepository
          return new FavoriteRepository(appComponent.getFavoriteDao());

          case 19: // SeriesRepository
          // SeriesRepository is the only repository here that also takes the Gson from
          // gsonProvider.
          return new SeriesRepository(appComponent.getSeriesDao(), (XtreamApi) appComponent.xtreamApiProvider.get(), (SessionManager) appComponent.sessionManagerProvider.get(), (Gson) appComponent.gsonProvider.get());

          case 20: // StreamFactory
          // StreamFactory takes no dependencies but is still wrapped in DoubleCheckProvider. Every
          // PlayStreamUseCase receives it from that same provider.
          return new StreamFactory();

          case 21: // PlaybackManager
          // A first request for PlaybackManager pulls in cases 22 and 24; case 22 in turn needs
          // cases 23 and 5.
          return new PlaybackManager((ExoPlayerManager) appComponent.exoPlayerManagerProvider.get(), (VlcPlayer) appComponent.vlcPlayerProvider.get());

          case 22: // ExoPlayerManager
          // ExoPlayerManager takes its client from the same okHttpClientProvider as both Retrofit
          // instances.
          return new ExoPlayerManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule), (DefaultTrackSelector) appComponent.trackSelectorProvider.get(), (OkHttpClient) appComponent.okHttpClientProvider.get());

          case 23: // DefaultTrackSelector
          // The track selector is built from the application Context alone and is read only by
          // case 22.
          return TrackSelectorProvider.getTrackSelector(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

          case 24: // VlcPlayer
          // VlcPlayer takes only the application Context.
          return new VlcPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));

          // initialize assigns only ids 0 to 24; any other id throws AssertionError carrying the
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

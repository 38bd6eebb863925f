package app.di;

import com.sydavel.app.MainActivity_GeneratedInjector;
import com.sydavel.app.ui.screens.login.SplashActivity_GeneratedInjector;
import com.sydavel.app.ui.screens.player.PlayerActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** Base class for Activity Dagger Component implementations. */
public abstract class MainActivityComponentBase implements
    MainActivity_GeneratedInjector,
        SplashActivity_GeneratedInjector,
        PlayerActivity_GeneratedInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent
{

}

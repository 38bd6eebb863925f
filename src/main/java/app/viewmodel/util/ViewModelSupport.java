/*
 * Calls lifecycle's internal ViewModelProviders helpers from Java. Kotlin's internal visibility
 * does not apply there, so these members are reached by their module-suffixed names. Each method
 * passes its arguments straight through, so any failure comes from the library.
 */
package app.viewmodel.util;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.lifecycle.viewmodel.internal.ViewModelProviders;
import java.util.Collection;
import kotlin.reflect.KClass;

/** Hands on to lifecycle's ViewModelProviders, whose members Kotlin outside the library cannot call. */
public final class ViewModelSupport {
    private ViewModelSupport() {}

    public static <T extends ViewModel> T createFromInitializers(
            KClass<T> modelClass, CreationExtras extras, ViewModelInitializer<?>... initializers) {
        return ViewModelProviders.INSTANCE.createViewModelFromInitializers$lifecycle_viewmodel(
                modelClass, extras, initializers);
    }

    /**
     * Returns a ViewModelProvider.Factory backed by the given initializers.
     */
    public static ViewModelProvider.Factory createFactory(Collection<? extends ViewModelInitializer<?>> initializers) {
        return ViewModelProviders.INSTANCE.createInitializerFactory$lifecycle_viewmodel(initializers);
    }

    /**
     * Gives the key under which a ViewModelProvider stores a model of this class when no key is
     * given.
     */
    public static <T extends ViewModel> String defaultKey(KClass<T> modelClass) {
        return ViewModelProviders.INSTANCE.getDefaultKey$lifecycle_viewmodel(modelClass);
    }

    public static final class ViewModelKeys {
        public static final CreationExtras.Key<String> VIEW_MODEL_KEY = ViewModelProvider.VIEW_MODEL_KEY;
    }
}

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel.util.ViewModelSupport
import app.viewmodel.util.ViewModelSupport.ViewModelKeys
import kotlin.reflect.KClass

public class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras,
) {
    /**
     * Returns the [ViewModel] stored in [store] under [key] if it is an instance of [modelClass];
     * otherwise creates one via [factory], passing [key] in the [CreationExtras], and stores it.
     **/
    public fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelSupport.defaultKey(modelClass),
    ): T {
        val viewModel = store[key]

        // This is false for null or for a different type stored under the same key; a new model
        // then replaces that entry.
        if (modelClass.isInstance(viewModel)) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // isInstance returned true, so viewModel is not null here.
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        }

        // Built for each call so VIEW_MODEL_KEY can carry this request's key.
        val extras = MutableExtras(extras)
        extras[ViewModelKeys.VIEW_MODEL_KEY] = key
        return ViewModelFactoryHelper.createViewModel(factory, modelClass, extras).also {
            // The model is stored only after creation returns, so a failed create leaves the store
            // unchanged.
            store.put(key, it)
        }
    }
}

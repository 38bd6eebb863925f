/*
 * Builds view models on request by handing the requested class, the creation extras and the fixed
 * set of initializers to ViewModelSupport.createFromInitializers.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.util.ViewModelSupport

public class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    /**
     * Kept as given at construction, so every create call spreads the same array.
     */
    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val modelKClass = modelClass.kotlin
        return ViewModelSupport.createFromInitializers(
            modelKClass,
            extras,
            *initializers
        )
    }
}

/*
 * Collects one view model initializer per class and turns the collected set into a factory via
 * ViewModelSupport.createFactory. Only initializers added before build is called are included.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.util.ClassNames
import app.viewmodel.util.ViewModelSupport
import kotlin.reflect.KClass

public class ViewModelInitializerBuilder {
    /**
     * Keyed by class so that duplicates can be detected; the map's values become the factory's
     * initializers.
     */
    private val initializers = mutableMapOf<KClass<*>, ViewModelInitializer<*>>()

    public fun addInitializer(clazz: KClass<*>, initializer: (CreationExtras) -> ViewModel) {
        // Adding the same class twice throws IllegalArgumentException and leaves the first
        // initializer in place.
        require(!initializers.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: ${ClassNames.canonicalName(clazz)}."
        }
        @Suppress("UNCHECKED_CAST")
        initializers[clazz] = ViewModelInitializer(clazz as KClass<ViewModel>, initializer)
    }

    public fun build(): ViewModelProvider.Factory = ViewModelSupport.createFactory(initializers.values)
}

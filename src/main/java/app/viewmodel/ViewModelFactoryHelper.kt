package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

internal object ViewModelFactoryHelper {
    // Falls back to the older create overloads when the factory does not implement the newer ones.
    @Suppress("DEPRECATION")
    fun <T : ViewModel> createViewModel(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<T>,
        extras: CreationExtras,
    ): T =
        try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            // An AbstractMethodError means the factory lacks that overload at runtime. The next
            // older one is tried: Class with extras, then Class alone.
            try {
                factory.create(modelClass.java, extras)
            } catch (e: AbstractMethodError) {
                // This last overload receives no extras, so the factory cannot read
                // VIEW_MODEL_KEY.
                factory.create(modelClass.java)
            }
        }
}

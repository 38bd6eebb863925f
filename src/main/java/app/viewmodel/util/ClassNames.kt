/*
 * Returns a Kotlin class's qualified name, or null for local or anonymous classes.
 */
package app.viewmodel.util

import kotlin.reflect.KClass

object ClassNames {
    fun canonicalName(clazz: KClass<*>): String? = clazz.qualifiedName
}

/*
 * Gives the app one Preferences DataStore named "app_preferences" and exposes it through
 * appDataStore.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Keeping this delegate at top level yields one DataStore per process for the file.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

fun appDataStore(context: Context): DataStore<Preferences> {
    return context.dataStore
}

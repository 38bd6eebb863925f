/*
 * Stores and reads app settings in the shared Preferences DataStore: server credentials, content
 * counts, playback flags and parental settings. Every read is built by preferenceFlow, which maps
 * a key to its stored value or a default and turns read IOExceptions into empty preferences, so
 * readers get defaults instead of an error. Most writes go through writePreference, one key per
 * edit. The flows re-emit whenever the store changes, while the suspend getters take a single
 * snapshot with first().
 */
package app.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.sydavel.app.server.ServerConfig
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.log.Logger

class SettingsRepository(
    private val context: Context
) {
    
    /**
     * Every repository instance uses the same DataStore from appDataStore, so writes made through
     * one are seen by the others.
     */
    private val dataStore = appDataStore(context)
    
    // ==================== Server Configuration ====================
    
    suspend fun getServerConfig(): ServerConfig? {
        // Each first() reads its own snapshot, so the three values come from three separate reads.
        val dns = serverDnsFlow.first()
        val username = preferenceFlow(SettingsKeys.serverUsernameKey, "").first()
        val password = preferenceFlow(SettingsKeys.serverPasswordKey, "").first()
        
        // Missing keys read as "", so an unset field also gives null; for example, a stored dns
        // and username with no password returns null.
        if (dns.isEmpty() || username.isEmpty() || password.isEmpty()) {
            return null
        }
        
        return ServerConfig(dns, username, password)
    }
    
    suspend fun saveServerConfig(
        dns: String,
        username: String,
        password: String
    ) {
        // Each call is its own edit, so the three keys are persisted one after another, not in one
        // transaction.
        writePreference(SettingsKeys.serverDnsKey, dns)
        writePreference(SettingsKeys.serverUsernameKey, username)
        writePreference(SettingsKeys.serverPasswordKey, password)
    }
    
    suspend fun setServerDns(dns: String) {
        writePreference(SettingsKeys.serverDnsKey, dns)
    }
    
    // ==================== Content Counts ====================
    
    suspend fun saveContentCounts(
        channels: Int,
        movies: Int,
        series: Int
    ) {
        // One edit writes all four keys together, stamping the sync time in epoch milliseconds.
        dataStore.edit { preferences ->
            preferences[SettingsKeys.totalChannelsKey] = channels
            preferences[SettingsKeys.totalMoviesKey] = movies
            preferences[SettingsKeys.totalSeriesKey] = series
            preferences[SettingsKeys.lastSyncTimeKey] = System.currentTimeMillis()
        }
    }
    
    /**
     * Each count reads 0 until saveContentCounts has run once.
     */
    val channelCountFlow: Flow<Int> = preferenceFlow(SettingsKeys.totalChannelsKey, 0)
    
    val movieCountFlow: Flow<Int> = preferenceFlow(SettingsKeys.totalMoviesKey, 0)
    
    val seriesCountFlow: Flow<Int> = preferenceFlow(SettingsKeys.totalSeriesKey, 0)
    
    // ==================== Settings ====================
    
    suspend fun setAuthenticated(authenticated: Boolean) {
        // authenticatedFlow reads this same key, so isAuthenticated returns the last value set here,
        // or false.
        writePreference(SettingsKeys.isAuthenticatedKey, authenticated)
    }
    
    /**
     * The key is built inline from the name "auto_play_next"; the setter builds it from the same
     * name, so both refer to one stored value.
     */
    val autoPlayNextFlow: Flow<Boolean> = preferenceFlow(booleanPreferencesKey("auto_play_next"), true)
    
    suspend fun setAutoPlayNext(enabled: Boolean) {
        writePreference(booleanPreferencesKey("auto_play_next"), enabled)
    }
    
    val parentalControlFlow: Flow<Boolean> = preferenceFlow(SettingsKeys.parentalControlKey, true)
    
    suspend fun setParentalControl(enabled: Boolean) {
        writePreference(SettingsKeys.parentalControlKey, enabled)
    }

    /** The parental PIN; the built-in 1234 until another is stored. */
    val parentalPinFlow: Flow<String> = preferenceFlow(SettingsKeys.parentalPinKey, "1234")
    
    val saveHistoryFlow: Flow<Boolean> = preferenceFlow(booleanPreferencesKey("save_history"), true)
    
    suspend fun setSaveHistory(enabled: Boolean) {
        writePreference(booleanPreferencesKey("save_history"), enabled)
    }
    
    /**
     * The player is stored as text, and any value other than "vlc", including none stored, maps to
     * false.
     */
    val isVlcFlow: Flow<Boolean> = preferenceFlow(SettingsKeys.defaultPlayerKey, "exo").map { it == "vlc" }
    
    suspend fun setPlayerType(isVlc: Boolean) {
        // Writes the same text form that isVlcFlow compares against.
        writePreference(SettingsKeys.defaultPlayerKey, if (isVlc) "vlc" else "exo")
    }
    
    suspend fun isAuthenticated(): Boolean {
        // Suspends until the store yields its current value, which is false when nothing has been
        // set.
        return authenticatedFlow.first()
    }
    
    // ==================== Clear Data ====================
    
    suspend fun clear() {
        // Removes every key, so all flows fall back to their defaults and getServerConfig returns
        // null.
        dataStore.edit { it.clear() }
    }
    
    // ==================== Private Preference Getters ====================
    
    private val authenticatedFlow: Flow<Boolean> = preferenceFlow(SettingsKeys.isAuthenticatedKey, false)
    private val serverDnsFlow: Flow<String> = preferenceFlow(SettingsKeys.serverDnsKey, "")
    private val deviceIdFlow: Flow<String> = preferenceFlow(SettingsKeys.deviceIdKey, "")
    private val lastSyncTimeFlow: Flow<Long> = preferenceFlow(SettingsKeys.lastSyncTimeKey, 0L)
    private val playerTypeFlow: Flow<String> = preferenceFlow(SettingsKeys.defaultPlayerKey, "exo")
    private val hardwareAccelerationFlow: Flow<Boolean> = preferenceFlow(SettingsKeys.hardwareAccelerationKey, true)
    
    // ==================== Helper Methods ====================
    
    // Read errors (IOException) fall back to empty preferences; other errors are rethrown.
    fun <T> preferenceFlow(
        key: Preferences.Key<T>,
        defaultValue: T
    ): Flow<T> {
        // catch sits before map, so the empty preferences it emits are then turned into
        // defaultValue. After that recovery the flow completes.
        return dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    Logger.forest.error(exception, "Erro ao ler DataStore")
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { preferences -> preferences[key] ?: defaultValue }
    }
    
    suspend fun <T> writePreference(key: Preferences.Key<T>, value: T) {
        // edit applies the change as an atomic read-modify-write and suspends until it is
        // persisted.
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }
}

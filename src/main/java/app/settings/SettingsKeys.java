/*
 * Defines the typed keys under which app settings are kept in an androidx DataStore Preferences
 * store, grouped into account, content, security, cache, download, EPG and interface settings.
 * Each key pairs a stored name with a value type, string, boolean, int or long, so a read or write
 * with that key is checked against that type. Keys live in static fields; a singleton instance
 * offers getters for only some of them, so other keys are read through the fields directly.
 */
package app.settings;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

// Keys of the stored app settings
public final class SettingsKeys {

    /**
     * The private constructor leaves this as the only instance, and the getters are instance
     * methods, so callers go through SettingsKeys.Instance to reach them.
     */
    public static final SettingsKeys Instance = new SettingsKeys();
    private SettingsKeys() {}

    // Authentication & User Account
    public static final Preferences.Key<String> activationCodeKey = PreferencesKeys.stringKey("activation_code");
    /**
     * Stored name strings identify values already saved: renaming one makes earlier values
     * unreachable through this key, and each name must stay unique across keys.
     */
    public static final Preferences.Key<String> deviceIdKey = PreferencesKeys.stringKey("device_id");
    public static final Preferences.Key<String> serverDnsKey = PreferencesKeys.stringKey("server_dns");
    public static final Preferences.Key<String> serverUsernameKey = PreferencesKeys.stringKey("server_username");
    public static final Preferences.Key<String> serverPasswordKey = PreferencesKeys.stringKey("server_password");
    /**
     * Reading a key that was never written yields no value, so callers choose their own default.
     */
    public static final Preferences.Key<Boolean> isAuthenticatedKey = PreferencesKeys.booleanKey("is_authenticated");
    public static final Preferences.Key<String> activationExpiresAtKey = PreferencesKeys.stringKey("activation_expires_at");
    /**
     * Times are kept as long values; these keys fix only the type, not the unit.
     */
    public static final Preferences.Key<Long> lastPingTimeKey = PreferencesKeys.longKey("last_ping_time");

    // User Preferences - Content
    public static final Preferences.Key<Integer> totalChannelsKey = PreferencesKeys.intKey("total_channels");
    /**
     * The three totals are int keys, so counts above Integer.MAX_VALUE cannot be stored under
     * them.
     */
    public static final Preferences.Key<Integer> totalMoviesKey = PreferencesKeys.intKey("total_movies");
    public static final Preferences.Key<Integer> totalSeriesKey = PreferencesKeys.intKey("total_series");
    public static final Preferences.Key<Long> lastSyncTimeKey = PreferencesKeys.longKey("last_sync_time");
    public static final Preferences.Key<String> defaultPlayerKey = PreferencesKeys.stringKey("default_player");
    public static final Preferences.Key<String> preferredQualityKey = PreferencesKeys.stringKey("preferred_quality");
    /**
     * Subtitle size is an int, while quality, languages, player and theme are free strings; these
     * keys enforce no allowed values.
     */
    public static final Preferences.Key<Integer> subtitleSizeKey = PreferencesKeys.intKey("subtitle_size");
    public static final Preferences.Key<String> subtitleLanguageKey = PreferencesKeys.stringKey("subtitle_language");
    public static final Preferences.Key<String> audioLanguageKey = PreferencesKeys.stringKey("audio_language");
    public static final Preferences.Key<Boolean> hardwareAccelerationKey = PreferencesKeys.booleanKey("hardware_acceleration");
    public static final Preferences.Key<String> themeModeKey = PreferencesKeys.stringKey("theme_mode");
    public static final Preferences.Key<String> languageKey = PreferencesKeys.stringKey("language");
    public static final Preferences.Key<Integer> gridColumnsKey = PreferencesKeys.intKey("grid_columns");
    public static final Preferences.Key<Boolean> showEpgKey = PreferencesKeys.booleanKey("show_epg");

    // Security Settings
    public static final Preferences.Key<Boolean> parentalControlKey = PreferencesKeys.booleanKey("parental_control");
    /**
     * The PIN is a string key, so leading zeros survive where an int key would drop them.
     */
    public static final Preferences.Key<String> parentalPinKey = PreferencesKeys.stringKey("parental_pin");

    // Cache & Performance
    public static final Preferences.Key<Integer> cacheExpiryHoursKey = PreferencesKeys.intKey("cache_expiry_hours");
    public static final Preferences.Key<Long> lastCacheClearKey = PreferencesKeys.longKey("last_cache_clear");

    // Download Settings
    public static final Preferences.Key<Boolean> downloadWifiOnlyKey = PreferencesKeys.booleanKey("download_wifi_only");
    public static final Preferences.Key<String> downloadPathKey = PreferencesKeys.stringKey("download_path");
    /**
     * Concurrency and interval settings are ints; these keys place no range on them.
     */
    public static final Preferences.Key<Integer> maxConcurrentDownloadsKey = PreferencesKeys.intKey("max_concurrent_downloads");

    // EPG Settings
    public static final Preferences.Key<Integer> epgUpdateIntervalHoursKey = PreferencesKeys.intKey("epg_update_interval_hours");
    public static final Preferences.Key<Long> lastEpgUpdateKey = PreferencesKeys.longKey("last_epg_update");

    // UI State
    public static final Preferences.Key<Boolean> isTvModeKey = PreferencesKeys.booleanKey("is_tv_mode");
    public static final Preferences.Key<String> lastSelectedCategoryKey = PreferencesKeys.stringKey("last_selected_category");
    public static final Preferences.Key<String> lastContentTypeKey = PreferencesKeys.stringKey("last_content_type");


    // Getters for preference keys
    public final Preferences.Key<String> getServerDnsKey() {
        return serverDnsKey;
    }

    public final Preferences.Key<String> getDeviceIdKey() {
        return deviceIdKey;
    }

    public final Preferences.Key<String> getServerUsernameKey() {
        return serverUsernameKey;
    }

    public final Preferences.Key<String> getServerPasswordKey() {
        return serverPasswordKey;
    }

    /**
     * Named like the field it returns; Java allows a method and a field to share a name.
     */
    public final Preferences.Key<Boolean> isAuthenticatedKey() {
        return isAuthenticatedKey;
    }


    public final Preferences.Key<Integer> getTotalChannelsKey() {
        return totalChannelsKey;
    }

    public final Preferences.Key<Integer> getTotalMoviesKey() {
        return totalMoviesKey;
    }

    public final Preferences.Key<Integer> getTotalSeriesKey() {
        return totalSeriesKey;
    }

    public final Preferences.Key<Long> getLastSyncTimeKey() {
        return lastSyncTimeKey;
    }

    public final Preferences.Key<String> getDefaultPlayerKey() {
        return defaultPlayerKey;
    }

    public final Preferences.Key<Boolean> getHardwareAccelerationKey() {
        return hardwareAccelerationKey;
    }


    public final Preferences.Key<Boolean> getParentalControlKey() {
        return parentalControlKey;
    }
}

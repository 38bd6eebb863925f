package app.settings;

import app.datastore.PreferenceStore;

// Keys of the stored app settings
public final class SettingsKeys {

    /**
     * One shared instance, and the private constructor keeps callers on it. The key objects are
     * static, so any instance would hand back the very same keys.
     */
    public static final SettingsKeys Instance = new SettingsKeys();
    private SettingsKeys() {}

    // Authentication & User Account
    private static final app.datastore.Preference.PreferenceKey<String> activationCodeKey = PreferenceStore.stringKey("activation_code");
    private static final app.datastore.Preference.PreferenceKey<String> deviceIdKey = PreferenceStore.stringKey("device_id");
    /**
     * The string given to each key is its name in the store. Renaming one leaves values saved
     * under the old name unreachable through the new key, so existing installs lose that setting.
     */
    private static final app.datastore.Preference.PreferenceKey<String> serverDnsKey = PreferenceStore.stringKey("server_dns");
    private static final app.datastore.Preference.PreferenceKey<String> serverUsernameKey = PreferenceStore.stringKey("server_username");
    private static final app.datastore.Preference.PreferenceKey<String> serverPasswordKey = PreferenceStore.stringKey("server_password");
    private static final app.datastore.Preference.PreferenceKey<Boolean> isAuthenticatedKey = PreferenceStore.booleanKey("is_authenticated");
    private static final app.datastore.Preference.PreferenceKey<String> activationExpiresAtKey = PreferenceStore.stringKey("activation_expires_at");
    /**
     * Each key is created once with a fixed value type. Times such as last_ping_time use Long and
     * counts such as total_channels use Integer, so a value above 2147483647 fits only a Long key.
     */
    private static final app.datastore.Preference.PreferenceKey<Long> lastPingTimeKey = PreferenceStore.longKey("last_ping_time");

    // User Preferences - Content
    private static final app.datastore.Preference.PreferenceKey<Integer> totalChannelsKey = PreferenceStore.intKey("total_channels");
    private static final app.datastore.Preference.PreferenceKey<Integer> totalMoviesKey = PreferenceStore.intKey("total_movies");
    private static final app.datastore.Preference.PreferenceKey<Integer> totalSeriesKey = PreferenceStore.intKey("total_series");
    private static final app.datastore.Preference.PreferenceKey<Long> lastSyncTimeKey = PreferenceStore.longKey("last_sync_time");
    private static final app.datastore.Preference.PreferenceKey<String> defaultPlayerKey = PreferenceStore.stringKey("default_player");
    private static final app.datastore.Preference.PreferenceKey<String> preferredQualityKey = PreferenceStore.stringKey("preferred_quality");
    private static final app.datastore.Preference.PreferenceKey<Integer> subtitleSizeKey = PreferenceStore.intKey("subtitle_size");
    private static final app.datastore.Preference.PreferenceKey<String> subtitleLanguageKey = PreferenceStore.stringKey("subtitle_language");
    private static final app.datastore.Preference.PreferenceKey<String> audioLanguageKey = PreferenceStore.stringKey("audio_language");
    private static final app.datastore.Preference.PreferenceKey<Boolean> hardwareAccelerationKey = PreferenceStore.booleanKey("hardware_acceleration");
    private static final app.datastore.Preference.PreferenceKey<String> themeModeKey = PreferenceStore.stringKey("theme_mode");
    private static final app.datastore.Preference.PreferenceKey<String> languageKey = PreferenceStore.stringKey("language");
    private static final app.datastore.Preference.PreferenceKey<Integer> gridColumnsKey = PreferenceStore.intKey("grid_columns");
    private static final app.datastore.Preference.PreferenceKey<Boolean> showEpgKey = PreferenceStore.booleanKey("show_epg");

    // Security Settings
    private static final app.datastore.Preference.PreferenceKey<Boolean> parentalControlKey = PreferenceStore.booleanKey("parental_control");
    /**
     * Held as a String, not a number, so a PIN such as "0042" keeps its leading zeros.
     */
    private static final app.datastore.Preference.PreferenceKey<String> parentalPinKey = PreferenceStore.stringKey("parental_pin");

    // Cache & Performance
    private static final app.datastore.Preference.PreferenceKey<Integer> cacheExpiryHoursKey = PreferenceStore.intKey("cache_expiry_hours");
    /**
     * Store names must stay unique across all sections. Two keys with the same string would read
     * and write one stored entry.
     */
    private static final app.datastore.Preference.PreferenceKey<Long> lastCacheClearKey = PreferenceStore.longKey("last_cache_clear");

    // Download Settings
    private static final app.datastore.Preference.PreferenceKey<Boolean> downloadWifiOnlyKey = PreferenceStore.booleanKey("download_wifi_only");
    private static final app.datastore.Preference.PreferenceKey<String> downloadPathKey = PreferenceStore.stringKey("download_path");
    private static final app.datastore.Preference.PreferenceKey<Integer> maxConcurrentDownloadsKey = PreferenceStore.intKey("max_concurrent_downloads");

    // EPG Settings
    private static final app.datastore.Preference.PreferenceKey<Integer> epgUpdateIntervalHoursKey = PreferenceStore.intKey("epg_update_interval_hours");
    private static final app.datastore.Preference.PreferenceKey<Long> lastEpgUpdateKey = PreferenceStore.longKey("last_epg_update");

    // UI State
    private static final app.datastore.Preference.PreferenceKey<Boolean> isTvModeKey = PreferenceStore.booleanKey("is_tv_mode");
    private static final app.datastore.Preference.PreferenceKey<String> lastSelectedCategoryKey = PreferenceStore.stringKey("last_selected_category");
    private static final app.datastore.Preference.PreferenceKey<String> lastContentTypeKey = PreferenceStore.stringKey("last_content_type");


    // Getters for preference keys
    public final app.datastore.Preference.PreferenceKey<String> getServerDnsKey() {
        return serverDnsKey;
    }

    /**
     * Getters return the shared static key objects, not stored values. Only keys that have a
     * getter can be reached from outside this class.
     */
    public final app.datastore.Preference.PreferenceKey<String> getDeviceIdKey() {
        return deviceIdKey;
    }

    public final app.datastore.Preference.PreferenceKey<String> getServerUsernameKey() {
        return serverUsernameKey;
    }

    public final app.datastore.Preference.PreferenceKey<String> getServerPasswordKey() {
        return serverPasswordKey;
    }

    /**
     * Unlike its neighbours this getter has no get prefix, but it still returns the key, not the
     * stored flag.
     */
    public final app.datastore.Preference.PreferenceKey<Boolean> isAuthenticatedKey() {
        return isAuthenticatedKey;
    }


    public final app.datastore.Preference.PreferenceKey<Integer> getTotalChannelsKey() {
        return totalChannelsKey;
    }

    public final app.datastore.Preference.PreferenceKey<Integer> getTotalMoviesKey() {
        return totalMoviesKey;
    }

    public final app.datastore.Preference.PreferenceKey<Integer> getTotalSeriesKey() {
        return totalSeriesKey;
    }

    public final app.datastore.Preference.PreferenceKey<Long> getLastSyncTimeKey() {
        return lastSyncTimeKey;
    }

    public final app.datastore.Preference.PreferenceKey<String> getDefaultPlayerKey() {
        return defaultPlayerKey;
    }

    public final app.datastore.Preference.PreferenceKey<Boolean> getHardwareAccelerationKey() {
        return hardwareAccelerationKey;
    }


    public final app.datastore.Preference.PreferenceKey<Boolean> getParentalControlKey() {
        return parentalControlKey;
    }
}

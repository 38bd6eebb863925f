package state

data class SettingsState(
    val dns: String = "",
    val username: String = "",
    val useVlc: Boolean = false,
    val autoPlayNext: Boolean = true,
    val saveHistory: Boolean = true,
    val parentalControl: Boolean = true,
    val isClearing: Boolean = false,
    val message: String? = null,
    val loggedOut: Boolean = false
)

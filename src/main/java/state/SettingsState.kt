package state

/**
 * The switches start unchecked until the stored settings arrive, as the screen's switches do, so
 * showing the first state writes nothing back through their listeners.
 */
data class SettingsState(
    val dns: String = "",
    val username: String = "",
    val useVlc: Boolean = false,
    val autoPlayNext: Boolean = false,
    val saveHistory: Boolean = false,
    val parentalControl: Boolean = false,
    val isClearing: Boolean = false,
    val message: String? = null,
    val loggedOut: Boolean = false
)

/*
 * Models the states both backends publish: Playing carries the media and a position and duration
 * snapshot, and Error says whether a fallback is allowed.
 */
package app.player

sealed class PlayerState {
    object Idle : PlayerState()

    data class Playing(
        val url: String,
        val title: String,
        val positionMs: Long = 0L,
        val durationMs: Long = 0L,
        val isLive: Boolean = false,
    ) : PlayerState()

    object Paused : PlayerState()

    object Buffering : PlayerState()

    data class Error(
        val message: String,
        val code: Int = -1,
        val canFallback: Boolean = true,
    ) : PlayerState()

    object Ended : PlayerState()
}

package app.player

/** The engine playing: ExoPlayer first, VLC after an ExoPlayer error. */
enum class PlaybackBackend { EXOPLAYER, VLC }

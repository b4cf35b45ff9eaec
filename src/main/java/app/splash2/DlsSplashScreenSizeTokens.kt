package app.splash2

data class DlsSplashScreenSizeTokens(
    val wordmark: DlsSplashScreenWordmarkSizeTokens,

    /**
     * The duration of the fade in animation in milliseconds.
     */
    val fadeInDurationMs: Int,

    /**
     * The duration of the whole animation in milliseconds.
     */
    val durationMs: Int,
)

package app.splash2

data class DlsSplashScreenWordmarkSizeTokens(
    /**
     * The relative width of the wordmark in the splash screen.
     */
    val relativeWidth: Float,

    /**
     * The relative vertical offset of the wordmark in the splash screen.
     */
    val relativeOffsetY: Float,
)

package app.splash2

import androidx.compose.ui.graphics.Color

data class DlsSplashScreenColorTokens(
    /**
     * The background color of the splash screen.
     */
    val background: Color,
)

/*
 * Supplies the splash screen's fallback tokens through a static composition local: only the
 * background color is left unspecified, while wordmark proportions and both durations hold
 * concrete values.
 */
package com.philips.filament.components.splashscreen

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.splash2.DlsSplashScreenColorTokens
import app.splash2.DlsSplashScreenSizeTokens
import app.splash2.DlsSplashScreenTokens
import app.splash2.DlsSplashScreenWordmarkSizeTokens

/**
 * Built once at file initialization and shared by every reader with no provider above it.
 */
private val splashScreenTokens = DlsSplashScreenTokens(
    color = DlsSplashScreenColorTokens(
        background = Color.Unspecified
    ),
    size = DlsSplashScreenSizeTokens(
        wordmark = DlsSplashScreenWordmarkSizeTokens(
            relativeWidth = 0.33f,
            relativeOffsetY = 0.8f
        ),
        fadeInDurationMs = 300,
        durationMs = 1200
    )
)

// Falls back to the default splash screen tokens when nothing is provided.
internal val LocalSplashScreenTokens = staticCompositionLocalOf {
    splashScreenTokens
}

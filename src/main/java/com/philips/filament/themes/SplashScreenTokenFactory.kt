/*
 * Builds the splash screen tokens from fixed values only. The background is level L18 of the
 * neutral palette, the wordmark uses 0.33 relative width and 0.8 relative vertical offset, and the
 * timing is a 500 ms fade-in with a 1300 ms duration. Because it takes no inputs, it yields the
 * same tokens under every theme color, variant and size.
 */
package com.philips.filament.themes

import com.philips.filament.themes.color.ColorPalettes
import com.philips.filament.themes.color.DlsColorLevel
import app.splash2.DlsSplashScreenColorTokens
import app.splash2.DlsSplashScreenSizeTokens
import app.splash2.DlsSplashScreenTokens
import app.splash2.DlsSplashScreenWordmarkSizeTokens

internal fun createSplashScreenTokens() = DlsSplashScreenTokens(
    color = DlsSplashScreenColorTokens(
        background = ColorPalettes.getNeutralLevels().baseColorAt(
            DlsColorLevel.L18,
        ),
    ),
    size = DlsSplashScreenSizeTokens(
        wordmark = DlsSplashScreenWordmarkSizeTokens(
            relativeWidth = 0.33f,
            relativeOffsetY = 0.8f,
        ),
        fadeInDurationMs = 500,
        durationMs = 1300,
    ),
)

// RippleTheme is deprecated at error level in the ripple library the build uses; the theme keeps it.
@file:Suppress("DEPRECATION_ERROR")

package com.philips.filament.themes

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ripple theme whose ripple alpha values are all zero, so no ripple is shown.
 */
internal object NoRippleTheme : RippleTheme {
    /**
     * All four alpha values are zero, so no ripple is visible, whatever color defaultColor
     * returns.
     */
    @Composable
    override fun defaultColor(): Color = Color.Unspecified

    @Composable
    override fun rippleAlpha() = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f)
}

/*
 * Creates one default colored-gradient token set and serves it through a getter and a composition
 * local.
 */
package com.philips.filament.components.coloredgradient

import androidx.compose.runtime.compositionLocalOf

import app.calvavia.DlsColoredGradientSizeTokens
import app.calvavia.DlsColoredGradientTokens

import androidx.compose.ui.unit.Dp

/**
 * All four sizes are Dp.Unspecified, and the instance is built once and shared by every getter
 * call.
 */
private val ColoredGradientTokens = Dp.let {
    DlsColoredGradientTokens(
        DlsColoredGradientSizeTokens(
            it.Unspecified,
            it.Unspecified,
            it.Unspecified,
            it.Unspecified,
        ),
        0.8f,
        0.2f,
    )
}

fun getColoredGradientTokens(): DlsColoredGradientTokens {
    return ColoredGradientTokens
}

val LocalColoredGradientTokens =
    compositionLocalOf { getColoredGradientTokens() }

package com.philips.filament.components.coloredgradient

import androidx.compose.runtime.compositionLocalOf

import app.calvavia.DlsColoredGradientSizeTokens
import calvavia.DlsColoredGradientTokens

import n1.h_2

/**
 * Created once at file initialisation; getColoredGradientTokens returns this same instance every
 * call.
 */
private val ColoredGradientTokens = h_2.c.let {
    DlsColoredGradientTokens(
        DlsColoredGradientSizeTokens(
            it.b(),
            it.b(),
            it.b(),
            it.b(),
        ),
        0.8f,
        0.2f,
    )
}

fun getColoredGradientTokens(): DlsColoredGradientTokens {
    return ColoredGradientTokens
}

/**
 * Used when no provider supplies a value.
 */
val LocalColoredGradientTokens =
    compositionLocalOf { getColoredGradientTokens() }

package com.philips.filament.font

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.j0_2
import androidx.compose.ui.text.font.m_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.text.font.z_2

import app.resources3.R

/**
 * Public but not the active family.
 */
val FrutigerFontFamily = FontFamily(
    Font(
        resId = R.font.frutiger_lt_std_roman,
        weight = z_2.c.d(),
        style = v_2.b.b()
    ),
    Font(
        resId = R.font.frutiger_lt_std_bold,
        weight = z_2.c.a(),
        style = v_2.b.b()
    ),
    Font(
        resId = R.font.frutiger_lt_std_italic,
        weight = z_2.c.c(),
        style = v_2.b.b()
    ),
    Font(
        resId = R.font.frutiger_lt_std_black,
        weight = z_2.c.b(),
        style = v_2.b.b()
    ),
)

/**
 * Each file uses the same weight slot as its counterpart in FrutigerFontFamily, so pointing
 * ActiveFontFamily at either family resolves the same weights.
 */
private val NeueFrutigerFontFamily = FontFamily(
    Font(
        resId = R.font.neue_frutiger_one_regular,
        weight = z_2.c.d(),
        style = v_2.b.b(),
    ),
    Font(
        resId = R.font.neue_frutiger_one_bold,
        weight = z_2.c.a(),
        style = v_2.b.b(),
    ),
    Font(
        resId = R.font.neue_frutiger_one_medium,
        weight = z_2.c.c(),
        style = v_2.b.b(),
    ),
    Font(
        resId = R.font.neue_frutiger_one_light,
        weight = z_2.c.b(),
        style = v_2.b.b()
    ),
)

/**
 * Not the default of LocalFontFamily; it must be provided for text to use it.
 */
val ActiveFontFamily: m_2 = NeueFrutigerFontFamily

private val DefaultFontFamily: j0_2 = m_2.c.a()

/**
 * staticCompositionLocalOf does not track reads, so changing the provided family recomposes the
 * whole subtree below the provider.
 */
internal val LocalFontFamily = staticCompositionLocalOf<m_2> { DefaultFontFamily }

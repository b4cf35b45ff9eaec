/*
 * Builds two font families from bundled font resources and makes one of them the active family. It
 * also exposes a static composition local whose fallback is the system default family. Compose
 * chooses a face within a family by the requested weight and style.
 */
package com.philips.filament.font

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.SystemFontFamily

import app.resources3.R

/**
 * This family is public, unlike the second one, so callers can still use it directly even though
 * it is not active.
 */
val FrutigerFontFamily = FontFamily(
    Font(
        resId = R.font.frutiger_lt_std_roman,
        weight = FontWeight.Normal,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.frutiger_lt_std_bold,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.frutiger_lt_std_italic,
        weight = FontWeight.Medium,
        style = FontStyle.Italic
    ),
    Font(
        resId = R.font.frutiger_lt_std_black,
        weight = FontWeight.Black,
        style = FontStyle.Normal
    ),
)

/**
 * The regular and bold files use the same weight slots as their counterparts in
 * FrutigerFontFamily.
 */
private val NeueFrutigerFontFamily = FontFamily(
    Font(
        resId = R.font.neue_frutiger_one_regular,
        weight = FontWeight.Normal,
        style = FontStyle.Normal,
    ),
    Font(
        resId = R.font.neue_frutiger_one_bold,
        weight = FontWeight.Bold,
        style = FontStyle.Normal,
    ),
    Font(
        resId = R.font.neue_frutiger_one_medium,
        weight = FontWeight.Medium,
        style = FontStyle.Normal,
    ),
    Font(
        resId = R.font.neue_frutiger_one_light,
        weight = FontWeight.Light,
        style = FontStyle.Normal
    ),
)

/**
 * Changing the family is this one assignment; the FontFamily type hides which family backs it.
 */
val ActiveFontFamily: FontFamily = NeueFrutigerFontFamily

/**
 * FontFamily.Default uses the platform font, not any bundled resource.
 */
private val DefaultFontFamily: SystemFontFamily = FontFamily.Default

/**
 * Static locals don't track reads, so providing a new family recomposes the whole provided
 * subtree; unprovided readers get the system default, not ActiveFontFamily.
 */
internal val LocalFontFamily = staticCompositionLocalOf<FontFamily> { DefaultFontFamily }

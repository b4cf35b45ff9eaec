/*
 * Builds a search field token set with every value unspecified and publishes it as the fallback of
 * an internal static composition local. The four interaction states share one builder, so they
 * start out identical. Selection colors, sizing and typography are filled in directly.
 */
package com.philips.filament.components.searchfield

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import searchfield.DlsSearchFieldColorTokens
import searchfield.DlsSearchFieldFillStateColorTokens
import searchfield.DlsSearchFieldPaddingSizeTokens
import searchfield.DlsSearchFieldSelectionColorTokens
import searchfield.DlsSearchFieldSizeTokens
import searchfield.DlsSearchFieldStateColorTokens
import searchfield.DlsSearchFieldTokens
import searchfield.DlsSearchFieldTypographyTokens

import androidx.compose.ui.unit.Dp

/**
 * Being internal, this local is visible only inside this module. Providing a new value recomposes
 * every descendant under the provider.
 */
internal val LocalSearchFieldTokens = staticCompositionLocalOf { DefaultSearchFieldTokens }

/**
 * Every color slot takes Color.Unspecified and every size slot Dp.Unspecified. Typography falls back to
 * TextStyle.Default.
 */
internal val DefaultSearchFieldTokens = DlsSearchFieldTokens(
    color = DlsSearchFieldColorTokens(
        default = createDefaultSearchFieldPart(),
        hover = createDefaultSearchFieldPart(),
        active = createDefaultSearchFieldPart(),
        focused = createDefaultSearchFieldPart(),
        selection = DlsSearchFieldSelectionColorTokens(
            background = Color.Unspecified,
            handle = Color.Unspecified
        )
    ),
    size = DlsSearchFieldSizeTokens(
        height = Dp.Unspecified,
        padding = DlsSearchFieldPaddingSizeTokens(
            left = Dp.Unspecified,
            right = Dp.Unspecified,
            vertical = Dp.Unspecified
        ),
        horizontalGap = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        border = Dp.Unspecified
    ),
    typography = DlsSearchFieldTypographyTokens(
        labelInput = TextStyle.Default
    )
)

/**
 * Each call returns a new state color group with background, border and both fill variants
 * unspecified, so default, hover, active and focused get separate but equal objects.
 */
private fun createDefaultSearchFieldPart(): DlsSearchFieldStateColorTokens {
    // Unfilled and filled each take their own text and icon pair, and both pairs are unspecified
    // here.
    return DlsSearchFieldStateColorTokens(
        background = Color.Unspecified,
        border = Color.Unspecified,
        unfilled = DlsSearchFieldFillStateColorTokens(
            text = Color.Unspecified,
            icon = Color.Unspecified
        ),
        filled = DlsSearchFieldFillStateColorTokens(
            text = Color.Unspecified,
            icon = Color.Unspecified
        )
    )
}

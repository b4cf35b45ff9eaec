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
import searchfieldtokens.DlsSearchFieldTokens
import searchfield.DlsSearchFieldTypographyTokens

import androidx.compose.ui.unit.Dp

/**
 * Static local: a new provided value recomposes everything under the provider. The default lambda
 * runs only on a read with no provider.
 */
val LocalSearchFieldTokens = staticCompositionLocalOf { DefaultSearchFieldTokens }

/**
 * Every color slot takes Color.Unspecified and every size slot Dp.Unspecified. Typography falls back to
 * TextStyle.Default.
 */
val DefaultSearchFieldTokens = DlsSearchFieldTokens(
    color = DlsSearchFieldColorTokens(
        assistiveTextColor = createDefaultSearchFieldPart(),
        helperTextColor = createDefaultSearchFieldPart(),
        leadingIconColor = createDefaultSearchFieldPart(),
        supportingTextColor = createDefaultSearchFieldPart(),
        text = DlsSearchFieldSelectionColorTokens(
            handleColor = Color.Unspecified,
            highlightColor = Color.Unspecified
        )
    ),
    size = DlsSearchFieldSizeTokens(
        height = Dp.Unspecified,
        padding = DlsSearchFieldPaddingSizeTokens(
            inside = Dp.Unspecified,
            handle = Dp.Unspecified,
            horizontal = Dp.Unspecified
        ),
        textFieldHeight = Dp.Unspecified,
        trailingIconHeight = Dp.Unspecified,
        widthWithoutTrailingIcon = Dp.Unspecified
    ),
    typography = DlsSearchFieldTypographyTokens(
        textStyle = TextStyle.Default
    )
)

/**
 * Each call builds a fresh instance, so the four color fields never share one object.
 */
private fun createDefaultSearchFieldPart(): DlsSearchFieldStateColorTokens {
    return DlsSearchFieldStateColorTokens(
        disabled = Color.Unspecified,
        error = Color.Unspecified,
        selected = DlsSearchFieldFillStateColorTokens(
            onColor = Color.Unspecified,
            textColor = Color.Unspecified
        ),
        unselected = DlsSearchFieldFillStateColorTokens(
            onColor = Color.Unspecified,
            textColor = Color.Unspecified
        )
    )
}

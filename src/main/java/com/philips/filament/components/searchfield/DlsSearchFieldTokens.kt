package com.philips.filament.components.searchfield

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.d0_2
import androidx.compose.ui.text.TextStyle

import searchfield.DlsSearchFieldColorTokens
import searchfield.DlsSearchFieldFillStateColorTokens
import searchfield.DlsSearchFieldPaddingSizeTokens
import searchfield.DlsSearchFieldSelectionColorTokens
import searchfield.DlsSearchFieldSizeTokens
import searchfield.DlsSearchFieldStateColorTokens
import searchfieldtokens.DlsSearchFieldTokens
import searchfield.DlsSearchFieldTypographyTokens

import n1.h_2

/**
 * Static local: a new provided value recomposes everything under the provider. The default lambda
 * runs only on a read with no provider.
 */
val LocalSearchFieldTokens = staticCompositionLocalOf { DefaultSearchFieldTokens }

/**
 * Every color slot takes d0_2.b.e() and every size slot h_2.c.b(). Typography falls back to
 * TextStyle.Default.
 */
val DefaultSearchFieldTokens = DlsSearchFieldTokens(
    color = DlsSearchFieldColorTokens(
        assistiveTextColor = createDefaultSearchFieldPart(),
        helperTextColor = createDefaultSearchFieldPart(),
        leadingIconColor = createDefaultSearchFieldPart(),
        supportingTextColor = createDefaultSearchFieldPart(),
        text = DlsSearchFieldSelectionColorTokens(
            handleColor = d0_2.b.e(),
            highlightColor = d0_2.b.e()
        )
    ),
    size = DlsSearchFieldSizeTokens(
        height = h_2.c.b(),
        padding = DlsSearchFieldPaddingSizeTokens(
            inside = h_2.c.b(),
            handle = h_2.c.b(),
            horizontal = h_2.c.b()
        ),
        textFieldHeight = h_2.c.b(),
        trailingIconHeight = h_2.c.b(),
        widthWithoutTrailingIcon = h_2.c.b()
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
        disabled = d0_2.b.e(),
        error = d0_2.b.e(),
        selected = DlsSearchFieldFillStateColorTokens(
            onColor = d0_2.b.e(),
            textColor = d0_2.b.e()
        ),
        unselected = DlsSearchFieldFillStateColorTokens(
            onColor = d0_2.b.e(),
            textColor = d0_2.b.e()
        )
    )
}

/*
 * Builds the text field's fallback tokens and exposes them through a dynamic composition local.
 * Six interaction states each get their own color set from createDefaultColors, alongside
 * unspecified sizes, unspecified selection colors and default typography. When a provided value
 * changes, only the composables that read it recompose.
 */
package com.philips.filament.components.textfield

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.dimensions.DlsFixedSize
import textfield.tokens.DlsTextFieldButtonSizeTokens
import textfield.tokens.DlsTextFieldColorTokens
import textfield.tokens.DlsTextFieldIconTokens
import textfield.tokens.DlsTextFieldInteractionStateColorTokens
import textfield.tokens.DlsTextFieldPaddingSizeTokens
import textfield.tokens.DlsTextFieldSelectionColorTokens
import textfield.tokens.DlsTextFieldSizeTokens
import textfield.tokens.DlsTextFieldTokens
import textfield.tokens.DlsTextFieldTypographyTokens

/**
 * The button icon dimension is the one entry set to DlsFixedSize.Auto rather than an unspecified
 * value, and every other size is Dp.Unspecified.
 */
private val textFieldTokens = DlsTextFieldTokens(
    size = DlsTextFieldSizeTokens(
        height = Dp.Unspecified,
        padding = DlsTextFieldPaddingSizeTokens(
            horizontal = Dp.Unspecified,
            vertical = Dp.Unspecified,
        ),
        cornerRadius = Dp.Unspecified,
        horizontalGap = Dp.Unspecified,
        border = Dp.Unspecified,
        button = DlsTextFieldButtonSizeTokens(
            size = Dp.Unspecified,
            icon = DlsTextFieldIconTokens(
                dimension = DlsFixedSize.Auto,
            )
        )
    ),
    color = DlsTextFieldColorTokens(
        default = createDefaultColors(),
        hover = createDefaultColors(),
        active = createDefaultColors(),
        focused = createDefaultColors(),
        validated = createDefaultColors(),
        readOnly = createDefaultColors(),
        selection = DlsTextFieldSelectionColorTokens(
            background = Color.Unspecified,
            handle = Color.Unspecified
        ),
    ),
    typography = DlsTextFieldTypographyTokens(
        inputValue = TextStyle.Default,
        label = TextStyle.Default,
        helperText = TextStyle.Default,
    )
)

/**
 * Returns a newly built state color set on each call, so the six states hold separate instances.
 * Because it is a function, textFieldTokens above it can call it, whereas a top-level property
 * declared here would still be uninitialized when that initializer ran.
 */
private fun createDefaultColors() = DlsTextFieldInteractionStateColorTokens(
    background = Color.Unspecified,
    border = Color.Unspecified,
    hintIcon = Color.Unspecified,
    inputIconLabel = Color.Unspecified,
    helperText = Color.Unspecified,
)

// Falls back to the default text field tokens when nothing is provided.
internal val LocalTextFieldTokens = compositionLocalOf { textFieldTokens }

package com.philips.filament.components.textfield

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.dimensions.DlsFixedSize
import textfield.tokens.DlsTextFieldButtonSizeTokens
import textfield.tokens.DlsTextFieldColorTokens
import textfieldtokens.DlsTextFieldIconSizeTokens
import textfield.tokens.DlsTextFieldInteractionStateColorTokens
import textfield.tokens.DlsTextFieldPaddingSizeTokens
import textfield.tokens.DlsTextFieldSelectionColorTokens
import textfield.tokens.DlsTextFieldSizeTokens
import textfieldtokens.DlsTextFieldTokens
import textfield.tokens.DlsTextFieldTypographyTokens

/**
 * The icon dimension is the one size that uses DlsFixedSize.Auto rather than Dp.Unspecified.
 * Calling createDefaultColors below is fine even though it is declared later, because a top-level
 * function has no initialization order. The cursor uses the separate selection color type, not the
 * interaction-state colors.
 */
private val textFieldTokens = DlsTextFieldTokens(
    sizes = DlsTextFieldSizeTokens(
        dimension = Dp.Unspecified,
        padding = DlsTextFieldPaddingSizeTokens(
            horizontal = Dp.Unspecified,
            vertical = Dp.Unspecified,
        ),
        cornerRadius = Dp.Unspecified,
        outlineThickness = Dp.Unspecified,
        outlineFocusThickness = Dp.Unspecified,
        button = DlsTextFieldButtonSizeTokens(
            dimension = Dp.Unspecified,
            icon = DlsTextFieldIconSizeTokens(
                dimension = DlsFixedSize.Auto,
            )
        )
    ),
    colors = DlsTextFieldColorTokens(
        base = createDefaultColors(),
        label = createDefaultColors(),
        textInput = createDefaultColors(),
        icon = createDefaultColors(),
        button = createDefaultColors(),
        placeholder = createDefaultColors(),
        cursor = DlsTextFieldSelectionColorTokens(
            foreground = Color.Unspecified,
            handleForeground = Color.Unspecified
        ),
    ),
    typography = DlsTextFieldTypographyTokens(
        placeholder = TextStyle.Default,
        label = TextStyle.Default,
        textInput = TextStyle.Default,
    )
)

/**
 * Each call builds a new instance, so the six color groups above are separate objects that hold
 * equal, all-unspecified values.
 */
private fun createDefaultColors() = DlsTextFieldInteractionStateColorTokens(
    bg = Color.Unspecified,
    fg = Color.Unspecified,
    outline = Color.Unspecified,
    disabledBg = Color.Unspecified,
    disabledFg = Color.Unspecified,
)

// Falls back to the default text field tokens when nothing is provided.
internal val localTextFieldTokens = compositionLocalOf { textFieldTokens }

/*
 * Builds the fallback design tokens for the digit text field and exposes them through a static
 * composition local. Sizes, colours and typography are built as separate groups inside run and
 * then combined into one TextFieldTokens. Every Dp is Dp.Unspecified, every colour
 * Color.Unspecified and the input style TextStyle.Default, so a reader with no provider above it
 * gets placeholder values.
 */
package com.philips.filament.components.digittextfield

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import textfield.ColorTokens
import textfield.ColorVariantTokens
import textfield.SizeTokens
import textfield.TextFieldTokens
import textfield.TypographyTokens

internal val digitTextFieldTokens = run {
    // Dp.let, TextStyle.let and Color.let pass the companion object as it, so it.Unspecified here
    // is Dp.Unspecified.
    val sizeTokens = Dp.let {
        SizeTokens(
            paddingLeft = it.Unspecified,
            paddingRight = it.Unspecified,
            radius = it.Unspecified,
            height = it.Unspecified,
            width = it.Unspecified,
            border = it.Unspecified,
            hSpacing = it.Unspecified
        )
    }

    val typographyTokens = TextStyle.let {
        TypographyTokens(
            inputValue = it.Default
        )
    }

    // Background, border and label each hold five state colours, all unspecified, so no state
    // differs from another until a provider supplies values.
    val colorsTokens = Color.let {
        ColorTokens(
            background = ColorVariantTokens(
                defaultValue = it.Unspecified,
                hover = it.Unspecified,
                active = it.Unspecified,
                focused = it.Unspecified,
                error = it.Unspecified
            ),
            border = ColorVariantTokens(
                defaultValue = it.Unspecified,
                hover = it.Unspecified,
                active = it.Unspecified,
                focused = it.Unspecified,
                error = it.Unspecified
            ),
            label = ColorVariantTokens(
                defaultValue = it.Unspecified,
                hover = it.Unspecified,
                active = it.Unspecified,
                focused = it.Unspecified,
                error = it.Unspecified
            )

        )
    }

    TextFieldTokens(
        color = colorsTokens,
        size = sizeTokens,
        typography = typographyTokens
    )
}

/**
 * Because the local is static, providing a different TextFieldTokens recomposes all content under
 * the provider, not only the composables that read it.
 */
internal val LocalDigitTextFieldTokens =
    staticCompositionLocalOf<TextFieldTokens> { digitTextFieldTokens }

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

/**
 * Built once, when this file's top-level properties are initialized. Every digit field without its
 * own provider shares this single instance.
 */
internal val digitTextFieldTokens = run {
    val sizeTokens = Dp.let {
        SizeTokens(
            cornerRadius = it.b(),
            spacing = it.b(),
            largeSpacing = it.b(),
            height = it.b(),
            outlineWidth = it.b(),
            minWidth = it.b(),
            maxWidth = it.b()
        )
    }

    val typographyTokens = TextStyle.let {
        TypographyTokens(
            style = it.Default
        )
    }

    // rest, enabled and disabled share one variant type, so a new color slot must be filled in all
    // three.
    val colorsTokens = Color.let {
        ColorTokens(
            rest = ColorVariantTokens(
                containerRest = it.e(),
                font = it.e(),
                labelRest = it.e(),
                helpHintRest = it.e(),
                outlineRest = it.e()
            ),
            enabled = ColorVariantTokens(
                containerRest = it.e(),
                font = it.e(),
                labelRest = it.e(),
                helpHintRest = it.e(),
                outlineRest = it.e()
            ),
            disabled = ColorVariantTokens(
                containerRest = it.e(),
                font = it.e(),
                labelRest = it.e(),
                helpHintRest = it.e(),
                outlineRest = it.e()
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
 * This is a static local, so providing a different value recomposes everything below the provider
 * rather than only the readers.
 */
internal val LocalDigitTextFieldTokens =
    staticCompositionLocalOf<TextFieldTokens> { digitTextFieldTokens }

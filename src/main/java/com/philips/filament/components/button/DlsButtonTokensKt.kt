/*
 * Builds placeholder button tokens and publishes them through LocalButtonTokens, whose factory
 * calls getButtonTokens when no provider supplies a value. Private helpers build each nested piece
 * fresh on every call. As a result, the normal and inverted contexts each get four variants with
 * default, hover and active states, all colors Color.Unspecified and componentOpacity left at its
 * 1f default. Both size variants use Dp.Unspecified throughout, the icon size is DlsFixedSize.Auto
 * and the text style is an empty TextStyle(). The JvmName fixes the Java-facing class name for
 * these top-level members.
 */
@file:JvmName("DlsButtonTokensKt")

package com.philips.filament.components.button

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.dimensions.DlsFixedSize

/**
 * CompositionLocal for accessing Button component tokens
 */
val LocalButtonTokens = staticCompositionLocalOf { getButtonTokens() }

/**
 * Every call returns the same shared instance, so equality and identity checks against it hold
 * across all callers.
 */
fun getButtonTokens(): DlsButtonTokens {
    return DefaultButtonTokens
}

/**
 * Helper function to create state variant color tokens
 */
private fun createStateVariantColorTokens() = DlsButtonStateVariantColorTokens(
    background = Color.Unspecified,
    content = Color.Unspecified,
    border = Color.Unspecified
)

/**
 * Helper function to create variant color tokens
 */
private fun createVariantColorTokens() = DlsButtonVariantColorTokens(
    default = createStateVariantColorTokens(),
    hover = createStateVariantColorTokens(),
    active = createStateVariantColorTokens()
)

/**
 * Helper function to create variant size tokens
 */
private fun createVariantSizeTokens() = DlsButtonVariantSizeTokens(
    height = Dp.Unspecified,
    padding = DlsButtonPaddingSizeTokens(
        horizontal = Dp.Unspecified,
        vertical = Dp.Unspecified
    ),
    textIconMargin = Dp.Unspecified,
    cornerRadius = Dp.Unspecified,
    borderWidth = Dp.Unspecified,
    outlineGap = Dp.Unspecified
)

/**
 * Default Button tokens
 */
private val DefaultButtonTokens = DlsButtonTokens(
    color = DlsButtonColorTokens(
        normal = DlsButtonContextColorTokens(
            primary = createVariantColorTokens(),
            secondary = createVariantColorTokens(),
            tertiary = createVariantColorTokens(),
            emphasis = createVariantColorTokens(),
            outline = Color.Unspecified
        ),
        inverted = DlsButtonContextColorTokens(
            primary = createVariantColorTokens(),
            secondary = createVariantColorTokens(),
            tertiary = createVariantColorTokens(),
            emphasis = createVariantColorTokens(),
            outline = Color.Unspecified
        )
    ),
    size = DlsButtonSizeTokens(
        regular = createVariantSizeTokens(),
        dense = createVariantSizeTokens(),
        icon = DlsButtonIconSizeTokens(
            size = DlsFixedSize.Auto
        )
    ),
    typography = DlsButtonTypographyTokens(
        text = TextStyle()
    )
)

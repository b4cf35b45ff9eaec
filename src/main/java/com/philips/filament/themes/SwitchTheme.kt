/*
 * Builds text field tokens: one size group, one text style and three colour groups for container,
 * border and label, each with the same five states (default, hover, active, focused and error),
 * which ColorTokens combines before they are returned with size and typography.
 */
package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import textfield.ColorTokens
import textfield.ColorVariantTokens
import textfield.SizeTokens
import textfield.TextFieldTokens
import textfield.TypographyTokens

fun createTextFieldTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): TextFieldTokens {

    // Width and height are both heightTokens.large, the height of regular buttons; the border
    // thickness comes from iconSizes.compact and hSpacing from smallSizes.compact, the card border
    // width.
    val sizeValues = SizeTokens(
        paddingLeft = sizeTokens.layoutTokens.tier1,
        paddingRight = sizeTokens.layoutTokens.tier1,
        border = sizeTokens.iconSizes.compact,
        width = sizeTokens.heightTokens.large,
        height = sizeTokens.heightTokens.large,
        radius = sizeTokens.radiusTokens.xlarge,
        hSpacing = sizeTokens.smallSizes.compact
    )

    // One style, captionLarge, the same as button labels.
    val typographyValues = TypographyTokens(typographyTokens.captionLarge)

    // Every state uses Color.Transparent, so the container never changes with state.
    val containerColorValues = ColorVariantTokens(
        defaultValue = Color.Transparent,
        hover = Color.Transparent,
        active = Color.Transparent,
        focused = Color.Transparent,
        error = Color.Transparent
    )

    // The border is the only colour that tracks state. Enter, hover and pressed step through
    // border.first (second, third, first), focus uses outline.focus and error uses
    // signal.border.error.
    val borderColorValues = ColorVariantTokens(
        defaultValue = colorTokens.defaultTokens.container.border.input.hover,
        hover = colorTokens.defaultTokens.container.border.input.active,
        active = colorTokens.defaultTokens.container.border.input.default,
        focused = colorTokens.defaultTokens.outline.focus,
        error = colorTokens.defaultTokens.signal.border.error
    )

    // The label is text.informative in every state, disabled included.
    val labelColorValues = ColorVariantTokens(
        defaultValue = colorTokens.defaultTokens.text.informative,
        hover = colorTokens.defaultTokens.text.informative,
        active = colorTokens.defaultTokens.text.informative,
        focused = colorTokens.defaultTokens.text.informative,
        error = colorTokens.defaultTokens.text.informative
    )

    // Because all three groups share the five slots, a state looks up background, border and label
    // together; focused and error differ only in the border, outline.focus versus
    // signal.border.error.
    val colorValues = ColorTokens(
        background = containerColorValues,
        border = borderColorValues,
        label = labelColorValues
    )

    return TextFieldTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}

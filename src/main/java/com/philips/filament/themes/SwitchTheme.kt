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

/**
 * Width and height both use heightTokens.third, and padding and margin both use
 * layoutTokens.first.
 */
fun createTextFieldTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): TextFieldTokens {

    val sizeValues = SizeTokens(
        paddingLeft = sizeTokens.layoutTokens.first,
        paddingRight = sizeTokens.layoutTokens.first,
        radius = sizeTokens.iconSizes.first,
        border = sizeTokens.heightTokens.third,
        width = sizeTokens.heightTokens.third,
        height = sizeTokens.radiusTokens.fifth,
        hSpacing = sizeTokens.smallSizes.second
    )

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
    // border.first (second, third, first), focus uses outline.first and disabled uses
    // signal.second.second.
    val borderColorValues = ColorVariantTokens(
        defaultValue = colorTokens.defaultTokens.container.border.first.second,
        hover = colorTokens.defaultTokens.container.border.first.third,
        active = colorTokens.defaultTokens.container.border.first.first,
        focused = colorTokens.defaultTokens.outline.first,
        error = colorTokens.defaultTokens.signal.second.second
    )

    // The label is text.third in every state, disabled included.
    val labelColorValues = ColorVariantTokens(
        defaultValue = colorTokens.defaultTokens.text.third,
        hover = colorTokens.defaultTokens.text.third,
        active = colorTokens.defaultTokens.text.third,
        focused = colorTokens.defaultTokens.text.third,
        error = colorTokens.defaultTokens.text.third
    )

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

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
        padding = sizeTokens.layoutTokens.first,
        margin = sizeTokens.layoutTokens.first,
        iconSize = sizeTokens.iconSizes.first,
        width = sizeTokens.heightTokens.third,
        height = sizeTokens.heightTokens.third,
        radius = sizeTokens.radiusTokens.fifth,
        borderWidth = sizeTokens.smallSizes.second
    )

    val typographyValues = TypographyTokens(typographyTokens.captionLarge)

    // Every state uses Color.d(), so the container never changes with state.
    val containerColorValues = ColorVariantTokens(
        enter = Color.d(),
        hover = Color.d(),
        pressed = Color.d(),
        focus = Color.d(),
        disabled = Color.d()
    )

    // The border is the only colour that tracks state. Enter, hover and pressed step through
    // border.first (second, third, first), focus uses outline.first and disabled uses
    // signal.second.second.
    val borderColorValues = ColorVariantTokens(
        enter = colorTokens.defaultTokens.container.border.first.second,
        hover = colorTokens.defaultTokens.container.border.first.third,
        pressed = colorTokens.defaultTokens.container.border.first.first,
        focus = colorTokens.defaultTokens.outline.first,
        disabled = colorTokens.defaultTokens.signal.second.second
    )

    // The label is text.third in every state, disabled included.
    val labelColorValues = ColorVariantTokens(
        enter = colorTokens.defaultTokens.text.third,
        hover = colorTokens.defaultTokens.text.third,
        pressed = colorTokens.defaultTokens.text.third,
        focus = colorTokens.defaultTokens.text.third,
        disabled = colorTokens.defaultTokens.text.third
    )

    val colorValues = ColorTokens(
        containerColors = containerColorValues,
        borderColors = borderColorValues,
        labelColors = labelColorValues
    )

    return TextFieldTokens(
        colorValues = colorValues,
        sizeValues = sizeValues,
        typographyValues = typographyValues
    )
}

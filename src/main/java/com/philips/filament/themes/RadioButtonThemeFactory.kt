package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonCheckStateColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonInteractionStateColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonLabelColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonOutlineSizeTokens
import com.philips.filament.components.radiobutton.RadioButtonSizeTokens
import com.philips.filament.components.radiobutton.RadioButtonTokens
import com.philips.filament.components.radiobutton.RadioButtonTypographyTokens
import com.philips.filament.themes.color.ColorPalettes
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

fun createRadioButtonTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): RadioButtonTokens {
    // checkStateColor and unCheckedStateColor hold the same three interaction entries. In
    // checkStateColor, the content steps through border.interactive primary, secondary and
    // tertiary, and the focused container is always ColorPalettes.transparent. In
    // unCheckedStateColor, the content and focused container take the same inform step in each
    // entry: primary, then tertiary, then secondary. Every entry uses background.primary as its
    // default container.
    val radioButtonColorTokens = DlsRadioButtonColorTokens(
        unselected = DlsRadioButtonCheckStateColorTokens(
            default = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.primary,
                border = colorTokens.defaultTokens.container.border.interactive.primary,
                dot = ColorPalettes.transparent
            ),
            hover = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.primary,
                border = colorTokens.defaultTokens.container.border.interactive.secondary,
                dot = ColorPalettes.transparent
            ),
            active = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.primary,
                border = colorTokens.defaultTokens.container.border.interactive.tertiary,
                dot = ColorPalettes.transparent
            )
        ),
        selected = DlsRadioButtonCheckStateColorTokens(
            default = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.primary,
                border = colorTokens.defaultTokens.inform.primary,
                dot = colorTokens.defaultTokens.inform.primary
            ),
            hover = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.primary,
                border = colorTokens.defaultTokens.inform.tertiary,
                dot = colorTokens.defaultTokens.inform.tertiary
            ),
            active = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.primary,
                border = colorTokens.defaultTokens.inform.secondary,
                dot = colorTokens.defaultTokens.inform.secondary
            )
        ),
        outline = colorTokens.defaultTokens.outline.primary,
        label = DlsRadioButtonLabelColorTokens(
            enabled = colorTokens.defaultTokens.text.secondary
        )
    )

    // Height and width both read outlineTokens.border, so the control stays square as that token
    // changes. The outline width comes from textSizes.diameter and its radius from
    // spacingTokens.medium, independent of the control size.
    val radioButtonSizeTokens =
        RadioButtonSizeTokens(
            height = sizeTokens.outlineTokens.border,
            width = sizeTokens.outlineTokens.border,
            iconTextPadding = sizeTokens.radiusTokens.extraSmall,
            rippleWidth = sizeTokens.controlSizes.size,
            rippleHeight = sizeTokens.smallSizes.border,
            paddingTokens = sizeTokens.iconSizes.iconTextSpacing,
            dlsRadioButtonOutlineSizeTokens = DlsRadioButtonOutlineSizeTokens(
                width = sizeTokens.textSizes.diameter,
                gap = sizeTokens.spacingTokens.medium
            )
        )

    // Label text uses captionMedium, the same style the menu and search field labels read.
    // Changing that scale entry restyles all three.
    val typography = RadioButtonTypographyTokens(labelTextStyle = typographyTokens.captionMedium)

    return RadioButtonTokens(
        radioButtonColorTokens = radioButtonColorTokens,
        radioButtonSizeTokens = radioButtonSizeTokens,
        typographyTokens = typography
    )
}

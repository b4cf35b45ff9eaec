/*
 * Builds radio button tokens from the shared color, size and typography scales. The color set is
 * keyed by selected and unselected state, each with default, hover and active groups, plus the
 * focus outline and label color. It is combined with a size set and one text style into a
 * DlsRadioButtonTokens. Nearly every value is read from the arguments; the transparent dot color
 * comes from ColorPalettes instead. No state is kept between calls.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonCheckStateColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonInteractionStateColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonLabelColorTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonOutlineSizeTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonSizeTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonTokens
import com.philips.filament.components.radiobutton.DlsRadioButtonTypographyTokens
import com.philips.filament.themes.color.ColorPalettes
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

/**
 * Background is container.background.secondary.default in all six interaction groups. Unselected
 * groups follow the input border scale (default, hover, active) and give the dot a transparent
 * color. Selected groups give border and dot the same inform color (yellow, then off, then error),
 * so the dot always matches its ring. Only the enabled label color is set, text.secondary.
 */
fun createRadioButtonTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): DlsRadioButtonTokens {
    // checkStateColor and unCheckedStateColor hold the same three interaction entries. In
    // checkStateColor, the content steps through border.interactive primary, secondary and
    // tertiary, and the focused container is always ColorPalettes.getTransparent(). In
    // unCheckedStateColor, the content and focused container take the same inform step in each
    // entry: primary, then tertiary, then secondary. Every entry uses background.primary as its
    // default container.
    val radioButtonColorTokens = DlsRadioButtonColorTokens(
        unselected = DlsRadioButtonCheckStateColorTokens(
            default = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.secondary.default,
                border = colorTokens.defaultTokens.container.border.input.default,
                dot = ColorPalettes.getTransparent()
            ),
            hover = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.secondary.default,
                border = colorTokens.defaultTokens.container.border.input.hover,
                dot = ColorPalettes.getTransparent()
            ),
            active = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.secondary.default,
                border = colorTokens.defaultTokens.container.border.input.active,
                dot = ColorPalettes.getTransparent()
            )
        ),
        selected = DlsRadioButtonCheckStateColorTokens(
            default = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.secondary.default,
                border = colorTokens.defaultTokens.inform.yellow,
                dot = colorTokens.defaultTokens.inform.yellow
            ),
            hover = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.secondary.default,
                border = colorTokens.defaultTokens.inform.off,
                dot = colorTokens.defaultTokens.inform.off
            ),
            active = DlsRadioButtonInteractionStateColorTokens(
                background = colorTokens.defaultTokens.container.background.secondary.default,
                border = colorTokens.defaultTokens.inform.error,
                dot = colorTokens.defaultTokens.inform.error
            )
        ),
        outline = colorTokens.defaultTokens.outline.focus,
        label = DlsRadioButtonLabelColorTokens(
            enabled = colorTokens.defaultTokens.text.secondary
        )
    )

    // height and width read the same token, outlineTokens.left, so the control is square, and dot
    // and gap share iconSizes.large. The focus outline takes its width from textSizes.large and
    // its gap from spacingTokens.mediumSpacing.size.
    val radioButtonSizeTokens =
        DlsRadioButtonSizeTokens(
            height = sizeTokens.outlineTokens.left,
            width = sizeTokens.outlineTokens.left,
            cornerRadius = sizeTokens.radiusTokens.minimal,
            dot = sizeTokens.iconSizes.large,
            border = sizeTokens.smallSizes.compact,
            gap = sizeTokens.iconSizes.large,
            outline = DlsRadioButtonOutlineSizeTokens(
                width = sizeTokens.textSizes.large,
                gap = sizeTokens.spacingTokens.mediumSpacing.size
            )
        )

    // Labels use captionMedium, the same scale entry the menu option text reads.
    val typography = DlsRadioButtonTypographyTokens(textStyle = typographyTokens.captionMedium)

    return DlsRadioButtonTokens(
        color = radioButtonColorTokens,
        size = radioButtonSizeTokens,
        typography = typography
    )
}

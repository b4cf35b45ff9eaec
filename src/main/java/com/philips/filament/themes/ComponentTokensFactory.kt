package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import ui.dls.slider.DlsSliderColorTokens
import ui.dls.slider.DlsSliderOutlineColorTokens
import ui.dls.slider.DlsSliderOutlineSizeTokens
import ui.dls.slider.DlsSliderPaddingSizeTokens
import ui.dls.slider.DlsSliderSizeTokens
import ui.dls.slider.DlsSliderStatefulColorTokens
import ui.dls.slider.DlsSliderStatefulStateColorTokens
import slidertokens.DlsSliderStatelessColorTokens
import ui.dls.slider.DlsSliderStatelessEnDisabledColorTokens
import slidertokens.DlsSliderTokens
import ui.dls.slider.DlsSliderTypographyTokens
import app.typography.TypographyScale

/**
 * Builds the tokens provided as LocalSliderTokens. Colors come from colorTokens, sizes from
 * sizeTokens and text styles from the typography scale. In each stateful state, activeTrack and
 * inactiveTrack share one color, and the drag handle stays primaryOn in every state. So enabled,
 * pressed and dragged differ only in track color.
 */
internal fun createComponentTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsSliderTokens {
    // Every color below reads from this one base palette. A different baseColor or themeVariant in
    // DlsTheme therefore changes all slider colors at once.
    val baseColor = colorTokens.baseColor
    // Sizes follow the scale sizeTokens was built with. For example, with the default
    // DimensionTokens(1.0) the slider uses the unscaled height, rounding and gaps. Start padding
    // is always layout.zero.
    return DlsSliderTokens(
        color =
        DlsSliderColorTokens(
            stateless =
            DlsSliderStatelessColorTokens(
                enDisabled =
                DlsSliderStatelessEnDisabledColorTokens(
                    inactiveTrack = baseColor.container.surface.base.baseColor,
                    inactiveTicks = baseColor.primaryOn,
                    activeTicks = baseColor.primaryOn,
                    labelIcon = baseColor.signal.text,
                ),
            ),
            stateful =
            DlsSliderStatefulColorTokens(
                default =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.accent.inform,
                    thumbBackground = baseColor.accent.inform,
                    thumbBorder = baseColor.primaryOn,
                ),
                hover =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.accent.text,
                    thumbBackground = baseColor.accent.text,
                    thumbBorder = baseColor.primaryOn,
                ),
                active =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.accent.outline,
                    thumbBackground = baseColor.accent.outline,
                    thumbBorder = baseColor.primaryOn,
                ),
            ),
            outline =
            DlsSliderOutlineColorTokens(
                focus = baseColor.surface.outline,
            ),
        ),
        size =
        DlsSliderSizeTokens(
            heightWithoutLabel = sizeTokens.heightTokens.large,
            trackHeight = sizeTokens.paddingTokens.medium,
            thumbDiameter = sizeTokens.iconSizes.xLarge,
            thumbBorder = sizeTokens.smallSizes.compact,
            cornerRadius = sizeTokens.outlineTokens.left,
            padding =
            DlsSliderPaddingSizeTokens(
                vertical = sizeTokens.layoutTokens.tier1,
            ),
            horizontalGap = sizeTokens.layoutTokens.tier3,
            verticalGap = sizeTokens.paddingTokens.xlarge,
            outline =
            DlsSliderOutlineSizeTokens(
                outline = sizeTokens.paddingTokens.medium,
                gap = sizeTokens.paddingTokens.xlarge,
            ),
        ),
        typography =
        DlsSliderTypographyTokens(
            label = typographyTokens.footnote,
            value = typographyTokens.captionSmall,
        ),
    )
}

/*
 * Builds the complete slider token set from the theme's color, size and typography tokens. Every
 * color is read from the default scheme, and each slider dimension and text role is mapped onto an
 * existing shared token. DlsTheme calls it while building its providers and publishes the result
 * through LocalSliderTokens, so sliders follow the theme instead of holding their own values.
 */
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
import ui.dls.slider.DlsSliderStatelessColorTokens
import ui.dls.slider.DlsSliderStatelessEnDisabledColorTokens
import ui.dls.slider.DlsSliderTokens
import ui.dls.slider.DlsSliderTypographyTokens
import app.typography.TypographyScale

/**
 * A pure mapping with no state: each call returns a new token object and only reads its inputs.
 * Several slots share one source. Both trackHeight and the outline width follow
 * paddingTokens.medium, and both verticalGap and the outline gap follow paddingTokens.xlarge, so
 * changing either shared token moves both slots together.
 */
internal fun createComponentTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsSliderTokens {
    // Every slider color comes from defaultTokens, so light and dark sliders differ only through
    // what SchemeFactory places in this group.
    val baseColor = colorTokens.defaultTokens
    // In the stateful colors, hover and active change only activeTrack and thumbBackground, to
    // primaryOn.hover and primaryOn.active. thumbBorder stays primaryOn.default in all three
    // states, so the thumb outline color does not change on interaction.
    return DlsSliderTokens(
        color =
        DlsSliderColorTokens(
            stateless =
            DlsSliderStatelessColorTokens(
                enDisabled =
                DlsSliderStatelessEnDisabledColorTokens(
                    inactiveTicks = baseColor.container.background.main,
                    activeTicks = baseColor.primaryOn.default,
                    inactiveTrack = baseColor.primaryOn.default,
                    labelIcon = baseColor.signal.label.information,
                ),
            ),
            stateful =
            DlsSliderStatefulColorTokens(
                default =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.primaryOn.default,
                    thumbBackground = baseColor.primaryOn.default,
                    thumbBorder = baseColor.primaryOn.default,
                ),
                hover =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.primaryOn.hover,
                    thumbBackground = baseColor.primaryOn.hover,
                    thumbBorder = baseColor.primaryOn.default,
                ),
                active =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.primaryOn.active,
                    thumbBackground = baseColor.primaryOn.active,
                    thumbBorder = baseColor.primaryOn.default,
                ),
            ),
            outline =
            DlsSliderOutlineColorTokens(
                focus = baseColor.outline.focus,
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
            value = typographyTokens.footnote,
            label = typographyTokens.captionSmall,
        ),
    )
}

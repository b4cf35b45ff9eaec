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
                    activeTrack = baseColor.container.surface.base.baseColor,
                    dragHandle = baseColor.primaryOn,
                    inactiveTrack = baseColor.primaryOn,
                    activeStep = baseColor.signal.text,
                ),
            ),
            stateful =
            DlsSliderStatefulColorTokens(
                enabled =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.accent.inform,
                    inactiveTrack = baseColor.accent.inform,
                    dragHandle = baseColor.primaryOn,
                ),
                pressed =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.accent.text,
                    inactiveTrack = baseColor.accent.text,
                    dragHandle = baseColor.primaryOn,
                ),
                dragged =
                DlsSliderStatefulStateColorTokens(
                    activeTrack = baseColor.accent.outline,
                    inactiveTrack = baseColor.accent.outline,
                    dragHandle = baseColor.primaryOn,
                ),
            ),
            outline =
            DlsSliderOutlineColorTokens(
                activeTrack = baseColor.surface.outline,
            ),
        ),
        size =
        DlsSliderSizeTokens(
            height = sizeTokens.height.base,
            rounding = sizeTokens.dimension.dimension4,
            ticks = sizeTokens.icon.dimension12,
            dragHandleHeight = sizeTokens.small.base,
            dragHandleWidth = sizeTokens.outline.dimension6,
            padding =
            DlsSliderPaddingSizeTokens(
                start = sizeTokens.layout.zero,
            ),
            gap = sizeTokens.layout.dimension8,
            gapWithIcon = sizeTokens.padding.dimension8,
            outline =
            DlsSliderOutlineSizeTokens(
                activeTrack = sizeTokens.dimension.dimension4,
                dragHandle = sizeTokens.padding.dimension8,
            ),
        ),
        typography =
        DlsSliderTypographyTokens(
            dragHandle = typographyTokens.footnote,
            label = typographyTokens.captionSmall,
        ),
    )
}

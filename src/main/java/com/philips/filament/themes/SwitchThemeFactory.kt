package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import switches.SwitchColorTokens
import switches.SwitchColorVariantTokens
import switches.SwitchSizeTokens
import switches.SwitchTokens
import switches.SwitchTypographyTokens
import app.typography.TypographyScale

/**
 * Builds switch tokens from four color variants, one per state, all with the
 * SwitchColorVariantTokens shape.
 */
fun createSwitchTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): SwitchTokens {
    // The selected state takes every accent from the positive signal ramp. Each part uses a
    // different step, primary through quinary, so the ramp must define all five.
    val selectedColorTokens = SwitchColorVariantTokens(
        containerColor = colorTokens.defaultTokens.container.background.primary,
        outlineColor = colorTokens.defaultTokens.signal.positive.tertiary,
        labelColor = colorTokens.defaultTokens.signal.positive.secondary,
        thumbColor = colorTokens.defaultTokens.signal.positive.quinary,
        trackOutlineColor = colorTokens.defaultTokens.signal.positive.primary,
        trackErrorColor = colorTokens.defaultTokens.signal.positive.quaternary
    )
    // Unselected follows the selected mapping step for step on the neutral ramp, except that its
    // container comes from the border palette.
    val unselectedColorTokens = SwitchColorVariantTokens(
        containerColor = colorTokens.defaultTokens.container.border.secondary,
        outlineColor = colorTokens.defaultTokens.signal.neutral.tertiary,
        labelColor = colorTokens.defaultTokens.signal.neutral.secondary,
        thumbColor = colorTokens.defaultTokens.signal.neutral.quinary,
        trackOutlineColor = colorTokens.defaultTokens.signal.neutral.primary,
        trackErrorColor = colorTokens.defaultTokens.signal.neutral.quaternary
    )
    // Disabled sets every part to text.secondary, so no part of a disabled switch differs in
    // color.
    val disabledColorTokens = SwitchColorVariantTokens(
        containerColor = colorTokens.defaultTokens.text.secondary,
        outlineColor = colorTokens.defaultTokens.text.secondary,
        labelColor = colorTokens.defaultTokens.text.secondary,
        thumbColor = colorTokens.defaultTokens.text.secondary,
        trackOutlineColor = colorTokens.defaultTokens.text.secondary,
        trackErrorColor = colorTokens.defaultTokens.text.secondary
    )
    // Error uses the same step mapping on the negative ramp, with the container taken from
    // text.secondary as in the disabled state.
    val errorColorTokens = SwitchColorVariantTokens(
        containerColor = colorTokens.defaultTokens.text.secondary,
        outlineColor = colorTokens.defaultTokens.signal.negative.tertiary,
        labelColor = colorTokens.defaultTokens.signal.negative.secondary,
        thumbColor = colorTokens.defaultTokens.signal.negative.quinary,
        trackOutlineColor = colorTokens.defaultTokens.signal.negative.primary,
        trackErrorColor = colorTokens.defaultTokens.signal.negative.quaternary
    )
    val switchColorTokens = SwitchColorTokens(
        selectedColorTokens = selectedColorTokens,
        unselectedColorTokens = unselectedColorTokens,
        disabledColorTokens = disabledColorTokens,
        errorColorTokens = errorColorTokens
    )
    // thumbSmallWidth, thumbLargeHeight, thumbLargeWidth and trackGap all read verticalPadding.
    // Changing that layout token resizes the thumbs and the track gap together.
    val switchSizeTokens = SwitchSizeTokens(
        iconSize = sizeTokens.radiusTokens.medium,
        iconGap = sizeTokens.iconSizes.iconTextSpacing,
        thumbSmallHeight = sizeTokens.smallSizes.border,
        thumbSmallWidth = sizeTokens.layoutTokens.verticalPadding,
        thumbLargeHeight = sizeTokens.layoutTokens.verticalPadding,
        thumbLargeWidth = sizeTokens.layoutTokens.verticalPadding,
        trackGap = sizeTokens.layoutTokens.verticalPadding
    )
    val switchTypographyTokens = SwitchTypographyTokens(
        labelTextStyle = typographyTokens.labelSmall
    )
    val switchTokens = SwitchTokens(
        sizeTokens = switchSizeTokens,
        typographyTokens = switchTypographyTokens,
        colorTokens = switchColorTokens
    )
    return switchTokens
}

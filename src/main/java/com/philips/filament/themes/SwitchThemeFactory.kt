/*
 * Builds switch tokens from the shared color, size and typography scales. Four color variant
 * groups (selected, unselected, disabled, error) are built with the same six fields and collected
 * into SwitchColorTokens. These are combined with a size group and a label text style into one
 * SwitchTokens. Each call builds new token objects from its arguments.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import switches.SwitchColorTokens
import switches.SwitchColorVariantTokens
import switches.SwitchSizeTokens
import switches.SwitchTokens
import switches.SwitchTypographyTokens
import app.typography.TypographyScale

fun createSwitchTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): SwitchTokens {
    // Selected puts the container on container.background.secondary.default. The other fields read
    // signal.background: outlineColor takes warning, labelColor success, thumbColor caution,
    // trackOutlineColor information and trackErrorColor error.
    val selectedColorTokens = SwitchColorVariantTokens(
        containerColor = colorTokens.defaultTokens.container.background.secondary.default,
        outlineColor = colorTokens.defaultTokens.signal.background.warning,
        labelColor = colorTokens.defaultTokens.signal.background.success,
        thumbColor = colorTokens.defaultTokens.signal.background.caution,
        trackOutlineColor = colorTokens.defaultTokens.signal.background.information,
        trackErrorColor = colorTokens.defaultTokens.signal.background.error
    )
    // Unselected keeps the same field-to-signal pairing as selected but reads signal.border, with
    // the container on container.border.secondary.
    val unselectedColorTokens = SwitchColorVariantTokens(
        containerColor = colorTokens.defaultTokens.container.border.secondary,
        outlineColor = colorTokens.defaultTokens.signal.border.warning,
        labelColor = colorTokens.defaultTokens.signal.border.success,
        thumbColor = colorTokens.defaultTokens.signal.border.caution,
        trackOutlineColor = colorTokens.defaultTokens.signal.border.information,
        trackErrorColor = colorTokens.defaultTokens.signal.border.error
    )
    // Disabled sets all six fields to text.secondary, so no part of the disabled group differs in
    // color from another.
    val disabledColorTokens = SwitchColorVariantTokens(
        containerColor = colorTokens.defaultTokens.text.secondary,
        outlineColor = colorTokens.defaultTokens.text.secondary,
        labelColor = colorTokens.defaultTokens.text.secondary,
        thumbColor = colorTokens.defaultTokens.text.secondary,
        trackOutlineColor = colorTokens.defaultTokens.text.secondary,
        trackErrorColor = colorTokens.defaultTokens.text.secondary
    )
    // Error keeps the same field-to-signal pairing but reads signal.label, and its container
    // shares text.secondary with the disabled group.
    val errorColorTokens = SwitchColorVariantTokens(
        containerColor = colorTokens.defaultTokens.text.secondary,
        outlineColor = colorTokens.defaultTokens.signal.label.warning,
        labelColor = colorTokens.defaultTokens.signal.label.success,
        thumbColor = colorTokens.defaultTokens.signal.label.caution,
        trackOutlineColor = colorTokens.defaultTokens.signal.label.information,
        trackErrorColor = colorTokens.defaultTokens.signal.label.error
    )
    val switchColorTokens = SwitchColorTokens(
        selectedColorTokens = selectedColorTokens,
        unselectedColorTokens = unselectedColorTokens,
        disabledColorTokens = disabledColorTokens,
        errorColorTokens = errorColorTokens
    )
    // thumbSmallWidth, both large thumb dimensions and trackGap all read layoutTokens.tier3; the
    // small thumb height alone uses smallSizes.compact. iconSize reads radiusTokens.medium, and
    // iconGap reads iconSizes.large.
    val switchSizeTokens = SwitchSizeTokens(
        iconSize = sizeTokens.radiusTokens.medium,
        iconGap = sizeTokens.iconSizes.large,
        thumbSmallHeight = sizeTokens.smallSizes.compact,
        thumbSmallWidth = sizeTokens.layoutTokens.tier3,
        thumbLargeHeight = sizeTokens.layoutTokens.tier3,
        thumbLargeWidth = sizeTokens.layoutTokens.tier3,
        trackGap = sizeTokens.layoutTokens.tier3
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

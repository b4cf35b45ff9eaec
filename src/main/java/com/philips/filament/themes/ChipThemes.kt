/*
 * Assembles chip size and typography tokens as separate locals, then combines them into one
 * ChipTokens value.
 */
package com.philips.filament.themes

import chip.ChipSizeTokens
import chip.ChipTokens
import chip.ChipTypographyTokens
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

fun createChipTokens(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale
): ChipTokens {
    // The icon container uses iconSizes.regular and the icon itself uses iconSizes.large. The
    // height is heightTokens.xlarge, the same step the button and text field use.
    val chipSizeTokens = ChipSizeTokens(
        height = sizeTokens.heightTokens.xlarge,
        iconContainerSize = sizeTokens.iconSizes.regular,
        iconSize = sizeTokens.iconSizes.large
    )

    val chipTypographyTokens = ChipTypographyTokens(
        style = typographyTokens.captionMedium
    )

    return ChipTokens(
        size = chipSizeTokens,
        typography = chipTypographyTokens,
    )
}

/*
 * Builds the divider tokens, one colour and a single horizontal size group, from the shared colour
 * and size scales.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import com.philips.filament.components.divider.DlsDividerColorTokens
import com.philips.filament.components.divider.DlsDividerHorizontalSizeTokens
import com.philips.filament.components.divider.DlsDividerSizeTokens
import com.philips.filament.components.divider.DlsDividerTokens

/**
 * Only a horizontal variant is defined. Its colour, container.border.inverted, is the same tone as
 * the card boundary.
 */
fun createDividerTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens
): DlsDividerTokens {

    val colorValues = DlsDividerColorTokens(background = colorTokens.defaultTokens.container.border.inverted)

    // The height reuses smallSizes.compact, the card border width, while the width is the literal
    // 1f rather than a token, so it does not change with sizeTokens.
    val sizeValues = DlsDividerSizeTokens(
        horizontal = DlsDividerHorizontalSizeTokens(
            height = sizeTokens.smallSizes.compact,
            width = 1f,
            cornerRadius = sizeTokens.radiusTokens.large
        )
    )

    return DlsDividerTokens(
        color = colorValues,
        size = sizeValues
    )
}

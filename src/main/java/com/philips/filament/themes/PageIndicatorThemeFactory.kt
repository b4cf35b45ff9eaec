/*
 * Builds page indicator tokens from the shared color and size scales. A selected/unselected color
 * pair and a size group for dots and dashes are combined into one DlsPageIndicatorTokens and
 * returned.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.pageindicator.DlsPageIndicatorColorTokens
import com.philips.filament.components.pageindicator.DlsPageIndicatorSizesTokens
import com.philips.filament.components.pageindicator.DlsPageIndicatorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

fun createPageIndicatorTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): DlsPageIndicatorTokens {
    // Selected uses inform.yellow, and unselected uses the hover shade of the support background.
    val dlsPageIndicatorColorTokens = DlsPageIndicatorColorTokens(
        selected = colorTokens.defaultTokens.inform.yellow,
        unselected = colorTokens.defaultTokens.container.background.support.hover,
    )
    // dotSize and spaceBetweenDot both read iconSizes.large. The dash widths step up the height
    // scale above dashHeight (medium): large for dashWidthSmall, xlarge for dashWidthHuge.
    // spaceBetweenDash uses iconSizes.xLarge.
    val dlsPageIndicatorSizesTokens = DlsPageIndicatorSizesTokens(
        dotSize = sizeTokens.iconSizes.large,
        spaceBetweenDot = sizeTokens.iconSizes.large,
        radius = sizeTokens.radiusTokens.minimal,
        dashHeight = sizeTokens.heightTokens.medium,
        dashWidthSmall = sizeTokens.heightTokens.large,
        dashWidthHuge = sizeTokens.heightTokens.xlarge,
        spaceBetweenDash = sizeTokens.iconSizes.xLarge
    )
    val dlsPageIndicatorTokens = DlsPageIndicatorTokens(
        color = dlsPageIndicatorColorTokens,
        size = dlsPageIndicatorSizesTokens
    )
    return dlsPageIndicatorTokens
}

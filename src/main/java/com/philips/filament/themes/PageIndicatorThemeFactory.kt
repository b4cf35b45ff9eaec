package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import com.philips.filament.components.pageindicator.DlsPageIndicatorColorTokens
import com.philips.filament.components.pageindicator.DlsPageIndicatorSizesTokens
import com.philips.filament.components.pageindicator.DlsPageIndicatorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale

fun createPageIndicatorTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens, typographyTokens: TypographyScale): DlsPageIndicatorTokens {
    val dlsPageIndicatorColorTokens = DlsPageIndicatorColorTokens(
        selected = colorTokens.defaultTokens.inform.primary,
        unselected = colorTokens.defaultTokens.container.background.subtle.secondary,
    )
    // unSelectedDotSize and selectedDotWidth share controlSizes.size, so a selected dot is as wide
    // as an unselected one unless these fields are split. The dash height and the huge and small
    // sizes come from the three height tokens.
    val dlsPageIndicatorSizesTokens = DlsPageIndicatorSizesTokens(
        dotSize = sizeTokens.controlSizes.size,
        spaceBetweenDot = sizeTokens.controlSizes.size,
        radius = sizeTokens.radiusTokens.extraSmall,
        dashHeight = sizeTokens.heightTokens.smallHeight,
        dashWidthSmall = sizeTokens.heightTokens.largeHeight,
        dashWidthHuge = sizeTokens.heightTokens.height,
        spaceBetweenDash = sizeTokens.iconSizes.iconSize
    )
    val dlsPageIndicatorTokens = DlsPageIndicatorTokens(
        color = dlsPageIndicatorColorTokens,
        size = dlsPageIndicatorSizesTokens
    )
    return dlsPageIndicatorTokens
}

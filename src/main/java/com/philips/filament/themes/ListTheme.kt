package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import com.philips.filament.components.list.DlsListColorTokens
import com.philips.filament.components.list.DlsListSizePaddingTokens
import com.philips.filament.components.list.DlsListSizeTokens
import com.philips.filament.components.list.DlsListTokens
import com.philips.filament.components.list.DlsListTypographyTokens

fun createListTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsListTokens {

    // The boundary is none, whereas cards use container.border.fourth. Brand and caption share
    // text.third, and icon and chevron share text.sixth.
    val colorValues = DlsListColorTokens(
        background = colorTokens.defaultTokens.surface.first,
        border = colorTokens.defaultTokens.none,
        header = colorTokens.defaultTokens.text.third,
        headlineIcon = colorTokens.defaultTokens.text.third,
        overline = colorTokens.defaultTokens.text.sixth,
        supportingText = colorTokens.defaultTokens.text.sixth
    )

    // A single padding value from layoutTokens.second covers the list item. Icon size and radius
    // match the top navigation theme.
    val sizeValues = DlsListSizeTokens(
        padding = DlsListSizePaddingTokens(vertical = sizeTokens.layoutTokens.second),
        horizontalGap = sizeTokens.iconSizes.first,
        cornerRadius = sizeTokens.radiusTokens.fourth
    )

    // Four distinct fonts are used: headlineLarge for the headline, captionMedium for the caption,
    // overlineSmall for supporting text and titleXLarge for the highlighted label.
    val typographyValues = DlsListTypographyTokens(
        header = typographyTokens.headlineLarge,
        headline = typographyTokens.captionMedium,
        overline = typographyTokens.overlineSmall,
        supportingText = typographyTokens.titleXLarge
    )


    return DlsListTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}

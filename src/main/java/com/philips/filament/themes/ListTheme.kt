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
        containerColor = colorTokens.defaultTokens.surface.first,
        boundaryColor = colorTokens.defaultTokens.none,
        brandFont = colorTokens.defaultTokens.text.third,
        captionFont = colorTokens.defaultTokens.text.third,
        iconColor = colorTokens.defaultTokens.text.sixth,
        chevronColor = colorTokens.defaultTokens.text.sixth
    )

    // A single padding value from layoutTokens.second covers the list item. Icon size and radius
    // match the top navigation theme.
    val sizeValues = DlsListSizeTokens(
        paddingValues = DlsListSizePaddingTokens(padding = sizeTokens.layoutTokens.second),
        iconSize = sizeTokens.iconSizes.first,
        radius = sizeTokens.radiusTokens.fourth
    )

    // Four distinct fonts are used: headlineLarge for the headline, captionMedium for the caption,
    // overlineSmall for supporting text and titleXLarge for the highlighted label.
    val typographyValues = DlsListTypographyTokens(
        headlineFont = typographyTokens.headlineLarge,
        captionFont = typographyTokens.captionMedium,
        supportingCaptionFont = typographyTokens.overlineSmall,
        highlightedLabelFont = typographyTokens.titleXLarge
    )


    return DlsListTokens(
        colorValues = colorValues,
        sizeValues = sizeValues,
        typographyValues = typographyValues
    )
}

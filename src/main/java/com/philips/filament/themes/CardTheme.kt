/*
 * Builds card tokens for horizontal, vertical and list layouts that share one padding, one colour
 * set, a medium corner radius and a compact border width, while each layout gets its own spacing
 * and typography group. Everything is read from the three token scales passed in, so the result
 * changes only with them.
 */
package com.philips.filament.themes

import androidx.compose.foundation.layout.PaddingValues
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import app.typography.TypographyScale
import ralvitia.DlsCardColorTokens
import ralvitia.DlsCardSizeTokens
import ralvitia.DlsCardTokens
import ralvitia.DlsCardTypographyTokens
import ralvitia.DlsCardVariantSizeTokens
import ralvitia.DlsCardVariantTypographyTokens
import ralvitia.DlsListCardSizeTokens

/**
 * Internal, so only callers in the same module can build card tokens.
 */
internal fun createCardTheme(
    colorTokens: DlsColorTokens,
    sizeTokens: DlsSizeTokens,
    typographyTokens: TypographyScale,
): DlsCardTokens {

     // A single PaddingValues is shared by all three layouts, with tier4 on start, end and top and
     // tier6 at the bottom; changing it changes every card layout.
     val padding = PaddingValues(
         start = sizeTokens.layoutTokens.tier4,
         end = sizeTokens.layoutTokens.tier4,
         top = sizeTokens.layoutTokens.tier4,
         bottom = sizeTokens.layoutTokens.tier6
    )

    // The brand colour comes from exception.tick, not from the text scale used for information
    // and icon.
    val colorValues = DlsCardColorTokens(
        background = colorTokens.defaultTokens.surface.main,
        border = colorTokens.defaultTokens.container.border.inverted,
        headline = colorTokens.defaultTokens.text.informative,
        supportingText = colorTokens.defaultTokens.text.secondary,
        chevron = colorTokens.defaultTokens.exception.tick,
    )

    // The horizontal and vertical groups are identical. The list card differs only in textSpacing
    // (gridTokens.right instead of top) and adds budgeSize and imageSize from outlineTokens.
    val sizeValues = DlsCardSizeTokens(
        horizontalCard = DlsCardVariantSizeTokens(
            padding = padding,
            contentSpacing = sizeTokens.iconSizes.large,
            textSpacing = sizeTokens.gridTokens.top
        ),
        verticalCard = DlsCardVariantSizeTokens(
            padding = padding,
            contentSpacing = sizeTokens.iconSizes.large,
            textSpacing = sizeTokens.gridTokens.top
        ),
        listCard = DlsListCardSizeTokens (
            padding = padding,
            contentSpacing = sizeTokens.iconSizes.large,
            textSpacing = sizeTokens.gridTokens.right,
            budgeSize = sizeTokens.outlineTokens.right,
            imageSize = sizeTokens.outlineTokens.startPadding
        ),
        cornerRadius = sizeTokens.radiusTokens.medium,
        borderWidth = sizeTokens.smallSizes.compact
    )

    // Body is labelSmall and supportingText titleXLarge in every layout; only headline and
    // overline vary: headlineLarge/labelLarge for horizontal, displaySmall/titleXLarge for
    // vertical and headlineMedium/labelSmall for list.
    val typographyValues = DlsCardTypographyTokens(
        horizontalCard = DlsCardVariantTypographyTokens(
            body = typographyTokens.labelSmall,
            headline = typographyTokens.headlineLarge,
            overline = typographyTokens.labelLarge,
            supportingText = typographyTokens.titleXLarge
        ),
        verticalCard = DlsCardVariantTypographyTokens(
            body = typographyTokens.labelSmall,
            headline = typographyTokens.displaySmall,
            overline = typographyTokens.titleXLarge,
            supportingText = typographyTokens.titleXLarge
        ),
        listCard = DlsCardVariantTypographyTokens(
            body = typographyTokens.labelSmall,
            headline = typographyTokens.headlineMedium,
            overline = typographyTokens.labelSmall,
            supportingText = typographyTokens.titleXLarge
        )
    )

    return DlsCardTokens(
        color = colorValues,
        size = sizeValues,
        typography = typographyValues
    )
}

/*
 * Builds scaffold tokens from a single background color, container.background.secondary.default,
 * passed by position, and a size group. The two are combined into ScaffoldTokens.
 */
package com.philips.filament.themes

import androidx.compose.ui.unit.dp
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import scaffoldtokens.ScaffoldColorTokens
import scaffoldtokens.ScaffoldDimensionTokens
import scaffoldtokens.ScaffoldSizeTokens
import scaffoldtokens.ScaffoldTokens

fun createScaffoldTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens): ScaffoldTokens {
    val scaffoldColorTokens = ScaffoldColorTokens(
        colorTokens.defaultTokens.container.background.secondary.default
    )
    // Only contentHorizontalPadding follows the size scale. contentTopPadding is fixed at 0.dp and
    // padding at 8.dp, so changes to the theme's size tokens do not move them.
    val scaffoldLayoutTokens = ScaffoldSizeTokens(
        size = ScaffoldDimensionTokens(
            contentHorizontalPadding = sizeTokens.layoutTokens.tier5,
            contentTopPadding = 0.dp
        ),
        padding = 8.dp
    )
    val scaffoldTokens = ScaffoldTokens(
        scaffoldColorTokens = scaffoldColorTokens,
        scaffoldSizeTokens = scaffoldLayoutTokens
    )
    return scaffoldTokens
}

package com.philips.filament.themes

import androidx.compose.ui.unit.dp
import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import scaffold.ScaffoldColorTokens
import scaffold.ScaffoldLayoutTokens
import scaffold.ScaffoldSizeTokens
import scaffold.ScaffoldTokens

fun createScaffoldTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens): ScaffoldTokens {
    val scaffoldColorTokens = ScaffoldColorTokens(
        colorTokens.defaultTokens.container.background.secondary
    )
    // The top content padding is fixed at 0 dp and the bottom sheet elevation at 8 dp. Neither
    // follows sizeTokens; only the horizontal padding does.
    val scaffoldLayoutTokens = ScaffoldLayoutTokens(
        scaffoldSizeTokens = ScaffoldSizeTokens(
            contentHorizontalPadding = sizeTokens.layoutTokens.tier5,
            contentTopPadding = 0.dp
        ),
        bottomSheetElevation = 8.dp
    )
    val scaffoldTokens = ScaffoldTokens(
        scaffoldColorTokens = scaffoldColorTokens,
        scaffoldLayoutTokens = scaffoldLayoutTokens
    )
    return scaffoldTokens
}

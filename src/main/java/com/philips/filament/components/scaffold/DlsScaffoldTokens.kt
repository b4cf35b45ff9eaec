/*
 * Provides placeholder scaffold color and size tokens through a static composition local.
 */
package com.philips.filament.components.scaffold

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

import scaffoldtokens.ScaffoldTokens
import scaffoldtokens.ScaffoldColorTokens
import scaffoldtokens.ScaffoldDimensionTokens
import scaffoldtokens.ScaffoldSizeTokens

import androidx.compose.ui.unit.Dp

/**
 * Because this local is static, changing the provided value recomposes the whole provided subtree
 * instead of tracking individual readers.
 */
val LocalScaffoldTokens = staticCompositionLocalOf { DefaultScaffoldTokens }

val DefaultScaffoldTokens = ScaffoldTokens(
    ScaffoldColorTokens(color = Color.Unspecified),
    ScaffoldSizeTokens(size = ScaffoldDimensionTokens(Dp.Unspecified, Dp.Unspecified), padding = Dp.Unspecified)
)

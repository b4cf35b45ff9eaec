package com.philips.filament.components.scaffold

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.d0_2

import scaffoldtokens.ScaffoldTokens
import scaffoldtokens.ScaffoldColorTokens
import scaffoldtokens.ScaffoldDimensionTokens
import scaffoldtokens.ScaffoldSizeTokens

import n1.h_2

/**
 * Static local: providing a new value recomposes the whole provided subtree, not just readers.
 */
val LocalScaffoldTokens = staticCompositionLocalOf { DefaultScaffoldTokens }

val DefaultScaffoldTokens = ScaffoldTokens(
    ScaffoldColorTokens(color = d0_2.b.e()),
    ScaffoldSizeTokens(size = ScaffoldDimensionTokens(h_2.c.b(), h_2.c.b()), padding = h_2.c.b())
)

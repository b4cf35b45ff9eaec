package com.philips.filament.components.ratings

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.d0_2

import ratingstokens.RatingsColorTokens
import ratingstokens.RatingsSizeTokens
import ratingstokens.RatingsTokens

import n1.h_2

/**
 * The lambda runs only on a read with no provider, after DefaultRatingsTokens is initialized.
 */
val LocalRatingsTokens = compositionLocalOf { DefaultRatingsTokens }
val DefaultRatingsTokens = RatingsTokens(
    RatingsColorTokens(d0_2.b.e(), d0_2.b.e()),
    RatingsSizeTokens(h_2.c.b(), h_2.c.b(), h_2.c.b(), h_2.c.b())
)

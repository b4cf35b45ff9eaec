/*
 * Exposes placeholder ratings tokens through a composition local that can be read without any
 * provider.
 */
package com.philips.filament.components.ratings

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

import ratingstokens.RatingsColorTokens
import ratingstokens.RatingsSizeTokens
import ratingstokens.RatingsTokens

import androidx.compose.ui.unit.Dp

/**
 * The lambda runs lazily, so it can refer to DefaultRatingsTokens even though that property is
 * declared below it.
 */
val LocalRatingsTokens = compositionLocalOf { DefaultRatingsTokens }
val DefaultRatingsTokens = RatingsTokens(
    RatingsColorTokens(Color.Unspecified, Color.Unspecified),
    RatingsSizeTokens(Dp.Unspecified, Dp.Unspecified, Dp.Unspecified, Dp.Unspecified)
)

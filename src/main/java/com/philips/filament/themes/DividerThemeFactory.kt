/*
 * Builds the ratings token set by pairing a two-color group, taken from the container and signal
 * backgrounds, with a size group read from the padding and icon scales. The result is returned as
 * one RatingsTokens.
 */
package com.philips.filament.themes

import app.dls.color.DlsColorTokens
import app.dimensions.DlsSizeTokens
import ratingstokens.RatingsColorTokens
import ratingstokens.RatingsSizeTokens
import ratingstokens.RatingsTokens

/**
 * Builds ratings tokens. Active items take the success signal color, and inactive items take the
 * subtle background color.
 */
fun createRatingsTokens(colorTokens: DlsColorTokens, sizeTokens: DlsSizeTokens): RatingsTokens {
    val ratingsColorTokens = RatingsColorTokens(
        inactiveColor = colorTokens.defaultTokens.container.background.support.default,
        activeColor = colorTokens.defaultTokens.signal.background.success
    )
    // padding, iconTextSpacing and size step down the padding scale (large, medium, small), while
    // space reads iconSizes.large.
    val ratingsSizesTokens = RatingsSizeTokens(
        padding = sizeTokens.paddingTokens.large,
        iconTextSpacing = sizeTokens.paddingTokens.medium,
        size = sizeTokens.paddingTokens.small,
        space = sizeTokens.iconSizes.large
    )
    val ratingsTokens = RatingsTokens(
        ratingsColorTokens = ratingsColorTokens,
        ratingsSizesTokens = ratingsSizesTokens
    )
    return ratingsTokens
}

/*
 * Builds the carousel tokens, whose only value is the spacing between items, taken from the
 * compact icon size.
 */
package com.philips.filament.themes

import app.dimensions.DlsSizeTokens
import carousel.CarouselSizesTokens
import carousel.CarouselTokens

fun createCarouselTheme(
    sizeTokens: DlsSizeTokens
): CarouselTokens {

    val sizeValues = CarouselSizesTokens(
        spaceBetween = sizeTokens.iconSizes.compact
    )

    return CarouselTokens(
        size = sizeValues
    )
}

/*
 * Keeps one default CarouselTokens whose spacing is unspecified, and exposes it directly and as a
 * composition local that falls back to it.
 */
package com.philips.filament.components.carousel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import carousel.CarouselSizesTokens
import carousel.CarouselTokens

/**
 * The default lambda runs lazily, so it can name carouselTokens even though that is declared
 * below.
 */
private val LocalCarouselTokens = compositionLocalOf { carouselTokens }

private val carouselTokens = CarouselTokens(
    size = CarouselSizesTokens(
        spaceBetween = Dp.Unspecified,
    ),
)

public fun getCarouselTokens(): CarouselTokens = carouselTokens
public fun getLocalCarouselTokens(): ProvidableCompositionLocal<CarouselTokens> = LocalCarouselTokens

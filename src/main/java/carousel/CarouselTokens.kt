package carousel

/**
 * Size tokens of the carousel.
 */
data class CarouselTokens(
    val size: CarouselSizesTokens,
)

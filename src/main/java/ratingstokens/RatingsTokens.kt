package ratingstokens

/**
 * Color and size tokens of the ratings component.
 */
data class RatingsTokens(
    val ratingsColorTokens: RatingsColorTokens,
    val ratingsSizesTokens: RatingsSizeTokens,
)

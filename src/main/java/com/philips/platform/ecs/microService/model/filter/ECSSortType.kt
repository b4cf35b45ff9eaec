package com.philips.platform.ecs.microService.model.filter

/**
 * The orders the catalogue can be sorted in.
 */
enum class ECSSortType {
    priceAscending, priceDescending, discountPercentageAscending, discountPercentageDescending, topRated
}

package com.philips.platform.ecs.microService.model.filter

/**
 * The catalogue's filter: the sort order and the stock levels to show.
 */
data class ProductFilter(var sortType: ECSSortType? = null, var stockLevelSet: HashSet<ECSStockLevel>? = null)

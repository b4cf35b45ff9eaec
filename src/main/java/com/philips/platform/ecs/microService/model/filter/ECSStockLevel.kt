package com.philips.platform.ecs.microService.model.filter

/**
 * The stock levels the catalogue can be filtered by.
 */
enum class ECSStockLevel {
    InStock, LowStock, OutOfStock
}

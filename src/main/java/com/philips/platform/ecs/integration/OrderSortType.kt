package com.philips.platform.ecs.integration

/**
 * DATE carries the string "byDate" in its private type field.
 */
enum class OrderSortType(private var type: String) {

    DATE("byDate")
}

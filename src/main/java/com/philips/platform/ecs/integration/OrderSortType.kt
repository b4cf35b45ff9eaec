package com.philips.platform.ecs.integration

/**
 * DATE carries the string "byDate" in its type field, the value sent as the sort.
 */
enum class OrderSortType(val type: String) {

    DATE("byDate")
}

/*
 * A distance given as a numeric value with a separate unit string.
 */
package com.philips.platform.ecs.microService.model.collectionPoints

data class Distance(
    val unit: String?,
    val value: Double?
)

/*
 * Wraps a list of collection points, which may itself be null.
 */
package com.philips.platform.ecs.microService.model.collectionPoints

data class CollectionPoints(
    val collectionPoints: List<CollectionPoint>?,
)

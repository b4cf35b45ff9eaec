/*
 * One collection point; Gson fills collectionPointId from the JSON field named "id".
 */
package com.philips.platform.ecs.microService.model.collectionPoints

import com.google.gson.annotations.SerializedName

data class CollectionPoint(
    val attributes: Attributes?,
    @SerializedName("id")
    val collectionPointId: Int?,
    val type: String?
)

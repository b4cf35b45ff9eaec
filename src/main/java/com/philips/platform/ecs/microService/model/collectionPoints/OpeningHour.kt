package com.philips.platform.ecs.microService.model.collectionPoints

import com.google.gson.annotations.SerializedName

/**
 * Data class to represent opening hours of collection point
 */
data class OpeningHour(
    @SerializedName("open")
    val openingTime: String?,
    @SerializedName("close")
    val closingTime: String?
)

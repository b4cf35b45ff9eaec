/*
 * Location details of a collection point; each openingHours entry maps a string key to an
 * OpeningHour.
 */
package com.philips.platform.ecs.microService.model.collectionPoints

import com.philips.platform.ecs.microService.model.common.Address

data class Attributes(
    val address: Address?,
    val distance: Distance?,
    val latitude: Double?,
    val longitude: Double?,
    val openingHours: List<Map<String, OpeningHour>>?
)

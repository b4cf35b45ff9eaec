/*
 * Holds the postal code, delivery mode and distance unit for one request; each distance unit
 * carries a short string code.
 */
package com.philips.platform.ecs.integration

import com.philips.platform.ecs.microService.model.cart.DeliveryMode

class CollectionPointsInput(val postalCode: String, val deliveryMode: DeliveryMode, val distanceUnit: DistanceUnit) {

    enum class DistanceUnit(val unit: String) {
        KILOMETRE("KM"),
        MILE("MI")
    }
}

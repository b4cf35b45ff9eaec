/*
 * Groups a required rate plan and subscription id with an optional resume date.
 */
package com.philips.platform.ecs.microService.model.subscription

data class Attributes(
    var ratePlanId: String,
    var resumeDate: String? = null,
    var subscriptionId: String
)

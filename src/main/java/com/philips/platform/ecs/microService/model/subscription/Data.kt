/*
 * Pairs a required Attributes value with a required type string.
 */
package com.philips.platform.ecs.microService.model.subscription

data class Data(
    var attributes: Attributes,
    var type: String
)

/*
 * Immutable pairing of a model name with its CTN.
 */
package com.philips.cdp.ohc.utility.productconfig

data class DeviceModel(
        val modelName: String,
        val modelCtn: String
)

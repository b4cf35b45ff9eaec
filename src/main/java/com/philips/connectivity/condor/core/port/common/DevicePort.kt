package com.philips.connectivity.condor.core.port.common

import com.philips.connectivity.condor.core.port.CondorPort

/**
 * The purpose of this class is to hold data that represents a single [DevicePort]
 * exposed by a Device.
 */
open class DevicePort protected constructor() : CondorPort<DevicePortProperties>(
    null
) {

    /**
     * Fixed values; a subclass inherits port name "device" and product id 1 unless it overrides
     * them.
     */
    override fun getCondorPortName(): String? = "device"

    override fun getCondorProductId(): Int = 1
}

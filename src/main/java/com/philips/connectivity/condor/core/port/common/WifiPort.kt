package com.philips.connectivity.condor.core.port.common

import com.philips.connectivity.condor.core.port.CondorPort

/**
 * The purpose of this class is to hold information that represent a device
 * WiFi control elements.
 */
class WifiPort protected constructor() :
    CondorPort<WifiPortProperties>(null) {
    /**
     * Fixed port name "wifi" and product id 0; the class is not open, so nothing can override
     * them.
     */
    override fun getCondorPortName(): String? = "wifi"

    override fun getCondorProductId(): Int = 0

}

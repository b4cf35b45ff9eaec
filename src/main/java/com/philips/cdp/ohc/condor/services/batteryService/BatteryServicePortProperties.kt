/*
 * Holds battery readings that Gson maps from the named JSON keys. Each stays null when its key is
 * absent, and private setters block outside writes.
 */
package com.philips.cdp.ohc.condor.services.batteryService

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class BatteryServicePortProperties : CondorPortProperties {
    @SerializedName("BatteryMV")
    var batteryVoltage: Int? = null
        private set

    @SerializedName("BatteryPercent")
    var batteryLevel: Int? = null
        private set
}

/*
 * The payload for the sensor port; Gson maps each nullable field to the capitalized JSON key in
 * its annotation.
 */
package com.philips.cdp.ohc.condor.services.sensordata

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class SensorPortProperties : CondorPortProperties {

    @SerializedName("Control")
    var control: Int? = null

    @SerializedName("Sensors")
    var sensors: Int? = null

    @SerializedName("Types")
    var types: Int? = null
}

/*
 * Holds the diagnostics port's values, which Gson fills from the JSON keys named in each
 * SerializedName. A field stays null when its key is absent, and the private setters leave
 * deserialization as the only writer.
 */
package com.philips.cdp.ohc.condor.services.deviceDiagnosticsService

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class DeviceDiagnosticsPortProperties: CondorPortProperties {
    @SerializedName("PErrors")
    var errorValuePersistent: Int? = null
        private set

    @SerializedName("VErrors")
    var errorValueVolatile: Int? = null
        private set

    @SerializedName("ExternalFlash")
    var externalFlash: IntArray? = null
        private set

    @SerializedName("InvalidCharger")
    var invalidChargerCount: IntArray? = null
        /**
         * The handler reads only index 2 of this array.
         */
        private set

    @SerializedName("PressureSensor")
    var pressureSensor: Int? = null
        private set
}

/*
 * Models the RoutineStatus payload under the JSON keys SessionID, Length, Mode, Duration and
 * Intensity. Every field is nullable, so keys missing from a message stay null.
 */
package com.philips.cdp.ohc.condor.services.routinestatus

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class RoutineStatusPortProperties : CondorPortProperties {

    /**
     * The private setter leaves this field to deserialization; callers can only read it.
     */
    @SerializedName("SessionID")
    var sessionId: Int? = null
        private set

    @SerializedName("Length")
    var routineLength: Int? = null
        private set

    @SerializedName("Mode")
    var routineNumber: Int? = null
        private set

    @SerializedName("Duration")
    var brushingTime: Int? = null
        private set

    /**
     * This is the one field with a public setter, which is why writes from the handler carry only
     * the intensity.
     */
    @SerializedName("Intensity")
    var intensity: Int? = null
}

/*
 * Holds the Zalvoria port's properties, which Gson fills from the JSON keys in each
 * SerializedName; every field is nullable and stays null when its key is absent.
 */
package com.philips.cdp.ohc.condor.services.zalvoria

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class ZalvoriaPortProperties : CondorPortProperties {

    @SerializedName("HandleState")
    var handleState: Int? = null

    /**
     * The field name differs from its JSON key UserModePos.
     */
    @SerializedName("UserModePos")
    var senseIQPos: Int? = null
        private set

    @SerializedName("UserMode")
    var senseIQMode: Array<Int>? = null

    @SerializedName("HandleTime")
    var handleTime: Int? = null

    @SerializedName("RoutineIDs")
    var routineIDs: Array<Int>? = null
        private set

    @SerializedName("PhysModes")
    var physModes:Int? = null
        private set
}

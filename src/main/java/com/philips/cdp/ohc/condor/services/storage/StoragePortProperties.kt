/*
 * Maps storage port fields to the JSON keys named by SerializedName. latestID and sessionCount
 * have private setters that no code here calls, so only deserialization fills them.
 */
package com.philips.cdp.ohc.condor.services.storage

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class StoragePortProperties : CondorPortProperties {

    @SerializedName("LatestID")
    var latestID: Int? = null
        private set

    @SerializedName("Count")
    var sessionCount: Int? = null
        private set

    @SerializedName("ID")
    var activeSessionId: Int? = null

    @SerializedName("Type")
    var sessionType: Int? = null

    @SerializedName("Control")
    var sacp: Int? = null
}

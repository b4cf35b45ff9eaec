/*
 * Gson-mapped GDPR consent settings: enabled unless the JSON says otherwise, plus a map from
 * consent name to flag.
 */
package com.philips.cdp.ohc.pririren.productconfigutil

import com.google.gson.annotations.SerializedName

class GDPRConsents {
    @get:JvmName("getIsEnabled")
    @SerializedName("enable")
    val isEnabled = true

    @SerializedName("consents")
    val consentsList: Map<String, Boolean>?=null
}

package com.philips.connectivity.condor.core.port.common

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

/**
 * The purpose of this class is to hold data that represent the current security key of
 * a Device. It also holds next security key.
 */
class SecurityPortProperties : CondorPortProperties {
    /**
     * The annotation and the constant share one literal, so renaming KEY also changes the JSON key
     * that is read.
     */
    @SerializedName(KEY)
    val key: String? = null

    @SerializedName(NEXT_KEY)
    val nextKey: String? = null

    companion object {
        const val KEY = "key"
        const val NEXT_KEY = "nextkey"
    }
}

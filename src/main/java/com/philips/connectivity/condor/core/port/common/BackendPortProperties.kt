package com.philips.connectivity.condor.core.port.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

/**
 * The purpose of this class is to hold data that hold information about Backend access
 * exposed by a Device.
 */
class BackendPortProperties : CondorPortProperties {
    /**
     * Gets client version
     *
     * @return clientVersion
     */
    @SerializedName("clientversion")
    val clientVersion: String? = null

    /**
     * Gets dcs state
     *
     * @return dcsState
     */
    @SerializedName("dcs-state")
    val dcsState: String? = null

    /**
     * Gets list of backend errors
     *
     * @return error
     */
    @SerializedName("error")
    val error: @JvmSuppressWildcards List<BackendError>? = null

    /**
     * Gets lastSignOn
     *
     * @return lastSignOn
     */
    @SerializedName("lastsignon")
    val lastSignon: String? = null

    /**
     * Nullable so a missing "dcsenabled" field stays distinct from an explicit false; callers read
     * it only through isDcsEnabled().
     */
    @SerializedName("dcsenabled")
    private var mIsDcsEnabled: Boolean? = null

    /**
     * Gets isDcsEnabled. Returns true if Dcs is enabled but true of value is absent.
     */
    fun isDcsEnabled(): Boolean {
        // Absent counts as enabled: null and true both give true, and only an explicit false gives
        // false.
        return mIsDcsEnabled ?: true
    }

    /**
     * Sets isDcsEnabled
     */
    fun setDcsEnabled(isDcsEnabled: Boolean) {
        // Accepts only a non-null Boolean, so once set, the absent state cannot be restored and
        // the default of true no longer applies.
        mIsDcsEnabled = isDcsEnabled
    }

    /**
     * Gets region
     *
     * @return region
     */
    @SerializedName("region")
    var region: String? = null

    /**
     * Gets supported regions
     *
     * @return supportedRegions
     */
    @SerializedName("supportedregions")
    val supportedRegions: List<String>? = null

    /**
     * Gets backend url
     *
     * @return url
     */
    @SerializedName("url")
    val url: String? = null

    /**
     * Error data class.
     *
     * @property method Gets method
     * @property code Gets code
     * @property time Gets time
     */
    @Keep
    data class BackendError constructor(
        val method: Int? = null,
        val code: Int? = null,
        val time: String? = null
    )
}

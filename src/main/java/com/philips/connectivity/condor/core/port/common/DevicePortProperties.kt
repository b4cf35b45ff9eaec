package com.philips.connectivity.condor.core.port.common

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

/**
 * The purpose of this class is to hold device information data that represent an [DevicePortProperties] device.
 */
open class DevicePortProperties : CondorPortProperties {
    /**
     * Gets ctn
     *
     * @return ctn
     */
    val ctn: String? = null

    /**
     * Null means absent; isAllowPairing then reports true, and no setter here ever changes it.
     */
    @SerializedName("allowpairing")
    private var mAllowPairing: Boolean? = null

    /**
     * Nullable so a missing "allowuploads" field stays distinct from an explicit false.
     */
    @SerializedName("allowuploads")
    private var mAllowUploads: Boolean? = null

    /**
     * Gets modelName
     *
     * @return modelName
     */
    @SerializedName("modelname")
    val modelName: String? = null

    /**
     * Gets modelId
     *
     * @return modelId
     */
    val modelid: String? = null

    /**
     * Gets name
     *
     * @return name
     */
    /**
     * Sets name
     */
    var name: String? = null

    /**
     * Gets productName
     *
     * @return productName
     */
    @SerializedName("productname")
    val productName: String? = null

    /**
     * Gets productVersion
     *
     * @return productVersion
     */
    @SerializedName("productversion")
    val productVersion: String? = null

    /**
     * Gets serial
     *
     * @return serial
     */
    val serial: String? = null

    /**
     * Gets swVersion
     *
     * @return swVersion
     */
    /**
     * Sets swVersion
     */
    @SerializedName("swversion")
    var swVersion: String? = null

    /**
     * Gets type
     *
     * @return type
     */
    val type: String? = null

    /**
     * Gets udi
     *
     * @return udi
     */
    val udi: String? = null

    /**
     * Gets wifiCountry
     *
     * @return wifiCountry
     */
    @SerializedName("wificountry")
    val wifiCountry: String? = null

    /**
     * Gets allowUploads. Return true if AllowUploads is enabled but true of value is absent.
     */
    fun areUploadsAllowed(): Boolean {
        // Absent counts as allowed; only an explicit false disallows uploads.
        return mAllowUploads ?: true
    }

    /**
     * Sets allowUploads
     */
    var allowUploads: Boolean
        get() = areUploadsAllowed()
        set(allowUploads) {
            // Stores a non-null value, so after any assignment the absent-means-true default no
            // longer applies and null cannot be put back.
            mAllowUploads = allowUploads
        }

    /**
     * Returns isAllowPairing. Return true if IsAllowPairing is enabled but true of value is absent.
     */
    val isAllowPairing: Boolean
        get() = mAllowPairing ?: true
}

package com.philips.connectivity.condor.core.port.common

import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

/**
 * The purpose of this class is to hold data from HsdpPairingPort.
 */
class HsdpPairingPortProperties : CondorPortProperties {
    /**
     * Gets HSDP id
     *
     * @return hsdpId
     */
    @SerializedName("hsdpid")
    val hsdpId: String? = null

    /**
     * Gets previous action
     *
     * @return previousAction
     */
    @SerializedName("previousaction")
    val previousAction: Action? = null

    /**
     * Gets previousResult flag
     *
     * @return true if operation was successful
     */
    @SerializedName("previousresult")
    val previousResult: Boolean? = null

    /**
     * Unlike the other flags in these classes, null is returned as is, so callers must handle an
     * unknown outcome instead of getting a default.
     */
    fun isPreviousOperationSuccessful(): Boolean? {
        return previousResult
    }

    /**
     * Gets previous trustee id
     *
     * @return previousTrustee
     */
    @SerializedName("previoustrustee")
    val previousTrustee: String? = null

    /**
     * Gets previous type
     *
     * @return previousType
     */
    @SerializedName("previoustype")
    val previousType: String? = null

    val semantics: String? = null

    /**
     * Action Enum
     */
    enum class Action {
        /**
         * The payload carries "Pair" and "Unpair", so these names, not the enum constant names,
         * must match it.
         */
        @SerializedName("Pair")
        PAIR,
        @SerializedName("Unpair")
        UNPAIR
    }
}

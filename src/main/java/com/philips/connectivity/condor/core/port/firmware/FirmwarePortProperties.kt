/*
 * Holds a firmware port's properties as read by Gson through the serialized names, with every
 * field nullable so an absent key stays null. The getters then fill in defaults. Upgrade and
 * download are allowed unless the key says otherwise, and a missing or negative progress reads as
 * 0. A missing state reads as UNKNOWN, and an update counts as available when upgrade is
 * non-empty.
 */
package com.philips.connectivity.condor.core.port.firmware

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.philips.connectivity.condor.core.port.CondorPortProperties

class FirmwarePortProperties : CondorPortProperties {
    @SerializedName("state")
    private var mState: FirmwarePortState? = null

    @SerializedName("progress")
    private var progressValue: Int? = null

    @SerializedName("canupgrade")
    private var mCanUpgrade: Boolean? = null

    /**
     * An absent canupgrade key counts as allowed.
     */
    fun canUpgrade(): Boolean = mCanUpgrade ?: true

    @SerializedName("candownload")
    var mCanDownload: Boolean? = null
        private set

    var version: String? = null
    var upgrade: String? = null
    var size: Int? = null
    var data: ByteArray? = null
    var name: String? = null
        private set

    @SerializedName("maxchunksize")
    var maxChunkSize: Int? = null
        private set

    @SerializedName("statusmsg")
    var statusMessage: String? = null
        private set

    var versions: Map<String, String>? = null

    @SerializedName("mandatory")
    var isMandatory: Boolean? = null

    /**
     * A value of -5 or a missing value both read as 0.
     */
    val progress: Int
        get() = Math.max(0, progressValue ?: 0)

    val isUpdateAvailable: Boolean
        get() = !TextUtils.isEmpty(upgrade)

    fun canDownload(): Boolean = mCanDownload ?: true

    var state: FirmwarePortState
        get() = mState ?: FirmwarePortState.UNKNOWN
        set(value) {
            // Writing UNKNOWN clears the field, so the stored value looks the same as one that was
            // never sent.
            mState = if (value == FirmwarePortState.UNKNOWN) null else value
        }

    enum class FirmwarePortState {
        @SerializedName("idle")
        IDLE,
        @SerializedName("preparing")
        PREPARING,
        @SerializedName("downloading")
        DOWNLOADING,
        @SerializedName("checking")
        CHECKING,
        @SerializedName("ready")
        READY,
        /**
         * Both "go" and "programming" read as PROGRAMMING; Gson writes it back as "go".
         */
        @SerializedName("go", alternate = ["programming"])
        PROGRAMMING,
        /**
         * All three spellings read as CANCELING, which Gson writes as "cancel".
         */
        @SerializedName("cancel", alternate = ["canceling", "cancelling"])
        CANCELING,
        @SerializedName("error")
        ERROR,
        @SerializedName("unknown")
        UNKNOWN
    }
}

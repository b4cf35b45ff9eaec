/*
 * Holds one session's usage seconds, serial, factory mode and ring id for JSON export. Factory
 * mode and ring id are nullable, and the default Gson instance used for export leaves null fields
 * out of the output.
 */
package com.philips.cdp.ohc.pririren.data_extraction.elvivik

import com.google.gson.annotations.SerializedName

data class ElviVikData(
    @SerializedName("sessionId")
    private val sessionId: Int,
    @SerializedName("elviVikUsageInSec")
    private val elviVikUsageInSec: Int,
    @SerializedName("elviVikSerialNumber")
    private val elviVikSerialNumber: String,
    @SerializedName("elviVikFactoryMode")
    private val elviVikFactoryMode: String?,
    @SerializedName("elviVikRingId")
    private val elviVikRingId: Int?
)

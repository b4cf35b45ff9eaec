/*
 * Holds the flash-chip fields that DiagnosticsParser decodes from a four-byte array: a list of
 * status labels and three unsigned byte values from 0 to 255, serialized by Gson under the
 * annotated keys.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnosticService

import com.google.gson.annotations.SerializedName

data class ExternalFlashData(
    @SerializedName("commandStatus") var commandStatus: List<String>? = null,
    @SerializedName("manufacturersId") var manufacturersId: Int? = null,
    @SerializedName("deviceIdNumber") var deviceIdNumber: Int? = null,
    @SerializedName("deviceMemoryDensity") var deviceMemoryDensity: Int? = null
)

/*
 * Holds one diagnostics snapshot as nullable, mutable fields that DiagnosticsParser fills and Gson
 * turns into JSON, with each @SerializedName fixing the output key. A field stays null when no
 * value was received or its parser rejected it, and Gson leaves null fields out of its output by
 * default.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnosticService

import com.google.gson.annotations.SerializedName

data class DiagnosticServiceData(
    @SerializedName("errorValuesPersistent") var errorValuePersistent: List<String>? = null,
    @SerializedName("errorValuesVolatile") var errorValueVolatile: List<String>? = null,
    @SerializedName("invalidChargerDetection") var invalidChargerCount: InvalidChargerData? = null,
    @SerializedName("proximityValue") var proximityValue: ByteArray? = null,
    @SerializedName("externalFlash") var externalFlash: ExternalFlashData? = null,
    @SerializedName("pressureSensor") var pressureSensor: List<String>? = null,
    @SerializedName("debugInformation") var debugInformation: String? = null
)

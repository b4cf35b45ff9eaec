/*
 * Holds one decoded diagnostics record, filled field by field by DiagnosticsParser; null fields,
 * such as an unrecognised handle state, are left out under Gson's default settings.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnostics

import com.google.gson.annotations.SerializedName

class DiagnosticsData(
    @SerializedName("eventType")
    var eventType: String? = null,

    @SerializedName("handleState")
    var handleState: String? = null,

    @SerializedName("batteryInMilliVolts")
    var batteryInMilliVolts: Short? = null,

    @SerializedName("timestamp")
    var timestamp: String? = null,

    @SerializedName("payload")
    var payload: DiagnosticsPayload? = null
)

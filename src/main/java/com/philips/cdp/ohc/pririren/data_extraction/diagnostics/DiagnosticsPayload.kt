/*
 * Holds the event-specific part of a diagnostics record. Handle-state events fill the first nine
 * fields, BLE events fill only stackEventTypes and states, and any field left unfilled stays null.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnostics

import com.google.gson.annotations.SerializedName

/**
 * Count fields are Short even when read from a single byte, matching what readShort returns in
 * DiagnosticsParser.
 */
class DiagnosticsPayload(
    @SerializedName("backgroundAndBusyReasons")
    var backgroundAndBusyReasons: List<String>? = null,

    @SerializedName("wakeReasons")
    var wakeReasons: List<String>? = null,

    @SerializedName("batteryPercentage")
    var batteryPercentage: Short? = null,

    @SerializedName("proximityBaseline")
    var proximityBaseline: Short? = null,

    @SerializedName("proximityDelta")
    var proximityDelta: Short? = null,

    @SerializedName("proximityWakeCount")
    var proximityWakeCount: Short? = null,

    @SerializedName("proximityIDAC")
    var proximityIDAC: Short? = null,

    @SerializedName("previousHandleState")
    var previousHandleState: String? = null,

    @SerializedName("invalidChargerDetectionCount")
    var invalidChargerDetectionCount: Short? = null,

    @SerializedName("stackEventTypes")
    var stackEventTypes: List<String>? = null,

    @SerializedName("states")
    var states: List<String>? = null,
)

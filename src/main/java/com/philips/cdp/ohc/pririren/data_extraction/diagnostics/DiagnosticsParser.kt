/*
 * Decodes one diagnostics byte array into DiagnosticsData. A fixed header gives the event type,
 * handle state, battery millivolts and a timestamp in seconds. The event type then picks which
 * layout is read from byte 9 onward. Flag fields become name lists through FlagDecoder, and state
 * values become HandleState names.
 */
package com.philips.cdp.ohc.pririren.data_extraction.diagnostics

import app.ble.FlagDecoder
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.BytesReader.readInt
import com.philips.cdp.ohc.pririren.utils.BytesReader.readShort

object DiagnosticsParser {

    fun parseDiagnostics(data: ByteArray): DiagnosticsData? {
        val totalBytes = data.size

        // 21 bytes is what the handle-state layout needs, since its last field sits at index 20.
        // The same minimum also applies to BLE events, whose fields end at index 13.
        if (totalBytes < 21) return null

        // The argument pairs (1,1), (2,1), (3,2) and (5,4) cover bytes 1 to 8 without gaps, and
        // byte 0 is not read.
        val eventType = readShort(data, 1, 1)
        val handleState = readShort(data, 2, 1)
        val batteryMilliVolts = readShort(data, 3, 2)
        // Multiplying by a Long keeps the product from overflowing Int: 3,000,000 seconds becomes
        // 3,000,000,000 ms.
        val timestamp =
            readInt(data, 5, 4) * 1000L // seconds to milliseconds

        // Any event type other than 0 or 1 gives a null payload and the label "Unknown State".
        val diagnosticsPayload = when (eventType.toInt()) {
            0 -> parseHandleStateChange(data)
            1 -> parseBleStateChange(data)
            else -> null
        }

        val diagnosticsData = DiagnosticsData()
        diagnosticsData.eventType = describeEventType(eventType.toInt())
        // An unrecognised handle state value gives null here rather than an error.
        diagnosticsData.handleState = HandleState.fromValue(handleState.toInt())?.name
        diagnosticsData.batteryInMilliVolts = batteryMilliVolts
        diagnosticsData.timestamp =
            PririrenDateUtils.formatMillis(timestamp, "yyyy-MM-dd HH:mm:ss")
        diagnosticsData.payload = diagnosticsPayload

        return diagnosticsData
    }

    private fun parseBleStateChange(data: ByteArray): DiagnosticsPayload {
        val bleEventsStackFlags = readInt(data, 9, 4)
        val bleStates = readInt(data, 13, 1)

        val bleEventPayload = DiagnosticsPayload()
        val stackEventTypes = FlagDecoder.decodeBleEvents(bleEventsStackFlags)
        val states = FlagDecoder.decodeBleStates(bleStates)
        bleEventPayload.stackEventTypes = stackEventTypes
        bleEventPayload.states = states

        return bleEventPayload
    }

    private fun parseHandleStateChange(data: ByteArray): DiagnosticsPayload {
        // Bytes 9 to 20 are read back to back. The busy/background flags span two bytes and the
        // wake flags span one.
        val busyAndBgFlag = readInt(data, 9, 2)
        val wakeReasonsFlags = readInt(data, 11, 1)
        val batteryLevel = readShort(data, 12, 1)
        val proximityProjectedC = readShort(data, 13, 2)
        val proximityDellUps = readShort(data, 15, 2)
        val proximityDetectedCount = readShort(data, 17, 1)
        val proximityIDAC = readShort(data, 18, 1)
        val prevHandleState = readShort(data, 19, 1)
        val invalidChargerCount = readShort(data, 20, 1)

        val handleStateChangePayload = DiagnosticsPayload()
        val busyAndBgReasons = FlagDecoder.decodePeripheralFlags(busyAndBgFlag)
        val wakeReasons = FlagDecoder.decodeWakeupSources(wakeReasonsFlags)
        handleStateChangePayload.backgroundAndBusyReasons = busyAndBgReasons
        handleStateChangePayload.wakeReasons = wakeReasons
        handleStateChangePayload.batteryPercentage = batteryLevel
        handleStateChangePayload.proximityBaseline = proximityProjectedC
        handleStateChangePayload.proximityDelta = proximityDellUps
        handleStateChangePayload.proximityWakeCount = proximityDetectedCount
        handleStateChangePayload.proximityIDAC = proximityIDAC
        handleStateChangePayload.previousHandleState = HandleState.fromValue(prevHandleState.toInt())?.name
        handleStateChangePayload.invalidChargerDetectionCount = invalidChargerCount

        return handleStateChangePayload

    }

    private fun describeEventType(v: Int): String {
        return when (v) {
            0 -> "Handle State Change"
            1 -> "BLE State Change"
            else -> "Unknown State"
        }
    }
}

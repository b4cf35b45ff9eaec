package com.philips.cdp.ohc.pririren.ble

/**
 * One pressure packet from the handle's sensor stream, as SensorDataParser fills it: the state
 * byte, the packet's sequence number (left at 0 when the packet carries none) and the raw bytes.
 */
class PressureReading {
    var sequence: Int = 0
    var pressureState: Int = 0
    var packetBytes: ByteArray? = null

    /**
     * The state read as a Watson pressure result: 0 is WATSON_PRESSURE_GOOD, 1 WATSON_PRESSURE_HIGH.
     */
    val pressureResult: Int
        get() = pressureState
}

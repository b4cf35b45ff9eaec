package com.philips.cdp.ohc.pririren.ble

import app.brushing.HandleStateListener
import app.handle2.HandleCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.utility.datamodel.model.rawsensorpackets.RawSensorPackets
import com.philips.cdp.ohc.utility.log.PririrenLog
import firmware.FirmwareUpdateManager

/**
 * Reads one handle's routine values, handle state and sensor stream (set on the device as its
 * HandleCallback) and passes them to the session listener. Sensor packets are parsed and passed on
 * only while isSensorEnabled is true. With PRESSURE_FREQUENCY_ON_CHANGE a pressure reading is
 * passed on only when its state differs from the last one; with PRESSURE_FREQUENCY_10HZ every
 * reading is.
 */
class ImuSensorController(
    private val pressureFrequencyType: SensorDataParser.PressureFrequencyType
) : HandleCallback, ExtendedStateListener, SensorDataParser.RawSensorPacketListener {

    /**
     * Asked to check the charger error when the handle starts charging.
     */
    var handleService: HandleService? = null
    var isSensorEnabled = false

    private var listener: HandleStateListener? = null
    private var firmwareUpdater: FirmwareUpdateManager? = null
    private var lastPressureState = -1
    private val parser = SensorDataParser(this, this)

    fun setListener(listener: HandleStateListener?) {
        this.listener = listener
    }

    fun setHandleStateListener(firmwareUpdater: FirmwareUpdateManager?) {
        this.firmwareUpdater = firmwareUpdater
    }

    // HandleCallback: the values as the routine service reports them. The handle state also
    // serves the session listener.

    override fun onHandleStateChanged(handleState: HandleState) {
        if (handleState == HandleState.Charge) {
            handleService?.readErrorValueVolatile()
        }
        listener?.onHandleStateChanged(handleState)
        // After the session listener: the firmware state's searching dialog closes the open one before the
        // update's own state answers (an update cut short by a switched-on handle shows it was interrupted)
        firmwareUpdater?.onHandleStateChanged(handleState)
    }

    // The routine length.
    override fun onBrushingSessionId(sessionId: Int) = onProgressChanged(sessionId)

    // The routine number, the handle's mode.
    override fun onFlossingSessionId(sessionId: Int) = onIntensityChanged(sessionId)

    // The brushing time in seconds.
    override fun onTongueCleaningSessionId(sessionId: Int) = onTimeChanged(sessionId)

    // The session id of the routine running on the handle.
    override fun onMouthRinseSessionId(sessionId: Int) {
        onSessionIdChanged(sessionId)
        onScoreUpdate(sessionId)
    }

    // The intensity; the session listener has no callback for it.
    override fun onSessionCount(availableSessionCount: Int) {
        PririrenLog.d(TAG, "intensity: $availableSessionCount")
    }

    override fun onGyroDataReceived(gyroData: ByteArray) {
        if (isSensorEnabled) {
            parser.parse(gyroData)
        }
    }

    // RawSensorPacketListener: what the parser makes of the sensor stream.

    override fun onRawSensorPackets(rawSensorPackets: RawSensorPackets) = onRawSensorData(rawSensorPackets)

    override fun onPressureReading(pressureReading: PressureReading) {
        if (pressureFrequencyType == SensorDataParser.PressureFrequencyType.PRESSURE_FREQUENCY_ON_CHANGE
            && pressureReading.pressureState == lastPressureState) {
            return
        }
        lastPressureState = pressureReading.pressureState
        onBleEvent(pressureReading)
    }

    // ExtendedStateListener: every event goes on to the session listener.

    // The parser calls this for each gyro packet it accepts; there is nothing to pass on.
    override fun onDeviceLost() {}

    override fun onBleEvent(eventType: PressureReading?) = listener?.onBleEvent(eventType) ?: Unit
    override fun onConnected() = listener?.onConnected() ?: Unit
    override fun onDisconnected() = listener?.onDisconnected() ?: Unit
    override fun onIntensityChanged(intensity: Int) = listener?.onIntensityChanged(intensity) ?: Unit
    override fun onModeChanged(mode: Int) = listener?.onModeChanged(mode) ?: Unit
    override fun onScoreUpdate(score: Int) = listener?.onScoreUpdate(score) ?: Unit
    override fun onSessionIdChanged(sessionId: Int) = listener?.onSessionIdChanged(sessionId) ?: Unit
    override fun onTimeChanged(time: Int) = listener?.onTimeChanged(time) ?: Unit
    override fun onProgressChanged(progress: Int) = listener?.onProgressChanged(progress) ?: Unit
    override fun onRawSensorData(packets: RawSensorPackets?) = listener?.onRawSensorData(packets) ?: Unit
    override fun onStartRequested() = listener?.onStartRequested() ?: Unit
    override fun onPause() = listener?.onPause() ?: Unit
    override fun onResume() = listener?.onResume() ?: Unit
    override fun onFinish() = listener?.onFinish() ?: Unit
    override fun onStop() = listener?.onStop() ?: Unit
    override fun onReset() = listener?.onReset() ?: Unit

    companion object {
        private const val TAG = "ImuSensorController"
    }
}

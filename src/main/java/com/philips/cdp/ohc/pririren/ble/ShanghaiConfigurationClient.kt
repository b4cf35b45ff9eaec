package com.philips.cdp.ohc.pririren.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import callbacks.ResultCallback
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog
import listeners.BleStateListener
import zalvoria.ble.ZalvoriaDevice

internal open class ShanghaiConfigurationClient(
    private val context: Context,
    device: ZalvoriaDevice,
    private val elviVikDetailsListener: ElviVikDetailsListener,
) : SessionParseListener {

    /**
     * deviceServices can be null. The init block checks for that, but every other method uses !!
     * and throws if no services are present.
     */
    private val device = device.deviceServices
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Install the serial number listener that drives the rest of the configuration read flow.
     */
    init {
        if (this.device != null) {
            // Pushed serial updates run the same flow as the explicit read. Each update re-issues
            // all four dependent reads.
            this.device.navigateTo { elviVikSerialNumber -> applySerialNumber(elviVikSerialNumber) }
        }
    }

    /**
     * Read the brush head serial number, then start the device.
     */
    override fun onParseStart() {
        // The serial read is requested before start() is called.
        logSerialNumber()
        device!!.dismiss()
    }

    /**
     * Read the brush head lifetime usage and pass it to the listener on the main thread.
     *
     * @param lifeTimeUsageReadListener receives the usage on the main thread
     */
    override fun onSessionParsed(lifeTimeUsageReadListener: BleStateListener?) {
        // The usage is delivered through the main-thread handler. A null listener only throws
        // later, inside the posted runnable on the main thread.
        readAndLog(device!!::observeHeadStatus, "******** Brush Head Life Usage:") { usage ->
            mainHandler.post { lifeTimeUsageReadListener!!.onValueRead(usage) }
        }
    }

    /**
     * Read the brush head lifetime limit and forward it to the listener.
     */
    fun logLifeTimeLimit() {
        device!!.let {
            readAndLog({ callback -> it.observeProgress(callback) }, "******** Brush Head Serial Life Time Limit:") { lifeTimeLimit ->
                elviVikDetailsListener.onLifeTimeLimit(lifeTimeLimit)
            }
        }
    }

    /**
     * Read the brush head lifetime usage and forward it to the listener.
     */
    fun logLifeTimeUsage() {
        device!!.let {
            readAndLog({ callback -> it.observeHeadStatus(callback) }, "******** Brush Head Life Usage:") { lifeTimeUsage ->
                elviVikDetailsListener.onLifeTimeUsage(lifeTimeUsage)
            }
        }
    }

    /**
     * Read the brush head model identifier, persist it and forward it to the listener.
     */
    fun logModelId() {
        device!!.let {
            readAndLog({ callback -> it.observeElviVikCount(callback) }, "******** Brush Head Model Id:") { modelId ->
                val preferenceHelper = SharedPreferencesHelper.getInstance(context)
                // The model id is persisted before the listener hears about it, so listeners
                // reading preferences see the new value.
                val elviVikPreference = preferenceHelper.elviVikPreference
                elviVikPreference.elviVikModelId = modelId
                elviVikDetailsListener.onModelId(modelId)
            }
        }
    }

    /**
     * Read the brush head ring identifier, persist it and forward it to the listener.
     */
    fun logRingId() {
        device!!.let {
            readAndLog({ callback -> it.observeSessionsLeft(callback) }, "******** Brush Head Ring Id:") { ringId ->
                val preferenceHelper = SharedPreferencesHelper.getInstance(context)
                val elviVikPreference = preferenceHelper.elviVikPreference
                elviVikPreference.elviVikRingId = ringId
                elviVikDetailsListener.onRingId(ringId)
            }
        }
    }

    /**
     * Read the brush head serial number and start the derived configuration reads.
     */
    private fun logSerialNumber() {
        device!!.let {
            readAndLog({ callback ->(it.showMessage(callback)) }, "******** Brush Head Serial Number Update:") { elviVikSerialNumber -> applySerialNumber(elviVikSerialNumber) }
        }
    }

    /**
     * Read a device value, log it, and hand it to the supplied callback.
     *
     * @param read callback-driven device read
     * @param label log label for the read value
     * @param onValue callback to process the read value
     * @param <T>   value type returned by the device
     */
    private fun <T> readAndLog(
        read: (ResultCallback<T>) -> Unit,
        label: String,
        onValue: (T) -> Unit
    ) {
        // Each read gets its own LoggingReadListener. On error onValue is never called, so the
        // caller gets no callback at all.
        val callback = LoggingReadListener(label, onValue)
        read(callback)
    }

    /**
     * Update preferences and kick off the rest of the reads based on the serial number value.
     *
     * @param serialNumber brush head serial number
     */
    private fun applySerialNumber(serialNumber: String) {
        // The listener always receives the serial first, whichever branch follows.
        elviVikDetailsListener.onSerialNumber(serialNumber)
        // A serial of only '0' characters, or an empty one, means no RFID head. For example,
        // "0000" takes the else branch and "0010" triggers the four reads.
        if (isNonZeroSerial(serialNumber)) {
            logModelId()
            logRingId()
            logLifeTimeLimit()
            logLifeTimeUsage()
        } else {
            val preferenceHelper = SharedPreferencesHelper.getInstance(context)
            val elviVikPreference = preferenceHelper.elviVikPreference
            // The NON_RFID ordinal is stored as the model id, with ring id 0.
            elviVikPreference.elviVikModelId = PririrenConstants.BRUSH_HEAD_TYPES.NON_RFID.ordinal
            elviVikPreference.elviVikRingId = 0
            elviVikDetailsListener.onNonRfidElviVik()
        }
    }

    /**
     * Logs device read values before propagating them to the caller.
     *
     * @param <T> read value type
     */
    private class LoggingReadListener<T> internal constructor(
        private val infoMessage: String,
        private val valueListener: (T) -> Unit
    ) : ResultCallback<T> {

        /**
         * Log the failure.
         *
         * @param errorCode error code
         * @param errorDesc readable error description
         */
        override fun onError(errorCode: Int, errorDesc: String) {
            // Only the description is logged. The errorCode is dropped and no further step runs.
            PririrenLog.i("BLE", "onError:$errorDesc")
        }

        /**
         * Log a device read value and pass it to the next configuration step.
         *
         * @param value value returned by the device callback
         */
        override fun onResult(value: T) {
            PririrenLog.i("BLE", "$infoMessage$value")
            valueListener(value)
        }
    }

    /**
     * Validates brush-head identifiers returned by the device.
     */
    companion object {
        /**
         * Return whether the serial has any digit that is not zero.
         *
         * @param serial brush head serial number
         * @return true when the serial contains a non-zero digit
         */
        fun isNonZeroSerial(serial: String?): Boolean {
            // Null returns false, which is the same result as an all-zero serial.
            if (serial != null) {
                (0..serial.length - 1)
                    .filter { index -> '0' != serial[index] }
                    .forEach { return true }
            }
            return false
        }

        /**
         * Return whether raw Bluetooth bytes contain a signed byte greater than zero.
         *
         * @param arr received Bluetooth bytes
         * @param startIndex first byte index to inspect
         * @param length exclusive end index
         * @return true when any inspected byte is greater than zero
         */
        fun hasNonZeroByte(arr: ByteArray, startIndex: Int, length: Int): Boolean {
            // length is an exclusive end index, not a count. Bytes are signed, so 0x80 to 0xFF
            // count as negative: {0x00, 0x80} gives false and {0x00, 0x01} gives true. An index
            // past arr.size throws, and startIndex >= length returns false.
            for (index in startIndex until length)
                if (arr[index] > 0) {
                    return true
                }
            return false
        }
    }
}

/*
 * Feeds BleResponseHandler one Message per connector code and checks which BleResponseListener
 * callback each code reaches. The listener records every call as a string in calls, so the
 * expected list shows both the callback and the order of the messages. Each send makes a new
 * handler around the same listener and idles the main looper, so each message is handled before
 * the next one is sent.
 */
package com.philips.cdp.ohc.pririren.ble

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.Message
import app.ble2.BleResponseHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleResponseListenerTest {
    private val calls = mutableListOf<String>()

    /**
     * Callbacks that take arguments record them in the string; for example, onScanError(2, "busy")
     * becomes "scanError 2 busy".
     */
    private val listener = object : BleResponseListener {
        override fun onScanStarted() { calls += "scanStarted" }
        override fun onScanStopped() { calls += "scanStopped" }
        override fun onDeviceFound() { calls += "deviceFound" }
        override fun onDeviceNotFound() { calls += "deviceNotFound" }
        override fun onDeviceAssociated() { calls += "associated" }
        override fun onHandleConnected() { calls += "handleConnected" }
        override fun onHandleDisconnected() { calls += "handleDisconnected" }
        override fun onDisconnectAfterAssociation() { calls += "disconnectAfterAssociation" }
        override fun onDirectToNormalConnectionSwitch() { calls += "directToNormal" }
        override fun onBluetoothEnabled() { calls += "bluetoothOn" }
        override fun onBluetoothDisabled() { calls += "bluetoothOff" }
        override fun onScanStoppedForLocationTurnOff() { calls += "noPermission" }
        override fun onFirmwareServiceAvailable() { calls += "firmware" }
        override fun onScanError(errorCode: Int, message: String) { calls += "scanError $errorCode $message" }
        override fun onMultipleHandlesFound(count: Int) { calls += "handles $count" }
        override fun onIntensityChange() { calls += "intensity" }
        override fun onRoutineLengthChangeUpdateMode() { calls += "routine" }
        override fun onHandleStateChange() { calls += "handleState" }
        override fun onElviVikChanged() { calls += "elviVik" }
        override fun onInvalidChargerNotify(forceShow: Boolean) { calls += "invalidCharger $forceShow" }
        override fun onPrivilegedPermissionError() { calls += "privileged" }
        override fun onBleDeadObjectError() { calls += "deadObject" }
        override fun onError22Detected() { calls += "error22" }
    }

    private fun send(what: Int, data: Bundle? = null) {
        val handler = BleResponseHandler(listener)
        // The bundle is attached only when one is given; codes 11 and 23 read their values from
        // it.
        handler.sendMessage(Message.obtain(handler, what).apply { if (data != null) this.data = data })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun connectorCodesReachTheCallbackForWhatTheConnectorReports() {
        // Codes as PririrenBLEConnector/DirectBLEConnector send them: 4 handle not found,
        // 7 Bluetooth off, 9 scan started, 18 Bluetooth on, 24/28 invalid charger, 30 error 22.
        listOf(4, 7, 9, 18, 24, 28, 30, 31, 32).forEach { send(it) }
        // Code 11 reads the handle count stored under MULTIPLE_HANDLE_COUNT and passes 3 to
        // onMultipleHandlesFound.
        send(11, Bundle().apply { putInt("MULTIPLE_HANDLE_COUNT", 3) })
        // Code 23 passes the error code and message stored under SCAN_ERROR_CODE and
        // SCAN_ERROR_MEG to onScanError.
        send(23, Bundle().apply { putInt("SCAN_ERROR_CODE", 2); putString("SCAN_ERROR_MEG", "busy") })

        assertEquals(
            listOf(
                "deviceNotFound", "bluetoothOff", "scanStarted", "bluetoothOn", "invalidCharger true",
                "invalidCharger false", "error22", "privileged", "deadObject", "handles 3", "scanError 2 busy"
            ),
            calls
        )
    }

    @Test
    fun unknownCodesAndAMissingListenerAreDropped() {
        send(99)
        // A handler with a null listener must accept code 4 without throwing and without reaching
        // the shared listener.
        val handler = BleResponseHandler(null)
        handler.sendMessage(Message.obtain(handler, 4))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), calls)
    }
}

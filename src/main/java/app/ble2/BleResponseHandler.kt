/*
 * Turns BLE status codes, sent as Message.what, into calls on a BleResponseListener. The handler
 * is bound to the main looper, so callbacks run on the main thread whatever thread posted the
 * message. Codes 23 and 11 also read arguments from the message Bundle. A null listener or an
 * unknown code is only logged, and the message is dropped.
 */
package app.ble2

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.philips.cdp.ohc.pririren.ble.BleResponseListener
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Open so subclasses can override dispatch; the listener is fixed at construction and may be null.
 */
open class BleResponseHandler(private val listener: BleResponseListener?) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        if (listener == null) {
            PririrenLog.e("BLE", "BleResponseListener is null, cannot execute operation : ${msg.what}")
            return
        }
        
        // Dispatch each message code to the matching listener callback on the main thread
        when (msg.what) {
            1 -> listener.onScanStarted()
            // the connector sends 2 when the handle is ready and 3 when it is let go
            2 -> listener.onHandleConnected()
            3 -> listener.onHandleDisconnected()
            4 -> listener.onConnected()
            7 -> listener.onDisconnected()
            9 -> listener.onBonded()
            13 -> listener.onServiceDiscovered()
            18 -> listener.onCharacteristicRead()
            19 -> listener.onCharacteristicWrite()
            20 -> listener.onCharacteristicChanged()
            21 -> listener.onNotificationEnabled()
            22 -> listener.onIndicate()
            25 -> listener.onDescriptorWritten()
            26 -> listener.onMtuChanged()
            27 -> listener.onRssiRead()
            28 -> listener.onRequestFailed()
            29 -> listener.onTimeout()
            30 -> listener.onReset()
            31 -> listener.onReady()
            // Absent keys yield 0 and null from the Bundle, so the sender must fill both keys to
            // pass real values.
            23 -> listener.onScanError(
                msg.data.getInt("SCAN_ERROR_CODE"),
                msg.data.getString("SCAN_ERROR_MEG")
            )
            11 -> listener.onMultipleHandles(
                msg.data.getInt("MULTIPLE_HANDLE_COUNT")
            )
            // Code 24 always passes true.
            24 -> listener.onNotifyChanged(true)
            32 -> listener.onElviVikFound()
            else -> PririrenLog.e("BLE", "Unknown message received in BleResponseHandler : ${msg.what}")
        }
    }

    companion object {
        const val MESSAGE_LIMIT = 8
    }
}

/*
 * Adapts a possibly null DeviceServices to HandleService for background invalid-charger checks.
 * Only the error-value, invalid-charger-count, handle-state and battery-level reads reach the
 * device; the other methods just log or return false. A volatile error read drives the chain. When
 * updateVolatileError returns true, the invalid-charger count is read. When
 * updateInvalidChargerCount then returns true, a fired flag is saved and a local notification is
 * shown. With null services, every read returns without calling its listener.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import callbacks.ResultCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode
import com.philips.cdp.ohc.pririren.ble.HandleService
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.utils.InvalidChargerUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import firmware.FirmwareVersionCallback
import listeners.BleStateListener
import zalvoria.ble.DeviceServices
import java.util.Date

internal class InvalidChargerMonitor(
        private val features: DeviceServices?,
        private val context: Context,
        private val sharedPreferencesHelper: SharedPreferencesHelper
) : HandleService {

    private fun readInvalidChargerCount() {
        val invalidChargerListener = object : ResultCallback<Int> {
            private fun handleCount(count: Int) {
                val isDifferentChargerUsed = InvalidChargerUtils.updateInvalidChargerCount(sharedPreferencesHelper, count)
                // Only the true branch saves the fired flag and notifies; a false result leaves
                // both untouched.
                if (isDifferentChargerUsed) {
                    sharedPreferencesHelper.devicePreference.setInvalidChargerNotificationFired(true)
                    PririrenLog.d("INVALID_CHARGER", "showNotification()")
                    Notify.showNotification(context, NotifyChannel.Type.INVALID_CHARGER, context.getString(R.string.WRONGCHARGER_NOTIFICATION_MSG))
                }
            }

            override fun onResult(result: Int) {
                handleCount(result)
            }

            override fun onError(errorCode: Int, errorDesc: String) {
                // An error ends the chain here with only this log: no flag and no notification.
                PririrenLog.e("INVALID_CHARGER_BACKGROUND", "readInvalidChargerCount : Error")
            }
        }
        readServiceValue(invalidChargerListener)
    }

    private fun showStateListener(deviceServices: DeviceServices?, stateListener: BleStateListener?) {
        // The level is read through BatteryLevelCallback, which hands it to the given listener.
        deviceServices?.readBatteryLevel(BatteryLevelCallback(stateListener))
    }

    override fun readErrorValuePersistent() {
        val serviceValueListener = object : ResultCallback<Int> {
            override fun onResult(result: Int) {
                handleCount(result)
            }

            private fun handleCount(count: Int) {
                // Persistent errors only update stored state. Unlike the volatile path, they never
                // lead to a count read or a notification.
                InvalidChargerUtils.updatePersistentError(sharedPreferencesHelper, count)
            }

            override fun onError(errorCode: Int, errorDesc: String) {
                PririrenLog.e("INVALID_CHARGER_BACKGROUND", "onErrorValuePersistent: ERROR ")
            }
        }
        features?.readErrorValuePersistent(serviceValueListener)
    }

    override fun updateDeviceConnectionTime() {
        PririrenLog.e("INVALID_CHARGER_BACKGROUND", "updateDeviceConnectTime")
    }

    /**
     * Here and in readHandleTime and readFirmwareVersion, the listener is never called, so a
     * caller waiting on it gets no result.
     */
    override fun readCurrentSessionId(sessionIdListener: ResultCallback<Int>) {
        PririrenLog.e("INVALID_CHARGER_BACKGROUND", "readCurrentSessionId")
    }

    /**
     * Both checks always return false, so callers see this monitor as inactive and disconnected.
     */
    override fun isServiceActive(): Boolean {
        return false
    }

    override fun isConnected(): Boolean {
        return false
    }

    override fun readHandleTime(handleTimeListener: ResultCallback<Date>) {
        PririrenLog.e("INVALID_CHARGER_BACKGROUND", "readHandleTime")
    }

    override fun readFirmwareVersion(firmwareListener: FirmwareVersionCallback?) {
        PririrenLog.e("INVALID_CHARGER_BACKGROUND", "readCurrentFirmware")
    }

    override fun readHandleState(handleStateListener: ResultCallback<HandleState>) {
        // The service delivers a nullable state; a null reaches the listener as an error.
        features?.observeHandleState(object : ResultCallback<HandleState?> {
            override fun onResult(value: HandleState?) =
                if (value != null) handleStateListener.onResult(value) else handleStateListener.onError(message = "no value")

            // Service errors pass through with their code and message unchanged.
            override fun onError(code: Int, message: String) = handleStateListener.onError(code, message)
        })
    }

    override fun readCurrentBatteryLevel(stateListener: BleStateListener?) {
        showStateListener(features, stateListener)
    }

    override fun isRoutineSupported(mode: RoutineIdToBrushMode?): Boolean {
        return false
    }

    override fun readErrorValueVolatile() {
        val errorValueVolatileListener = object : ResultCallback<Int?> {
            override fun onResult(result: Int?) {
                // A true result is what starts the invalid-charger count read; a false one ends
                // the chain here.
                if (InvalidChargerUtils.updateVolatileError(sharedPreferencesHelper, result!!)) {
                    readInvalidChargerCount()
                }
            }

            override fun onError(errorCode: Int, errorDesc: String) {
                PririrenLog.e("INVALID_CHARGER_BACKGROUND", "readErrorValueVolatile: ERROR ")
            }
        }
        features?.readErrorValueVolatile(errorValueVolatileListener)
    }

    /**
     * Reads the raw count into any listener; readInvalidChargerCount is the path that adds the
     * notification handling.
     */
    fun readServiceValue(serviceReadListener: ResultCallback<Int>) {
        features?.readInvalidChargerCount(serviceReadListener)
    }

    /**
     * Forwards a read battery level to a BleStateListener. Errors are only logged, so the listener
     * hears nothing when a read fails. The listener must be non-null once a level arrives.
     */
    internal class BatteryLevelCallback(private val listener: BleStateListener?) : ResultCallback<Int> {
        override fun onResult(result: Int) {
            dispatchBatteryLevel(result)
        }

        private fun dispatchBatteryLevel(level: Int) {
            listener!!.onValueRead(level)
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            PririrenLog.i("BLE", "onError:$errorDesc")
        }
    }
}

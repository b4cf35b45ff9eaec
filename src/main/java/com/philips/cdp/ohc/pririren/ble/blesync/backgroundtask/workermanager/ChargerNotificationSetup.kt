/*
 * Wires invalid-charger monitoring into a connected device. It builds an InvalidChargerMonitor and
 * an ImuSensorController, sends the monitor's battery-level reports to logging and analytics, and
 * registers the sensor controller as the device's handle callback. The monitor's service is reset
 * and started only when OS notifications are enabled.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.philips.cdp.ohc.pririren.ble.HandleService
import com.philips.cdp.ohc.pririren.ble.ImuSensorController
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import zalvoria.ble.ZalvoriaDevice

object ChargerNotificationSetup {
    @JvmStatic
    fun setupChargerNotifications(device: ZalvoriaDevice, context: Context, sharedPreferencesHelper: SharedPreferencesHelper) {
        val deviceServices = device.deviceServices
        val type = PreferenceUtils.getPressureFrequencyType()
        val sensorController = ImuSensorController(type)
        val monitor = InvalidChargerMonitor(deviceServices, context, sharedPreferencesHelper)
        monitor.setStateListener { onBatteryLevel(it) }
        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        PririrenLog.d("INVALID_CHARGER", "OS Notifications: $notificationsEnabled")
        initializeNotifications(context, monitor, sensorController, device)
    }

    private fun initializeNotifications(
            context: Context,
            monitor: HandleService,
            sensorController: ImuSensorController,
            device: ZalvoriaDevice
    ) {
        // When notifications are off, this step is skipped, but the callback wiring below still
        // runs.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            monitor.resetService()
            monitor.startService()
        }
        // The monitor is attached to the controller before the controller is registered, so it is
        // already set by the time the device can call back.
        sensorController.handleService = monitor
        val deviceServices = device.deviceServices
        // A device without services gets no callback, and nothing reports that.
        deviceServices?.setHandleCallback(sensorController)
    }

    private fun onBatteryLevel(level: Int) {
        PririrenLog.d("INVALID_CHARGER", "Battery Level: $level")
        // A reported level is both logged and sent to analytics.
        OfflineSessionAnalytics.trackBatteryStatusAtConnection(level)
    }
}

/*
 * Serves as the base for handlers that switch notifications on characteristics of the service
 * named by the subclass's serviceDescription. enableNotification and disableNotification both
 * delegate to notifyCharacteristicIO, which calls setNotifyOrIndicate inside runAsync.
 */
package com.philips.cdp.ohc.cbt.services

import app.ble.DebugLog
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.api.ServiceHandler
import app.ble.gatt.Uuid

abstract class CBTServiceHandler(peripheral: Peripheral) : ServiceHandler(peripheral) {
    protected fun disableNotification(characteristicUUID: Uuid) {
        notifyCharacteristicIO(characteristicUUID, false)
    }

    protected fun enableNotification(characteristicUUID: Uuid) {
        notifyCharacteristicIO(characteristicUUID, true)
    }

    /**
     * Both flags default to false, and neither wrapper overrides them. They are passed unchanged
     * to setNotifyOrIndicate.
     */
    protected fun notifyCharacteristicIO(
        characteristicUUID: Uuid, enable: Boolean, mustExist: Boolean = false, mustHaveSupport: Boolean = false) {
        // Changes the notification state asynchronously; failures are only logged
        runAsync {
            try {
                setNotifyOrIndicate(
                    (serviceDescription.uuid), characteristicUUID, enable, mustExist, mustHaveSupport)
            } catch (e: Exception) {
                // The log line records the UUID and the requested state, so failed enables and
                // failed disables can be told apart.
                DebugLog.error(
                    "BLE_CBT",
                    "notifyCharacteristicIO uuid:$characteristicUUID enable: $enable error=${e.message}"
                )
            }
        }
    }
}

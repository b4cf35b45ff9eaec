/*
 * Overrides the runtime-data request of the session storage context so that it only logs and turns
 * off notifications on the CBT storage service.
 */
package com.philips.cdp.ohc.cbt.services.storage

import app.ble.DebugLog
import com.philips.cdp.ohc.connectivity.services.storage.SessionStorageServiceHandlerContext

class CbtSessionStorageContext(private val cbtStorageService: CBTStorageService) : SessionStorageServiceHandlerContext(
    cbtStorageService) {

    override fun requestRuntimeData() {
        DebugLog.info("BLE_CBT","disableOfflineSyncNotification")
        cbtStorageService.disableStorageNotifications()
    }
}

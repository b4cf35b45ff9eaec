package com.philips.cdp.ohc.connectivity.services.storage.servicestates

import app.ble.DebugLog

/**
 * Base for states driven by the BLE resume flag. Each subclass decides which value ends the state.
 */
abstract class ServiceState {
    /**
     * Called when the service enters the state.
     */
    open fun enter() {
        DebugLog.info("BLE_OFFLINE_SYNC", "---------offline sync is ${this::class.java.simpleName}------")
    }

    /**
     * Resume value on the BLE connection
     */
    abstract fun onResumeChanged(resumed: Boolean)
}

/*
 * Wraps one SessionManager2 and forwards each call to it, its connector or its pririrenConnector,
 * so screens reach session and link state through one object. Getters only read from the manager.
 * Connection methods set auto-reconnect on the connector before they connect, reconnect or update
 * the link. startBleSession and initSession reset the connection first and then install the
 * response handler, so the handler is set on the connection that the reset leaves in place.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble

import app.ble2.BleResponseHandler
import listeners.BleStateListener
import app.brushing.SessionManager2
import app.brushing.SessionView
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.pririren.ble.BleResponseListener
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode

class DeviceSessionFacade(private val sessionManager: SessionManager2) {
    fun getBrushingMode2(): BrushMode.Mode = sessionManager.brushMode

    fun getHandleState2(): HandleState = sessionManager.handleState

    fun getStatusCode(): Int = sessionManager.getHandleModeOrZero()

    fun getSessionManager(): SessionManager2 =
        sessionManager

    /**
     * Returns the manager's isWatsonCalibrated result, not a separate session flag.
     */
    fun isSessionActive(): Boolean = sessionManager.isWatsonCalibrated()

    fun isReady(): Boolean = sessionManager.isConnectorIdle()

    fun isConnected(): Boolean = sessionManager.connector.isConnected()

    fun isHandleAttached(): Boolean = sessionManager.connector.isHandleAttached()

    fun isScanning(): Boolean = sessionManager.connector.isScanning()

    fun startSession() {
        sessionManager.setStateFlag(true)
    }

    fun stopBleScan() {
        sessionManager.connector.stopScan()
    }

    fun disconnectAll() {
        // The pending delayedInit is cancelled before the connector disconnects.
        sessionManager.delayedInit.cancel()
        sessionManager.connector.disconnect()
    }

    fun startBleSession(bleResponseListener: BleResponseListener) {
        // Read before reinitializeConnection, which may change it. Only a handle that was
        // connected before the reset gets connect() called afterwards.
        val wasConnected = sessionManager.connector.wasConnected()
        sessionManager.reinitializeConnection()
        // Registered after the reset, so the handler is set on the reinitialized connector before
        // any connect.
        registerResponseListener(bleResponseListener)
        if (wasConnected) sessionManager.connector.connect()
    }

    fun addCommandListener(listener: BleStateListener) {
        sessionManager.pririrenConnector.addListener(listener)
    }

    fun registerResponseListener(bleResponseListener: BleResponseListener?) {
        // Each call builds a new BleResponseHandler. A null listener is passed straight to it.
        sessionManager.connector.setResponseHandler(BleResponseHandler(bleResponseListener))
    }

    fun startScan() {
        sessionManager.connector.startScan()
    }

    fun beginSetup() { sessionManager.resumeConnection() }

    fun finishSetup() { sessionManager.startTouchupOrInit() }

    fun setCallback(callback: SessionView?) {
        sessionManager.setHandleListener(callback)
    }

    fun resetHandle() {
        sessionManager.startNoBrushing()
    }

    fun resumeSession() {
        sessionManager.pauseCurrentState()
    }

    fun connectIfNeeded() {
        // Auto-reconnect is enabled even when a link already exists. Only the connect call is
        // skipped, so repeated calls do not connect twice. reconnect() follows the same steps but
        // calls reconnect().
        sessionManager.connector.setAutoReconnect(true, true)
        if (!sessionManager.connector.isConnected()) {
            sessionManager.connector.connect()
        }
    }

    /**
     * Auto-reconnect is set as asked. A silent connect only restarts a known device; otherwise
     * the connection restarts with a new scan.
     */
    fun connect(silent: Boolean, autoReconnect: Boolean) {
        sessionManager.connector.setAutoReconnect(autoReconnect, false)
        if (silent) sessionManager.connector.connect() else sessionManager.connector.reconnect()
    }

    fun reconnect() {
        sessionManager.connector.setAutoReconnect(true, true)
        if (!sessionManager.connector.isConnected()) {
            sessionManager.connector.reconnect()
        }
    }

    fun applyDisconnect(manually: Boolean, stopService: Boolean) {
        // Auto-reconnect changes only when stopService is true, so manually has no effect
        // otherwise. For example, applyDisconnect(true, false) only calls updateConnection.
        if (stopService) {
            sessionManager.connector.setAutoReconnect(false, manually)
        }
        sessionManager.connector.updateConnection()
    }

    /**
     * A session running when the app goes to the background keeps its link (BrushingFragment keeps
     * it alive with BrushingForegroundService) and ends with its full length; with none running the
     * link drops.
     */
    fun disconnectOnBackground() {
        if (!sessionManager.isBrushingStateActive()) applyDisconnect(false, true)
    }

    fun shutdown() {
        // Auto-reconnect is cleared first, then the connector is shut down.
        sessionManager.connector.setAutoReconnect(false, true)
        sessionManager.connector.shutdown(true)
    }

    fun initSession(bleResponseListener: BleResponseListener, isOnboarded: Boolean) {
        sessionManager.resetConnection()
        registerResponseListener(bleResponseListener)
        // The listener is registered in either case. For an onboarded user the connector is then
        // stopped, with the handler already set.
        if (isOnboarded) sessionManager.stopConnector()
    }
}

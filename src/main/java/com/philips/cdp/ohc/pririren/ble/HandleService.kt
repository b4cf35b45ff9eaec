/*
 * Declares the reads a connected handle answers: handle state, time, current session id, battery
 * level, the persistent and volatile error values and the firmware version, each delivered through
 * a listener or callback rather than a return value. The default methods add no logic and only
 * forward to one of these reads under another name, so an implementation overrides only the
 * abstract methods and both names change together.
 */
package com.philips.cdp.ohc.pririren.ble

import callbacks.ResultCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.pririren.RoutineIdToBrushMode
import firmware.FirmwareVersionCallback
import listeners.BleStateListener
import java.util.Date

/**
 * Reads from a connected handle (PririrenBLEConnector, or InvalidChargerMonitor in the
 * background). The defaults are the names the session code calls the same reads by.
 */
interface HandleService {
    fun isServiceActive(): Boolean
    fun isConnected(): Boolean
    fun isRoutineSupported(mode: RoutineIdToBrushMode?): Boolean
    fun readHandleState(handleStateListener: ResultCallback<HandleState>)
    fun readHandleTime(handleTimeListener: ResultCallback<Date>)
    fun readCurrentSessionId(sessionIdListener: ResultCallback<Int>)
    fun readCurrentBatteryLevel(listener: BleStateListener?)
    fun readErrorValuePersistent()
    fun readErrorValueVolatile()
    fun updateDeviceConnectionTime()
    fun readFirmwareVersion(callback: FirmwareVersionCallback?)

    fun supportsRoutine(mode: RoutineIdToBrushMode?) = isRoutineSupported(mode)
    fun requestSessionId(sessionIdListener: ResultCallback<Int>) = readCurrentSessionId(sessionIdListener)
    /**
     * requestBatteryLevel, addListener and setStateListener all start the same
     * readCurrentBatteryLevel call with the listener passed in, so calling any of them triggers a
     * battery read.
     */
    fun requestBatteryLevel(listener: BleStateListener?) = readCurrentBatteryLevel(listener)
    fun addListener(listener: BleStateListener?) = readCurrentBatteryLevel(listener)
    /**
     * startService reads the persistent error value and resetService reads the volatile one;
     * neither takes a callback.
     */
    fun startService() = readErrorValuePersistent()
    fun resetService() = readErrorValueVolatile()
    fun setStateListener(stateListener: BleStateListener?) = readCurrentBatteryLevel(stateListener)
}

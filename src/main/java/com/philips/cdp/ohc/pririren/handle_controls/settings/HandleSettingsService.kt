package com.philips.cdp.ohc.pririren.handle_controls.settings

import callbacks.ResultCallback
import callbacks.StatusCallback
import zalvoria.ble.DeviceServices
import zalvoria.ble.ZalvoriaDevice

/**
 * The handle's routine id (brush mode) and its feature control settings word, as the handle
 * controls read and write them, reached through the connected device's services: the routine id
 * through the handle data service, the settings word (which also holds the adaptive intensity bit
 * 0x1000) through the brush mode service.
 */
class HandleSettingsService(private val services: DeviceServices) {
    fun writeRoutineId(routineId: Int, listener: StatusCallback) =
        services.onHandleReceived(routineId, listener)

    /** Only the first byte of the raw routine value is the id; a missing value reads as empty. */
    fun readRoutineId(listener: ResultCallback<ByteArray>) =
        services.observeRawData(object : ResultCallback<ByteArray?> {
            override fun onResult(value: ByteArray?) = listener.onResult(value ?: ByteArray(0))
            override fun onError(code: Int, message: String) = listener.onError(code, message)
        })

    fun writeFeatureControlSettings(settings: Int, listener: StatusCallback) =
        services.writeHandleSettings(settings, listener)

    fun readFeatureControlSettings(listener: ResultCallback<Int>) =
        services.readHandleSettings(listener)

    /** Reads the whole settings word; the caller tests the adaptive intensity bit in it. */
    fun readAdaptiveIntensitySetting(listener: ResultCallback<Any>) =
        services.readHandleSettings(object : ResultCallback<Int> {
            override fun onResult(value: Int) = listener.onResult(value)
            override fun onError(code: Int, message: String) = listener.onError(code, message)
        })

    /** setting is the whole settings word with the adaptive intensity bit already set or cleared. */
    fun writeAdaptiveIntensitySetting(setting: Int, listener: StatusCallback) =
        services.writeHandleSettings(setting, listener)
}

/** Null while the device has registered no services (before it connects). */
fun ZalvoriaDevice.handleService(): HandleSettingsService? = deviceServices?.let { HandleSettingsService(it) }

fun ZalvoriaDevice.hxFeatureControl(): HandleSettingsService? = handleService()

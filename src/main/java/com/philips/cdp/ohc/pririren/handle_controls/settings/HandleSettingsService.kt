package com.philips.cdp.ohc.pririren.handle_controls.settings

import callbacks.BaseCallback
import callbacks.ResultCallback
import callbacks.StatusCallback
import zalvoria.ble.ZalvoriaDevice

/**
 * The handle's routine (brush mode) and feature control settings, as the handle controls read and
 * write them. A connected device offers it by registering an implementation under this interface
 * in its services.
 */
interface HandleSettingsService : BaseCallback {
    fun writeRoutineId(routineId: Int, listener: StatusCallback)
    fun readRoutineId(listener: ResultCallback<ByteArray>)
    fun writeFeatureControlSettings(settings: Int, listener: StatusCallback)
    fun readFeatureControlSettings(listener: ResultCallback<Int>)
}

/**
 * The adaptive intensity setting (bit 0x1000 of the feature control settings word).
 */
interface HxFeatureControl : BaseCallback {
    fun readAdaptiveIntensitySetting(listener: ResultCallback<Any>)
    fun writeAdaptiveIntensitySetting(setting: Int, listener: StatusCallback)
}

/** Null while the device is not connected or offers no such service. */
fun ZalvoriaDevice.handleService(): HandleSettingsService? = getService(HandleSettingsService::class)

fun ZalvoriaDevice.hxFeatureControl(): HxFeatureControl? = getService(HxFeatureControl::class)

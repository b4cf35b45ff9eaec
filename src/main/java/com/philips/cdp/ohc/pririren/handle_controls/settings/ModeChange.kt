/*
 * Reads and writes the handle's routine as a Mode, turning the callback-based handle service calls
 * into suspend functions. It keeps the last known routine id in device preferences, and both a
 * successful write and a successful read store the id there. defaultState is rebuilt from that
 * stored id on every access, so failures report the most recent known mode. toValue and toSetting
 * convert between Mode and the integer id the handle uses.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

import android.content.Context
import callbacks.ResultCallback
import callbacks.StatusCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ModeChange(context: Context) : ControlAction<Mode>(context) {

    /**
     * Falls back to 0 when no id is stored. An id that matches no Mode becomes ModeDeepClean
     * through toSetting.
     */
    override val defaultState: Mode
        get() = toSetting(preferences.devicePreference.getXianHandleRoutineId(0))

    override suspend fun writeSettingsToHandle(
            state: Mode,
            dispatcher: CoroutineDispatcher
    ) = withContext(dispatcher) {
       if(applicationCache.zalvoriaDevice == null)
           return@withContext Resource.error(defaultState)
        // suspendCoroutine holds the caller until one of the callback methods or the elvis
        // fallback resumes it. When handleService() gives null, the fallback resumes at once with
        // an error.
        return@withContext suspendCoroutine<Resource<Mode>> {
            applicationCache.zalvoriaDevice.handleService()?.writeRoutineId(toValue(state),
                    object : StatusCallback {
                        override fun onError(errorCode: Int, errorDesc: String) {
                            it.resume(Resource.error(defaultState))
                        }

                        override fun onSuccess() {
                            // The preference is updated only after the handle confirms, so the
                            // cached id follows what the handle accepted.
                            preferences.devicePreference.setXianHandleRoutineId(toValue(state))
                            it.resume(Resource.success(toSetting(toValue(state))))
                        }
                    }) ?: it.resume(Resource.error(defaultState))
        }
    }

    override suspend fun readSettingsFromHandle(dispatcher: CoroutineDispatcher): Resource<Mode> = withContext(dispatcher) {
        return@withContext suspendCoroutine<Resource<Mode>> {
            applicationCache.zalvoriaDevice.handleService()?.readRoutineId(
                    object : ResultCallback<ByteArray> {
                        // A failed read is reported as idle with the cached mode rather than as an
                        // error. Only a missing handle service gives an error.
                        override fun onError(errorCode: Int, errorDesc: String) {
                            it.resume(Resource.idle(defaultState))
                        }

                        override fun onResult(value: ByteArray) {
                            if (value.isEmpty()) {
                                it.resume(Resource.idle(defaultState))
                                return
                            }
                            // Only the first byte carries the routine id, and extra bytes are
                            // ignored. For example, bytes [3, 9] store and map id 3.
                            val currentRoutineSetting = value[0]
                            preferences.devicePreference.setXianHandleRoutineId(currentRoutineSetting.toInt())
                            it.resume(Resource.idle(toSetting(currentRoutineSetting.toInt())))
                        }
                    }) ?: it.resume(Resource.error(defaultState))
        }
    }

    fun toValue(setting: Mode): Int {
        return when (setting) {
            is Mode.ModeClean -> setting.state
            is Mode.ModeWhite -> setting.state
            is Mode.ModeGumHealth -> setting.state
            is Mode.ModeDeepClean -> setting.state
            is Mode.ModeSensitive -> setting.state
        }
    }

    fun toSetting(state: Int): Mode {
        return when (state) {
            Mode.ModeDeepClean().state -> Mode.ModeDeepClean()
            Mode.ModeWhite().state -> Mode.ModeWhite()
            Mode.ModeGumHealth().state -> Mode.ModeGumHealth()
            Mode.ModeClean().state -> Mode.ModeClean()
            Mode.ModeSensitive().state -> Mode.ModeSensitive()
            else -> Mode.ModeDeepClean()
        }
    }
}

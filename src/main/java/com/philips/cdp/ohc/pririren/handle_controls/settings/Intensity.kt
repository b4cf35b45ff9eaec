/*
 * Intensity setting: maps stored integers to Intensity2 variants, keeps the stored preference in
 * step, and writes the chosen value to the device as a single byte. The device callback is bridged
 * into a coroutine. A successful write also schedules the handle mode and persists the value,
 * while reads return nothing.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

import android.content.Context
import callbacks.StatusCallback
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2.IntensityHigh
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2.IntensityLow
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2.IntensityMedium
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class Intensity(context: Context) : ControlAction<Intensity2>(context) {
    override suspend fun readSettingsFromHandle(dispatcher: CoroutineDispatcher): Resource<Intensity2>? {
        // Always yields null, so readSettings leaves stateLiveData unchanged when a device is
        // connected.
        return withContext(dispatcher) {
            return@withContext null
        }

    }

    fun toSetting(state: Int): Intensity2 {
        // Compares against each variant's state in turn; any unmatched value, such as 7 if no
        // variant uses it, falls back to IntensityLow.
        return when (state) {
            IntensityLow().state -> IntensityLow()
            IntensityMedium().state -> IntensityMedium()
            IntensityHigh().state -> IntensityHigh()
            else -> IntensityLow()
        }
    }

    /**
     * The when has no else branch, so it compiles only because these three cases cover every
     * Intensity2 subtype.
     */
    fun toIntensityValue(setting: Intensity2): Int {
        return when (setting) {
            is IntensityLow -> setting.state
            is IntensityMedium -> setting.state
            is IntensityHigh -> setting.state
        }
    }

    /**
     * Read from preferences on every access, so it follows the last stored intensity.
     */
    override val defaultState: Intensity2
        get() = toSetting(preferences.devicePreference.intensityValue)

    fun updateIntensity(intensityValue: Int) {
        stateLiveData.value = Resource(Status.IDLE, toSetting(intensityValue))
        // Round-tripping through toSetting stores a normalized value, so an unknown input is saved
        // as IntensityLow's state.
        preferences.devicePreference.setIntensityValue(toIntensityValue(toSetting(intensityValue)))
    }

    override suspend fun writeSettingsToHandle(
        state: Intensity2,
        dispatcher: CoroutineDispatcher
    ): Resource<Intensity2>? = withContext(dispatcher) {
        // Without a device, the write fails at once with the stored default.
        if (applicationCache.zalvoriaDevice == null) return@withContext Resource.error(defaultState)
        // Suspends until one callback resumes it. If the call chain is null, it resumes with an
        // error instead.
        suspendCoroutine { cont ->
            applicationCache.zalvoriaDevice?.deviceServices?.writeIntensity(byteArrayOf(toIntensityValue(state).toByte()), object : StatusCallback {
                override fun onSuccess() {
                    sessionManager.scheduleHandleMode(toIntensityValue(state))
                    preferences.devicePreference.setIntensityValue(toIntensityValue(state))
                    // The result is rebuilt from the written integer rather than returning the
                    // passed state object.
                    cont.resume(Resource.success(toSetting(toIntensityValue(state))))
                }

                override fun onError(errorCode: Int, errorDesc: String) {
                    cont.resume(Resource.error(defaultState))
                }
            }) ?: cont.resume(Resource.error(defaultState))
        }
    }

    companion object
}

/*
 * Reads and writes a handle's adaptive intensity setting, which is one bit (0x1000) inside a
 * feature control settings word cached in device preferences. A read asks the device's feature
 * control for the whole word, caches it, and maps the bit to AdaptiveState or
 * AdaptiveIntensityOff. A write makes sure a cached word exists, sets or clears the bit, sends the
 * word back, and caches it only on success. Callback results are turned into suspend results with
 * suspendCoroutine on the given dispatcher.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

import android.content.Context
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2.AdaptiveIntensityOff
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2.AdaptiveState
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2 as AdaptiveIntensityState
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AdaptiveIntensity(context: Context) : ControlAction<AdaptiveIntensityState>(context) {
    override val defaultState: AdaptiveIntensityState
        get() {
            // This is recomputed on every access from the cached word, so it follows the last
            // stored value; for example, a cached 0x1003 gives AdaptiveState.
            val settings = stateValueFromSettings(preferences.devicePreference.featureControlSettingsValue)
            return stateFromSettings(settings)
        }

    override suspend fun readSettingsFromHandle(dispatcher: CoroutineDispatcher): Resource<AdaptiveIntensityState> {
        return withContext(dispatcher) {
            // If the device offers no feature control, the continuation resumes at once with an
            // error resource holding the default state.
            suspendCoroutine { continuation: Continuation<Resource<AdaptiveIntensityState>> ->
                applicationCache.zalvoriaDevice.hxFeatureControl()?.let {
                    it.readAdaptiveIntensitySetting(object : ResultCallback<Any> {
                        override fun onResult(data: Any) {
                            // The result arrives as Any, is taken as a Number, and is narrowed to
                            // Int before it is mapped.
                            onSettingRead((data as Number).toInt())
                        }

                        override fun onError(error: Int, errorDesc: String) {
                            // A failed read resumes with an idle resource, not an error. It holds
                            // the cached default and leaves the cached word unchanged.
                            continuation.resume(Resource.idle(defaultState))
                        }

                        fun onSettingRead(data: Int) {
                            val stateValue = stateValueFromSettings(data)

                            // The whole word is cached, not just the bit, so that later writes can
                            // keep its other bits.
                            preferences.devicePreference.setFeatureControlSettingValue(data)
                            continuation.resume(Resource.idle(stateFromSettings(stateValue)))
                        }
                    })
                } ?: continuation.resume(Resource.error(defaultState))
            }
        }
    }

    override suspend fun writeSettingsToHandle(state: AdaptiveIntensityState, dispatcher: CoroutineDispatcher): Resource<AdaptiveIntensityState> {
        return withContext(dispatcher) {
            if (applicationCache.zalvoriaDevice == null) {
                return@withContext Resource.error(defaultState)
            }
            // A settings word nothing has read yet (-1) is read from the handle first, so that the
            // write keeps the handle's other bits.
            if (preferences.devicePreference.featureControlSettingsValue == -1) readSettingsFromHandle(dispatcher)
            // If the read failed or got no answer, the word is still -1, and the write stops with
            // an error instead of sending a word built from -1.
            if (preferences.devicePreference.featureControlSettingsValue == -1) return@withContext Resource.error(defaultState)
            // The new word comes from the cached one. For example, 0x0005 with AdaptiveState
            // becomes 0x1005, and 0x1005 with the off state becomes 0x0005.
            suspendCoroutine { continuation: Continuation<Resource<AdaptiveIntensityState>> ->
                val newSetting = withAdaptiveFlag(preferences.devicePreference.featureControlSettingsValue, state)
                applicationCache.zalvoriaDevice.hxFeatureControl()?.let {
                    it.writeAdaptiveIntensitySetting(newSetting, object : StatusCallback {
                        override fun onSuccess() {
                            // The cache is updated only after the handle confirms the write, so a
                            // failed write leaves the old word in place.
                            preferences.devicePreference.setFeatureControlSettingValue(newSetting)
                            continuation.resume(Resource.success(stateFromSettings(stateToSettings(state))))
                        }

                        override fun onError(error: Int, errorDesc: String) {
                            continuation.resume(Resource.error(defaultState))
                        }
                    })
                } ?: continuation.resume(Resource.error(defaultState))
            }
        }
    }

    // Bit 0x1000 of the feature control settings holds the adaptive intensity flag.
    private fun withAdaptiveFlag(setting: Int, state: AdaptiveIntensityState): Int {
        return if (state is AdaptiveState) setting or 0x1000 else setting and 0x1000.inv()
    }

    /**
     * This expects a state value as returned by stateValueFromSettings, not the raw word. Any
     * value that matches neither state falls back to AdaptiveIntensityOff.
     */
    fun stateFromSettings(setting: Int): AdaptiveIntensityState {
        return when (setting) {
            AdaptiveState().state -> AdaptiveState()
            AdaptiveIntensityOff().state -> AdaptiveIntensityOff()
            else -> AdaptiveIntensityOff()
        }
    }

    fun stateToSettings(setting: AdaptiveIntensityState): Int {
        // This when has no else branch, so every new subtype of the state type needs its own
        // branch here.
        return when (setting) {
            is AdaptiveState -> setting.state
            is AdaptiveIntensityOff -> setting.state
        }
    }

    companion object {
        fun stateValueFromSettings(settings: Int): Int {
            PririrenLog.v("AdaptiveIntensity", "Adaptive Intensity Bit From Settings: $settings")
            // Only bit 0x1000 counts. For example, 0x1000 and 0x1FFF give AdaptiveState's value,
            // while 0x0FFF gives the off value. An unread word of -1 has every bit set, so it
            // reads as adaptive.
            return if ((settings and 0x1000) == 0x1000)
                AdaptiveState().state
            else
                AdaptiveIntensityOff().state
        }
    }
}

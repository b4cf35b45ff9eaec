/*
 * Exposes bit 11 of the handle's feature control settings word as an on/off scrubbing feedback
 * setting. The whole word is cached in device preferences. A read stores the word as received. A
 * write changes only bit 11 of the cached word, sends it, and stores the sent word once the handle
 * confirms. defaultState derives the setting from that cached word. The companion's
 * stateFromSettings and isScrubbingEnabled let other code test the bit in any word without an
 * instance.
 */
package com.philips.cdp.ohc.pririren.handle_controls.settings

import android.content.Context
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2 as ScrubbingFeedbackState
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ScrubbingFeedback(context: Context) :
        ControlAction<ScrubbingFeedbackState>(context) {

    override val defaultState: ScrubbingFeedbackState
        get() = toSetting(stateFromSettings(preferences.devicePreference.featureControlSettingsValue))

    override suspend fun writeSettingsToHandle(
            state: ScrubbingFeedbackState,
            dispatcher: CoroutineDispatcher
    ) = withContext(dispatcher) {
        if(applicationCache.zalvoriaDevice == null)
            return@withContext Resource.error(defaultState)
        // Starts from the cached word so the other feature bits are sent back unchanged. For
        // example, cached 0x0003 with feedback on is written as 0x0803. A word nothing has read
        // yet (-1) is read from the handle first.
        if (preferences.devicePreference.featureControlSettingsValue == -1) readSettingsFromHandle(dispatcher)
        // The read's own result is discarded. The read matters only because its onResult stores
        // the word in preferences, so this second check fails when the read reported an error.
        if (preferences.devicePreference.featureControlSettingsValue == -1) return@withContext Resource.error(defaultState)
        val currentSetting = preferences.devicePreference.featureControlSettingsValue
        PririrenLog.v(TAG, "ScrubbingFeedback writing state: ${toValue(state)}")
        // Clearing works by and-ing with a mask that has every bit except 11 set. For example,
        // cached 0x0A05 turned Off becomes 0x0205, and turned On it stays 0x0A05.
        val requestSetting = setScrubbingBit(currentSetting,state)
        return@withContext suspendCoroutine<Resource<ScrubbingFeedbackState>> {
            applicationCache.zalvoriaDevice.handleService()?.writeFeatureControlSettings(requestSetting,
                    object : StatusCallback {
                        override fun onError(errorCode: Int, errorDesc: String) {
                            it.resume(Resource.error(defaultState))
                        }

                        override fun onSuccess() {
                            PririrenLog.v(TAG, "ScrubbingFeedback writing result: $requestSetting")
                            // Caches the full word that was sent, so the next write starts from
                            // it.
                            preferences.devicePreference.setFeatureControlSettingValue(requestSetting)
                            it.resume(Resource.success(toSetting(toValue(state))))
                        }
                    }) ?: it.resume(Resource.error(defaultState))
        }
    }

    override suspend fun readSettingsFromHandle(dispatcher: CoroutineDispatcher): Resource<ScrubbingFeedbackState> =
            withContext(dispatcher) {
                return@withContext suspendCoroutine<Resource<ScrubbingFeedbackState>> {
                    applicationCache.zalvoriaDevice.handleService()?.readFeatureControlSettings(
                            object : ResultCallback<Int> {
                                // A failed read resumes as idle with the cached setting. Only a
                                // missing handle service yields an error.
                                override fun onError(errorCode: Int, errorDesc: String) {
                                    it.resume(Resource.idle(defaultState))
                                }

                                // The whole word is cached, not just the extracted bit, so later
                                // writes can send the other feature bits back unchanged.
                                override fun onResult(result: Int) {
                                    val i = stateFromSettings(result)
                                    preferences.devicePreference.setFeatureControlSettingValue(result)
                                    it.resume(Resource.idle(toSetting(i)))
                                }
                            }) ?: it.resume(Resource.error(defaultState))
                }
            }


    private fun setScrubbingBit(setting: Int, state: ScrubbingFeedbackState) =
            if (state is ScrubbingFeedbackState.ScrubbingFeedbackOn) setting or 0x800 // turn on bit 11
            else setting and 0xFFFFF7FF.toInt() // turn off bit 11

    fun toValue(setting: ScrubbingFeedbackState): Int {
        return when (setting) {
            is ScrubbingFeedbackState.ScrubbingFeedbackOff -> setting.state
            is ScrubbingFeedbackState.ScrubbingFeedbackOn -> setting.state
        }
    }

    fun toSetting(state: Int): ScrubbingFeedbackState {
        return when (state) {
            ScrubbingFeedbackState.ScrubbingFeedbackOff().state -> ScrubbingFeedbackState.ScrubbingFeedbackOff()
            ScrubbingFeedbackState.ScrubbingFeedbackOn().state -> ScrubbingFeedbackState.ScrubbingFeedbackOn()
            else -> ScrubbingFeedbackState.ScrubbingFeedbackOff()
        }
    }

    companion object {

        private const val TAG = "ScrubbingFeedback"

        // bit 11 of the feature control settings holds the scrubbing feedback flag
        fun stateFromSettings(settings: Int): Int {
            PririrenLog.v(TAG, "Scrubbing Feedback Bit From Settings: $settings")
            // Masks out bit 11 and compares the result with 2048 (0x800). For example, 0x0805
            // gives On and 0x0205 gives Off.
            return if (settings and 0x800 == 2048) ScrubbingFeedbackState.ScrubbingFeedbackOn().state
            else ScrubbingFeedbackState.ScrubbingFeedbackOff().state
        }

        /**
         * True only when bit 11 of the given word is set.
         */
        fun isScrubbingEnabled(settings: Int) = stateFromSettings(settings) == ScrubbingFeedbackState.ScrubbingFeedbackOn().state
    }
}

/*
 * Links a ModeChange to the mode selection screen. Reads and writes run in viewModelScope, so they
 * stop when the ViewModel is cleared. Each write is followed by an analytics event built from the
 * stored device preferences. reset marks the current state RESET without dropping its data.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import app.analytics.firebase.HandleControlsAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.ModeChange
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback
import com.philips.cdp.ohc.pririren.handle_controls.settings.Status
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.launch

internal open class ModeSelectionViewModel(val mode: ModeChange, private val sharedPreferencesHelper: SharedPreferencesHelper) : ViewModel() {
    // An unset value (-1) is treated as 0
    private fun normalizeSettingsValue(featureControlSettingsValue: Int): Int {
        return if (featureControlSettingsValue == -1) 0 else featureControlSettingsValue
    }

    fun readMode() {
        viewModelScope.launch {
            mode.readSettings()
        }
    }

    fun reset() {
        // Keeps the last mode so observers still have data. With no value yet, the result is a
        // RESET with null data.
        val resource = mode.stateLiveData.value
        mode.stateLiveData.value = Resource(Status.RESET, resource?.data)
    }

    open fun trackMode(controlState: Mode) {
        // Both analytics states come from this one stored value. For example, a stored -1 becomes
        // 0 before AdaptiveIntensity and ScrubbingFeedback read it.
        val settingsValue = normalizeSettingsValue(sharedPreferencesHelper.devicePreference.featureControlSettingsValue)
        HandleControlsAnalytics.trackModeChange(
            AdaptiveIntensity.stateValueFromSettings(settingsValue),
            ScrubbingFeedback.stateFromSettings(settingsValue),
            controlState,
            sharedPreferencesHelper.devicePreference.intensityValue,
        )
    }

    fun writeMode(constrolState: Mode) {
        viewModelScope.launch {
            // trackMode runs only after applyState returns in the same coroutine, so an exception
            // from applyState skips the tracking. trackMode is open so a subclass can change what
            // is tracked.
            mode.applyState(constrolState)
                .also {
                    trackMode(constrolState)
                }
        }
    }
}

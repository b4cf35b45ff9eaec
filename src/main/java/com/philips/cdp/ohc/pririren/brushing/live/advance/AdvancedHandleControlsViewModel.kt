/*
 * Handle-controls view model that adds two Boolean flags, both starting false. It uses a stored
 * counter to decide whether the nurturing content may be shown.
 */
package com.philips.cdp.ohc.pririren.brushing.live.advance

import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.ModeChange
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback
import com.philips.cdp.ohc.pririren.handle_controls.ui.HandleControlsViewModel
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class AdvancedHandleControlsViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    adaptiveIntensity: AdaptiveIntensity,
    scrubbingFeedback: ScrubbingFeedback,
    intensity: Intensity,
    mode: ModeChange,
) : HandleControlsViewModel(adaptiveIntensity, scrubbingFeedback, intensity, mode) {

    private val nurturingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * True while the troubleshooting icon should blink, after a failed handle search.
     */
    val blinkingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Returns the mutable instance itself, so callers can both observe and set the flag.
     */
    fun getShowNurturingLiveData(): MutableLiveData<Boolean> {
        return nurturingLiveData
    }

    /**
     * Read from preferences on every call, so a value saved elsewhere counts the next time
     * shouldShowNurturing runs.
     */
    private fun getNurturingOpenedCount(): Int {
        val nurturingOpenCount =
            sharedPreferencesHelper.dynamicStreamPreference.nurturingContentOpened
        return nurturingOpenCount
    }

    /**
     * True only when fewer than two openings are stored and it was not shown in this lifecycle;
     * for example, a count of 1 with false gives true, and a count of 2 gives false.
     */
    fun shouldShowNurturing(isShownInLifeCycle: Boolean) =
        getNurturingOpenedCount() < 2
                && !isShownInLifeCycle

    companion object
}

/*
 * Sets the contract a handle-control screen relies on. It has start, stop and reset calls,
 * nullable read-only resources for each setting plus dimensions and an enabled flag, and one write
 * call for each writable setting.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2

interface HandleControls {
    fun start()
    fun stop()
    fun reset()
    /**
     * Each resource is null until its setting has been read. Callers must null-check them and
     * isEnabled.
     */
    val modes: Resource<Intensity2?>?
    val features: Resource<Mode?>?
    val settingStates: Resource<AdaptiveIntensity2>?
    val statusEvents: Resource<ScrubbingFeedback2>?
    val dimensions: Pair<Int, Int>?
    val isEnabled: Boolean?
    fun setSetting(state: AdaptiveIntensity2)
    /**
     * Each write call takes the type of one resource: setSetting matches settingStates, sendEvent
     * matches statusEvents and setMode matches modes. No call here writes features.
     */
    fun sendEvent(state: ScrubbingFeedback2)
    fun setMode(state: Intensity2)
}

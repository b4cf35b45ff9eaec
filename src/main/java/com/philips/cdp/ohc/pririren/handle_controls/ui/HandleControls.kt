package com.philips.cdp.ohc.pririren.handle_controls.ui

import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback

/**
 * Contract for a handle-controls screen: lifecycle calls, observable resources, and setters for
 * each setting type.
 */
interface HandleControls {
    fun start()
    fun stop()
    fun reset()
    val modes: Resource<Intensity>
    /**
     * Only modes is non-null. Callers must null-check the other resources and isEnabled.
     */
    val features: Resource<Mode>?
    val settingStates: Resource<AdaptiveIntensity>?
    val statusEvents: Resource<ScrubbingFeedback>?
    val dimensions: Pair<Int, Int>
    val isEnabled: Boolean?
    fun setSetting(setting: AdaptiveIntensity)
    fun sendEvent(event: ScrubbingFeedback)
    fun setMode(mode: Intensity)
}

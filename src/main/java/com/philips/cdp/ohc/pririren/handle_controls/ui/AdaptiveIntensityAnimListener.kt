/*
 * Connects the adaptive intensity switch's status overlay animation to the handle controls. When
 * the overlay has animated in, the chosen state is sent with setSetting. When it has animated out,
 * start is called.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2
import com.philips.cdp.ohc.utility.log.PririrenLog

internal class AdaptiveIntensityAnimListener(
    private val state: AdaptiveIntensity2,
    private val view: SettingsExpandedView,
) :
    StatusOverlay.AnimListener {
    override fun onExitEnd() {
        PririrenLog.i("ControlState", "onExitAnimEnd: resetAdaptiveIntensity")
        // Both callbacks do nothing while the view has no HandleControls.
        SettingsExpandedView.handleControlsOf(view)?.start()
    }

    override fun onEnterEnd() {
        PririrenLog.i("ControlState", "onStartAnimEnd: $state")
        SettingsExpandedView.handleControlsOf(view)?.setSetting(state)
    }
}

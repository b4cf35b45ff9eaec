package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.Context
import android.widget.LinearLayout
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2
import com.philips.cdp.ohc.utility.helper.PririrenConstants

/**
 * Base view for handle-control settings. Each setter receives a Resource whose status drives the
 * overlays and whose data drives the controls.
 */
abstract class SettingsViewAction(context: Context) : LinearLayout(context) {
    abstract fun setAdaptiveIntensity(controlState: Resource<AdaptiveIntensity2?>)

    abstract fun setIntensity(controlState: Resource<Intensity2?>)

    abstract fun setMode(controlState: Resource<Mode?>)

    abstract fun setHandleControlListener(handleControls: HandleControls?)

    abstract fun setScrubbingFeedback(controlState: Resource<ScrubbingFeedback2?>)

    // The hooks below do nothing by default; each view overrides those it reacts to.
    open fun initViewActions() {}

    open fun initViewListeners() {}

    open fun onElviVikChanged(elviVikDetails: Pair<Int, Int>) {}

    open fun onConnectionStateChanged(connected: Boolean) = setControlsEnabled(connected)

    /** Called by the bottom sheet when this view becomes the current one. */
    open fun onHidden() {}

    /** Called by the bottom sheet to show the handle's current settings again. */
    open fun refreshControls() {}

    open fun setElviVikDetails(elviVikDetails: Pair<Int, Int>) = onElviVikChanged(elviVikDetails)

    open fun setControlsEnabled(enabled: Boolean) {}

    /**
     * Pair.second is compared with the ordinal of a brush head type. A null pair counts as not
     * tongue-clean.
     */
    fun isTongueCleanBrush(elviVikDetails: Pair<Int, Int>?): Boolean {
        return (elviVikDetails != null && elviVikDetails.second == PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal)
    }
}

package app.analytics.firebase

import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

object HandleControlsAnalytics {

    // Start of the group: Used to track current state of the device
    fun trackAllStates(
        adaptiveIntensityContainer: Resource<AdaptiveIntensity2>?,
        scrubbingFeedbackContainer: Resource<ScrubbingFeedback2>?,
        modeContainer: Resource<Mode>?,
        intensityContainer: Resource<Intensity2>?
    ) {
        // Missing values fall back to mode "Clean", intensity 0, and "Off" for both toggles.
        val modeLabel = getModeLabelOrDefault(modeContainer)
        val intensityValue = getIntensityValue(intensityContainer)
        val adaptiveIntensityLabel = getControlStateLabel(adaptiveIntensityContainer)
        val scrubbingFeedbackLabel = getStateLabel(scrubbingFeedbackContainer)

        trackAnalytics(
            modeLabel,
            intensityValue,
            adaptiveIntensityLabel,
            scrubbingFeedbackLabel
        )
    }
    // End of the group: Used to track current state of the device


    // Start of the group: Used to track when mode is changed
    fun trackModeChange(
        adaptiveIntensityState: Int,
        scrubbingFeedbackState: Int,
        modeState: Mode,
        intensityState: Int
    ) {
        // Both track methods produce the same four fields, so reports from either path line up.
        val modeCategory = getModeLabel(modeState)
        val intensityState = intensityState
        // Only 1 means "On"; 0, 2 or any other value is reported as "Off".
        val adaptiveIntensityMode = getOnOffLabel(adaptiveIntensityState)
        val scrubbingFeedbackMode = getOnOffLabel(scrubbingFeedbackState)

        trackAnalytics(
            modeCategory,
            intensityState,
            adaptiveIntensityMode,
            scrubbingFeedbackMode
        )
    }
    // End of the group: Used to track when mode is changed

    // Helper function to convert mode state to string
    private fun getModeLabel(modeState: Mode): String {
        // There is no else branch, so a new Mode subtype must get a label here or this stops
        // compiling.
        return when (modeState) {
            is Mode.ModeClean -> "Clean"
            is Mode.ModeDeepClean -> "Deep Clean"
            is Mode.ModeWhite -> "White+"
            is Mode.ModeGumHealth -> "Gum Health"
            is Mode.ModeSensitive -> "Sensitive"
        }
    }

    // Helper function to get mode label or default to "Clean"
    private fun getModeLabelOrDefault(modeState: Resource<Mode>?): String {
        return modeState?.data?.let { getModeLabel(it) } ?: "Clean"
    }

    // Helper function to get intensity value based on intensity state
    private fun getIntensityValue(intensityState: Resource<Intensity2>?): Int {
        // The number sent is the state's own value. A null resource, null data or any other
        // subtype sends 0.
        return when (val state = intensityState?.data) {
            is Intensity2.IntensityLow -> state.state
            is Intensity2.IntensityMedium -> state.state
            is Intensity2.IntensityHigh -> state.state
            else -> 0
        }
    }

    // Helper function to get control state label ("On" or "Off")
    private fun getControlStateLabel(state: Resource<AdaptiveIntensity2>?): String {
        // Only AdaptiveState counts as "On". A null resource or null data is "Off".
        return if (state != null && state.data is AdaptiveIntensity2.AdaptiveState) "On" else "Off"
    }

    // Helper function to get state label ("On" or "Off")
    private fun getStateLabel(state: Resource<ScrubbingFeedback2>?): String {
        // Only ScrubbingFeedbackOn counts as "On". A null resource or null data is "Off".
        return if (state != null && state.data is ScrubbingFeedback2.ScrubbingFeedbackOn) "On" else "Off"
    }

    // Helper function to convert state to "On" or "Off" string
    private fun getOnOffLabel(state: Int): String {
        return if (state == 1) "On" else "Off"
    }

    private fun trackAnalytics(
        modeLabel: String,
        intensity: Int,
        adaptiveIntensity: String,
        scrubbingFeedback: String

    ) {
        val appCache = AppServices.getCache()
        // With no cached device the event is dropped silently and nothing is tracked.
        val device = appCache.getDevice() ?: return
        val customData = AnalyticsTracker.getContextDataForAnalytics(
            device,
            UtilityAppContext.getAppContext(),
            intensity,
            modeLabel
        ).apply {
            // These keys are added on top of the context data and would overwrite same-named
            // entries.
            put("adaptiveIntensity", adaptiveIntensity)
            put("scrubbingFeedback", scrubbingFeedback)
        }

        AnalyticsTracker.trackAction("sendData", customData)
    }
}

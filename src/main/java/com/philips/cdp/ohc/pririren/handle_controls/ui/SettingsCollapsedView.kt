/*
 * A compact settings summary shown in the collapsed sheet. It inflates HcSettingsBinding into
 * itself and writes adaptive intensity, scrubbing feedback, intensity and mode into its labels.
 * The values come from the HandleControls given through setHandleControlListener. refreshControls
 * pulls each value and hands it to the matching setter, then sets the enabled state. Each setter
 * changes its label only for the variants it recognises, so null or unknown data leaves the
 * previous text in place.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.Context
import android.view.LayoutInflater
import app.binding.HcSettingsBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2
import com.philips.cdp.ohc.utility.log.PririrenLog

class SettingsCollapsedView : SettingsViewAction {

    private var listener: HandleControls? = null
    var binding : HcSettingsBinding

    /**
     * attachToParent is true, so the inflated layout becomes this view's children. Being clickable
     * makes the view consume taps so they do not reach views behind the sheet.
     */
    constructor(context: Context) : super(context) {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = HcSettingsBinding.inflate(inflater, this, true)
        setClickable(true)
    }

    /**
     * Each listener value is null-checked on its own, and a missing one is skipped rather than
     * clearing its label. The enabled state is applied even without a listener, falling back to
     * false, so the controls end up disabled.
     */
    override fun refreshControls() {
        listener?.let {
            val controlState = listener?.settingStates
            if (controlState == null) {
            } else {
                setAdaptiveIntensity(controlState)
            }

            val scrubbingFeedback = listener?.statusEvents
            if (scrubbingFeedback == null) {
            } else {
                setScrubbingFeedback(scrubbingFeedback)
            }

            val resources = listener?.modes
            if (resources == null) {
            } else {
                setIntensity(resources)
            }

            val resource = listener?.features
            if (resource == null) {
            } else {
                setMode(resource)
            }
        }

        val enableControl = listener?.isEnabled ?: false
        setControlsEnabled(enableControl)
    }

    override fun onHidden() {
    }

    /**
     * When isTongueCleanBrush accepts the pair, tongue care text replaces the mode label.
     * Otherwise the mode is re-read from the listener's features and redrawn.
     */
    override fun setElviVikDetails(elviVikDetails: Pair<Int, Int>) {
        if (isTongueCleanBrush(elviVikDetails)) {
            binding.durationTitle.setText(R.string.BRUS_TONGUE_CARE)
        } else {
            listener?.let {
                val resource = listener?.features
                if (resource == null) {
                } else {
                    setMode(resource)
                }
            }
        }
    }

    /**
     * Every title and description label shares one enabled flag, so the whole summary greys out
     * together.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        binding.modeTitle.setEnabled(enabled)
        binding.modeValue.setEnabled(enabled)
        binding.durationTitle.setEnabled(enabled)
        binding.durationDesc.setEnabled(enabled)
        binding.intensityTitle.setEnabled(enabled)
        binding.intensityDesc.setEnabled(enabled)
        binding.adaptiveIntensityTitle.setEnabled(enabled)
        binding.adaptiveIntensityDesc.setEnabled(enabled)

    }

    /**
     * Only the AdaptiveState and AdaptiveIntensityOff variants change the text; any other data,
     * including null, leaves it unchanged.
     */
    override fun setAdaptiveIntensity(controlState: Resource<AdaptiveIntensity2?>) {
        (PririrenLog.v("SettingsCollapsedView", "SettingsCollapsedView setAdaptiveIntensity " + controlState.data))
        if (controlState.data is AdaptiveIntensity2.AdaptiveState)
            binding.intensityTitle.setText(R.string.APP_CONTROL_ON)

        else if (controlState.data is AdaptiveIntensity2.AdaptiveIntensityOff)
            binding.intensityTitle.setText(R.string.APP_CONTROL_OFF)
    }

    override fun setHandleControlListener(handleControls: HandleControls?) {
        listener = handleControls
    }

    /**
     * Only the low, medium and high variants set text; anything else is just logged.
     */
    override fun setIntensity(controlState: Resource<Intensity2?>) {
        val intensityMode = controlState.data
        if (intensityMode is Intensity2.IntensityLow) {
            binding.modeTitle.setText(R.string.HC_INTENSITY_LOW)
        } else if (intensityMode is Intensity2.IntensityMedium) {
            binding.modeTitle.setText(R.string.HC_INTENSITY_MEDIUM)
        } else if (intensityMode is Intensity2.IntensityHigh) {
            binding.modeTitle.setText(R.string.HC_INTENSITY_HIGH)
        } else {
            PririrenLog.i("SettingsCollapsed View", "Intensity ")
        }
    }

    /**
     * The tongue-clean check reads listener.dimensions, not controlState, so a tongue-clean brush
     * shows tongue care whatever mode is passed in.
     */
    override fun setMode(controlState: Resource<Mode?>) {
        if (isTongueCleanBrush(listener?.dimensions)) {
            binding.durationTitle.setText(R.string.BRUS_TONGUE_CARE)
        } else {
            val brushingMode = controlState.data
            when (brushingMode) {
                is Mode.ModeClean -> {
                    binding.durationTitle.setText(R.string.BRUS_MODE_CLEAN)
                }
                is Mode.ModeDeepClean -> {
                    binding.durationTitle.setText(R.string.SH_DEEP_CLEAN_MODE)
                }
                is Mode.ModeWhite -> {
                    binding.durationTitle.setText(R.string.BRUS_WHITE_PLUS)
                }
                is Mode.ModeGumHealth -> {
                    binding.durationTitle.setText(R.string.BRUS_GUM_HEALTH)
                }
                is Mode.ModeSensitive -> {
                    binding.durationTitle.setText(R.string.HC_MODE_SENSITIVE_TITLE)
                }
                else -> {
                    PririrenLog.i("SettingsCollapsed View", "Mode ")
                }
            }
        }
    }

    /**
     * Like setAdaptiveIntensity, null or unrecognised data leaves the label as it was.
     */
    override fun setScrubbingFeedback(controlState: Resource<ScrubbingFeedback2?>) {
        if (controlState.data is ScrubbingFeedback2.ScrubbingFeedbackOn)
            binding.adaptiveIntensityTitle.setText(R.string.APP_CONTROL_ON)

        else if (controlState.data is ScrubbingFeedback2.ScrubbingFeedbackOff)
            binding.adaptiveIntensityTitle.setText(R.string.APP_CONTROL_OFF)
    }
}

/*
 * Shows the handle's settings on a bottom sheet page and sends the user's changes back to
 * HandleControls. Incoming state arrives as Resource values through the set* overrides. Each one
 * passes its status to an overlay and moves a switch or tab only once the status is ERROR or IDLE.
 * A user change sets START on an overlay with an AnimListener: onEnterEnd sends the new value and
 * onExitEnd calls a follow-up on HandleControls. setHandleControlListener must run before
 * initViewActions, which dereferences isEnabled with !!.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.live.advance.AdvDeviceSearchingFragment
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2.AdaptiveIntensityOff
import com.philips.cdp.ohc.pririren.handle_controls.settings.AdaptiveIntensity2.AdaptiveState
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2.IntensityHigh
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2.IntensityLow
import com.philips.cdp.ohc.pririren.handle_controls.settings.Intensity2.IntensityMedium
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeClean
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeDeepClean
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeGumHealth
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeSensitive
import com.philips.cdp.ohc.pririren.handle_controls.settings.Mode.ModeWhite
import com.philips.cdp.ohc.pririren.handle_controls.settings.Resource
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2.ScrubbingFeedbackOff
import com.philips.cdp.ohc.pririren.handle_controls.settings.ScrubbingFeedback2.ScrubbingFeedbackOn
import com.philips.cdp.ohc.pririren.handle_controls.settings.Status
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.binding.HcSettingBinding

internal class SettingsExpandedView(context: Context) : SettingsViewAction(context), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, IntensityTab.TabSelectionListener {
    /**
     * Inflated with attachToParent true, so the layout's views are added directly under this
     * LinearLayout.
     */
    var binding: HcSettingBinding

    /**
     * Taken from labelStatus at init so showControls and showTongueCare can switch between normal
     * and bold of the same typeface.
     */
    private var typeface: Typeface? = null
    /**
     * Null until setHandleControlListener is called. Every use is null-safe except the !! in
     * initViewActions.
     */
    private var handleControls: HandleControls? = null

    init {
        PririrenLog.i("ControlState", "SettingsExpandedView init()")
        binding = HcSettingBinding.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            this, true)
        // A clickable view consumes the touches it receives, so taps on empty parts of the sheet
        // stop here.
        setClickable(true)
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_BEGINNING
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_divider)
        typeface = binding.labelStatus.getTypeface()
        // Must follow the inflate, because the listeners are set on the binding's views.
        initViewListeners()
    }

    /** The bottom sheet made this the current view: it shows the handle's settings and takes the user's changes. */
    override fun onHidden() = initViewActions()

    /**
     * Disables the two switches and the two tappable labels, and fades the other views by alpha.
     * collapseContainer is handled by showControls and showTongueCare instead. This two-argument
     * version is separate from the base class's setControlsEnabled(Boolean), which is not
     * overridden here.
     */
    private fun setControlsEnabled(enabled: Boolean, alpha: Float) {
        binding.firstSwitch.isEnabled = enabled
        binding.secondSwitch.isEnabled = enabled
        binding.labelIntensity.isEnabled = enabled
        binding.labelDuration.isEnabled = enabled
        binding.labelSubtitle.alpha = alpha
        binding.labelTitle.alpha = alpha
        binding.labelIntensity.alpha = alpha
        binding.connectionStatusOverlay.alpha = alpha
        binding.labelFooter.alpha = alpha
        binding.labelFourthTip.alpha = alpha
        binding.labelDuration.alpha = alpha
        binding.intensityOverlay.alpha = alpha
    }

    /**
     * Undoes what showTongueCare changed in the header: it makes the header tappable again, shows
     * the arrow and restores normal weight.
     */
    private fun showControls() {
        binding.collapseContainer.isClickable = true
        binding.labelBatteryLevel.visibility = VISIBLE
        binding.labelStatus.visibility = VISIBLE
        binding.labelStatus.setTypeface(typeface, Typeface.NORMAL)
        binding.btnArrowExpand.visibility = VISIBLE
    }

    /**
     * A tongue-clean head takes priority, and the mode is ignored while one is fitted. Otherwise a
     * null modeState changes nothing, so a view left disabled by showTongueCare stays that way.
     */
    private fun applyModeState(elviVikDetails: Pair<Int, Int>?, modeState: Resource<Mode?>?) {
        // Only the pair's second element is compared. For example, (7, TONGUE_CLEAN.ordinal)
        // counts as tongue care whatever the first value is.
        if (isTongueCleanBrush(elviVikDetails)) {
            showTongueCare()
        } else if (modeState != null) {
            setNonTongueCareMode(modeState)
            setControlsEnabled(true, 1.0f)
        }
    }

    /**
     * Fixed tongue-care texts replace the mode labels. The header stops taking taps and the other
     * controls are disabled at half opacity.
     */
    private fun showTongueCare() {
        binding.collapseContainer.isClickable = false
        binding.btnArrowExpand.visibility = GONE
        binding.labelFirstTip.setText(R.string.BRUS_TONGUE_CARE)
        binding.labelBatteryLevel.setText(R.string.HANDLE_SETTINGS_MODE_TONGUE_DURATION)
        binding.labelStatus.setText(R.string.HC_MODE_TONGUE_HEAD_DESC)
        binding.labelStatus.setTypeface(typeface, Typeface.BOLD)
        setControlsEnabled(false, 0.5f)
    }

    /**
     * Each Mode subtype sets the title, duration and description labels, and ModeClean and
     * ModeSensitive share one duration string. Null data or any other subtype only logs, leaving
     * the labels as they were but still showing the controls.
     */
    private fun setNonTongueCareMode(modeState: Resource<Mode?>) {
        showControls()
        val controlState = modeState.data
        if (controlState is ModeClean) {
            binding.labelFirstTip.setText(R.string.BRUS_MODE_CLEAN)
            binding.labelBatteryLevel.setText(R.string.HANDLE_SETTINGS_MODE_SELECTION_DURATION)
            binding.labelStatus.setText(R.string.HANDLE_SETTINGS_MODE_DESCRIPTION)
        } else if (controlState is ModeDeepClean) {
            binding.labelFirstTip.setText(R.string.SH_DEEP_CLEAN_MODE)
            binding.labelBatteryLevel.setText(R.string.HC_MODE_DEEPCLEAN_DURATION)
            binding.labelStatus.setText(R.string.HC_MODE_DEEPCLEAN_DESC)
        } else if (controlState is ModeWhite) {
            binding.labelFirstTip.setText(R.string.BRUS_WHITE_PLUS)
            binding.labelBatteryLevel.setText(R.string.HC_MODE_WHITE_DURATION)
            binding.labelStatus.setText(R.string.HC_MODE_WHITE_DESC)
        } else if (controlState is ModeGumHealth) {
            binding.labelFirstTip.setText(R.string.BRUS_GUM_HEALTH)
            binding.labelBatteryLevel.setText(R.string.HC_MODE_GUMHEALTH_DURATION)
            binding.labelStatus.setText(R.string.HC_MODE_GUMHEALTH_DESC)
        } else if (controlState is ModeSensitive) {
            binding.labelFirstTip.setText(R.string.HC_MODE_SENSITIVE_TITLE)
            binding.labelBatteryLevel.setText(R.string.HANDLE_SETTINGS_MODE_SELECTION_DURATION)
            binding.labelStatus.setText(R.string.HC_MODE_SENSITIVE_DESC)
        } else {
            PririrenLog.i(TAG, "Intensity ")
        }
    }

    /**
     * The navigator is looked up before the id is checked, so any click needs this view inside an
     * AdvDeviceSearchingFragment; findFragment throws otherwise. Ids not listed below do nothing
     * after the lookup.
     */
    override fun onClick(v: View?) {
        // These are set only in the two how-it-works branches and are passed to
        // HowItWorksFragment.
        @RawRes var animId: Int
        @StringRes var titleId: Int
        @StringRes var descId: Int
        val navigator = FragmentManager.findFragment<AdvDeviceSearchingFragment>(this).navigator
        when (v?.id) {
            R.id.lyt_mode_select -> navigator.navigateTo(
                ModeSelectionFragment.createInstance())

            R.id.tv_how_it_work_intensity -> {
                titleId = R.string.APP_CONTROL_ADAPTIVE_INTENSITY
                descId = R.string.HC_ADAPTIVE_INTENSITY_HOW_IT_WORKS
                animId = R.raw.intensity
                navigator.navigateTo(
                    HowItWorksFragment.newInstance(titleId, descId, animId))
            }

            R.id.tv_how_it_work_scrubbing -> {
                titleId = R.string.APP_CONTROL_SCRUBBING_FEEDBACK
                descId = R.string.HC_SCRUBBING_FEEDBACK_HOW_IT_WORKS
                animId = R.raw.scrubbing
                navigator.navigateTo(
                    HowItWorksFragment.newInstance(titleId, descId, animId))
            }
        }
    }

    /**
     * The overlay always follows the status, but the switch is synced only on ERROR or IDLE, so
     * in-progress statuses leave it alone. Null data unchecks it. Setting isChecked from code
     * reaches onCheckedChanged, which acts only while the switch is pressed, so no write is sent
     * back.
     */
    override fun setScrubbingFeedback(controlState: Resource<ScrubbingFeedback2?>) {
        binding.intensityOverlay.setStatus(controlState.status)
        if (controlState.status == Status.ERROR || controlState.status == Status.IDLE) binding.secondSwitch.isChecked = (controlState.data is ScrubbingFeedbackOn)
    }

    override fun setAdaptiveIntensity(controlState: Resource<AdaptiveIntensity2?>) {
        val state = controlState.data
        PririrenLog.i("ControlState", "setAdaptiveIntensity : " +
                state + " and " + controlState.status)
        binding.connectionStatusOverlay.setStatus(controlState.status)
        // Same rule as setScrubbingFeedback: only ERROR or IDLE move the switch, and only
        // AdaptiveState checks it.
        if ((controlState.status == Status.ERROR) || (controlState.status == Status.IDLE)) {
            binding.firstSwitch.isChecked = (controlState.data is AdaptiveState)
        }
    }

    override fun setIntensity(controlState: Resource<Intensity2?>) {
        binding.batteryStatusOverlay.setStatus(controlState.status)
        if (controlState.status == Status.ERROR || controlState.status == Status.IDLE) {
            // The listener is null while the tab is selected from code and is set back to this
            // afterwards. The tab index is the subtype's state. If getTabAt finds no tab, nothing
            // is selected.
            binding.intensityTab.tabSelectedListener = null
            val settingsState = controlState.data
            if (settingsState is IntensityLow) {
                binding.intensityTab.getTabAt(settingsState.state)?.select()
            } else if (settingsState is IntensityMedium) {
                binding.intensityTab.getTabAt(settingsState.state)?.select()
            } else if (settingsState is IntensityHigh) {
                binding.intensityTab.getTabAt(settingsState.state)?.select()
            } else {
                PririrenLog.i(TAG, "Intensity ")
            }
            binding.intensityTab.tabSelectedListener = this
        }
    }

    /**
     * The head details come from HandleControls.dimensions. With no controls set they are null,
     * which never counts as tongue care.
     */
    override fun setMode(controlState: Resource<Mode?>) {
        applyModeState(handleControls?.dimensions, controlState)
    }

    override fun setHandleControlListener(handleControls: HandleControls?) {
        this.handleControls = handleControls
    }

    /**
     * Replays the states cached in HandleControls into the setters. Fields and setters are paired
     * as the code lists them: settingStates feeds adaptive intensity, statusEvents feeds scrubbing
     * feedback, modes feeds intensity and features feeds the mode. Null fields are skipped. A null
     * handleControls throws a NullPointerException at the !!.
     */
    override fun initViewActions() {
        PririrenLog.v(TAG, "SettingsExpandedView initViewActions ")
        binding.intensityTab.tabSelectedListener = this
        setHeaderHidden(handleControls?.isEnabled!!)
        handleControls?.let { controls ->
            controls.settingStates.also { state ->
                if (state != null) {
                    PririrenLog.i("ControlState", "handleSettingStatusListener: $state")
                    setAdaptiveIntensity(state)
                }
            }
            controls.statusEvents.also { state ->
                if (state != null) {
                    setScrubbingFeedback(state)
                }
            }
            controls.modes.also { state ->
                if (state != null) {
                    setIntensity(state)
                }
            }
            controls.features.also { state ->
                if (state != null) {
                    setMode(state)
                }
            }
        }
    }

    /**
     * Called from init once the binding exists. All five listeners route back to this view's
     * onClick and onCheckedChanged.
     */
    override fun initViewListeners() {
        binding.intensityTab.setupTabs(context)
        binding.collapseContainer.setOnClickListener(this)
        binding.labelIntensity.setOnClickListener(this)
        binding.labelDuration.setOnClickListener(this)
        binding.firstSwitch.setOnCheckedChangeListener(this)
        binding.secondSwitch.setOnCheckedChangeListener(this)
    }

    /**
     * Re-evaluates with the new head details and the mode cached in HandleControls.features. A
     * head change alone can therefore turn tongue care on or off.
     */
    override fun onElviVikChanged(elviVikDetails: Pair<Int, Int>) {
        applyModeState(elviVikDetails, handleControls?.features)
    }

    /**
     * Overridden empty, so the base class's call to setControlsEnabled(connected) is not made and
     * connection changes leave the controls as they are.
     */
    override fun onConnectionStateChanged(connected: Boolean) {
    }

    /**
     * true hides labelThirdTip and headerDivider, and false shows both. initViewActions passes
     * HandleControls.isEnabled here.
     */
    fun setHeaderHidden(status: Boolean) {
        if (status) {
            binding.labelThirdTip.visibility = GONE
            binding.headerDivider.visibility = GONE
        } else {
            binding.labelThirdTip.visibility = VISIBLE
            binding.headerDivider.visibility = VISIBLE
        }
    }

    /**
     * Only a pressed switch acts, so changes made from code send nothing. Neither switch sends
     * right away. Each sets an AnimListener on its overlay and starts it with START: onEnterEnd
     * sends the value, and onExitEnd calls start for adaptive intensity or stop for scrubbing
     * feedback.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.switch_adaptive_intensity -> {
                PririrenLog.i("ControlState", "onCheckedChanged: button pressed: ${buttonView.isPressed}")
                if (buttonView.isPressed) {
                    val state = if (isChecked) AdaptiveState() else AdaptiveIntensityOff()
                    PririrenLog.i("ControlState", "switch_adaptive_intensity state: $state")
                    binding.connectionStatusOverlay.animListener = AdaptiveIntensityAnimListener(state, this)
                    binding.connectionStatusOverlay.setStatus(Status.START)
                }
            }

            R.id.switch_scrubbing_feedback -> if (buttonView.isPressed) {
                val feedback = if (isChecked) ScrubbingFeedbackOn() else ScrubbingFeedbackOff()
                binding.intensityOverlay.animListener = object : StatusOverlay.AnimListener {
                    override fun onExitEnd() {
                        handleControls?.stop()
                    }

                    override fun onEnterEnd() {
                        handleControls?.sendEvent(feedback)
                    }
                }
                binding.intensityOverlay.setStatus(Status.START)
            }
        }
    }

    /**
     * Tabs 0, 1 and 2 map to Low, Medium and High, and any other position falls back to Low; for
     * example, position 5 sends IntensityLow. The value goes out through handleControls.setMode
     * once the overlay has entered, and reset is called after it exits.
     */
    override fun onIntensitySelected(tabPosition: Int) {
        var settingsState: Intensity2
        settingsState = when (tabPosition) {
            0 -> IntensityLow()
            1 -> IntensityMedium()
            2 -> IntensityHigh()
            else -> IntensityLow()
        }
        binding.batteryStatusOverlay.animListener = object : StatusOverlay.AnimListener {
            override fun onExitEnd() {
                handleControls?.reset()
            }

            override fun onEnterEnd() {
                handleControls?.setMode(settingsState)
            }
        }
        binding.batteryStatusOverlay.setStatus(Status.START)
    }

    companion object {
        /**
         * Gives AdaptiveIntensityAnimListener access to the private handleControls. It returns
         * null until setHandleControlListener has been called.
         */
        fun handleControlsOf(view: SettingsExpandedView) = view.handleControls
        private const val TAG = "SettingsExpandedView"
    }
}

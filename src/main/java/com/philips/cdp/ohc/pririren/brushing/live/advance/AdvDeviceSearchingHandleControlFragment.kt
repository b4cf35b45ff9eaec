/*
 * Shows the handle-control bottom sheet on the pre-brushing searching screen, and reports
 * connection and battery state there. On view creation it attaches a LockableBottomSheetBehaviour
 * to the sheet layout, restores the saved sheet state, shows the sheet and registers LiveData
 * observers on the handle and settings view models. Those observers push values into the sheet's
 * current view and update the title, connection icon, battery indicator and a low-battery
 * snackbar. Sheet callbacks reach the fragment only between onStart and onStop; onStop also saves
 * the peek height and sheet state so the next view creation restores them. The sheet state also
 * picks the system bar colour.
 */
package com.philips.cdp.ohc.pririren.brushing.live.advance

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.binding.LowBatteryBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.ContentFulExpandedFragment
import com.philips.cdp.ohc.pririren.handle_controls.settings.Status
import com.philips.cdp.ohc.pririren.handle_controls.ui.ErrorDialogFragment
import com.philips.cdp.ohc.pririren.handle_controls.ui.LockableBottomSheetBehaviour
import com.philips.cdp.ohc.pririren.handle_controls.ui.SettingsExpandedView
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.systembar.SystemBarStyle

open class AdvDeviceSearchingHandleControlFragment : AdvDeviceSearchingFragment(),
    LockableBottomSheetBehaviour.BottomSheetListener {

    /**
     * Released and nulled in onDestroyView. Every use goes through a safe call, so calls made
     * after the view is gone do nothing.
     */
    private var bottomSheetBehaviour: LockableBottomSheetBehaviour<View>? = null
    /**
     * Copied from the behaviour in onStop and passed to show() in setupBottomSheet; it stays 0
     * until the first stop.
     */
    private var peekHeight = 0
    /**
     * Holds the latest state from onStateChanged2 or the restored state; getSystemBarStyle reads
     * it.
     */
    private var sheetState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Fragment fields outlive the view, so this carries the sheet state across view recreation;
     * onStop overwrites anything set through setSavedSheetState.
     */
    private var savedSheetState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Set to false only when the user closes the snackbar; it is passed to
     * shouldShowLowBatteryAlert on every later update.
     */
    private var lowBatteryBannerVisible = true
    private val batteryAlertViewModel: BatteryAlertViewModel by viewModel()

    private var isCharging = false
    /**
     * -1 means no reading has arrived yet, and updateBatteryIndicator shows the unknown battery
     * state for it.
     */
    private var batteryLevel = -1
    private var snackbar: Snackbar? = null

    protected fun getPeekHeight(): Int = peekHeight

    /**
     * Only a collapse refreshes the bar colour here; expansion is handled earlier, in
     * onRequestState.
     */
    override fun onStateChanged2(newState: Int) {
        sheetState = newState
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            refreshSystemBarColor()
        }
    }

    override fun onSheetUpdated() {
        // The snackbar is only re-evaluated while the fragment is resumed.
        if (!isResumed) return
        updateSnackbar()
    }

    override fun observeLoading(isLoading: Boolean) {
        // updateConnectionState touches the view binding, so loading updates are dropped once the
        // fragment is detached. The loading flag is forwarded as the isConnected argument.
        if (!isAdded) return
        super.observeLoading(isLoading)
        updateConnectionState(isLoading)
    }

    protected fun getBottomSheetBehaviour(): LockableBottomSheetBehaviour<View>? =
        bottomSheetBehaviour

    open fun setupBottomSheet() {
        // Does nothing before the behaviour is attached. The non-null assertion throws if the
        // settings view model has no uiState.
        bottomSheetBehaviour?.let { behavior ->
            behavior.show(
                getBinding().hcBottomSheet.bottomSheetLayout,
                requireContext(),
                peekHeight,
                handleSettingStatusListener = getSettingsViewModel().uiState!!
            )
        }
    }

    /**
     * Sets the state that the next initUiOnViewCreated applies, unless onStop records a newer one
     * first.
     */
    protected fun setSavedSheetState(newState: Int) {
        savedSheetState = newState
    }

    override fun onRequestState(newState: Int) {
        // Refreshes as expansion is requested, before onStateChanged2 reports the new state.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            refreshSystemBarColor()
        }
    }

    override fun getPageName(): String = "Before Brushing"

    override fun getSystemBarStyle(): SystemBarStyle {
        // Expanded gives a white bar with light-style status bar; every other state gives the
        // summary background.
        return if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            SystemBarStyle(R.color.white, isStatusBarColorLight = true)
        } else {
            SystemBarStyle(R.color.adv_brushing_summary_bg, isStatusBarColorLight = false)
        }
    }

    override fun handleRequiredState(isSearching: Boolean) {
        // Acts only while a search is pending. Searching with the sheet collapsed shows the
        // failure, while an expanded sheet suppresses it. Not searching shows the BLE consent.
        if (!isSearchPending()) return
        if (isSearching) {
            if (!isBottomSheetExpanded()) showSearchFailure()
        } else {
            showBleConsent()
        }
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        getBinding().hcBottomSheet.bottomSheetLayout.visibility = View.VISIBLE
        // The behaviour must be attached before its state is restored. setupBottomSheet runs
        // before registerObservers, so refreshCurrentView and getCurrentView have a view to work
        // on.
        bottomSheetBehaviour =
            LockableBottomSheetBehaviour.attachTo(getBinding().hcBottomSheet.bottomSheetLayout)
        bottomSheetBehaviour?.state = savedSheetState
        sheetState = savedSheetState
        setupBottomSheet()
        registerObservers()
        // The non-null assertion throws if the connected LiveData has no value yet.
        updateConnectionState(handleViewModel.handleConnectedLiveData.value!!)
    }

    /**
     * Back is consumed only when it collapses an expanded sheet.
     */
    override fun onBackPressed(): Boolean = collapseBottomSheetIfExpanded()

    override fun onDestroyView() {
        super.onDestroyView()
        bottomSheetBehaviour?.release()
        bottomSheetBehaviour = null
    }

    override fun onPause() {
        super.onPause()
        // An expanded sheet is collapsed on pause, so the state onStop saves is normally not
        // expanded.
        collapseBottomSheetIfExpanded()
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks for a fresh handle state; the result arrives through the handleState
        // observer.
        handleViewModel.requestHandleStateUpdate()
    }
    override fun onStart() {
        super.onStart()
        // The listener is set here and cleared in onStop, so sheet callbacks arrive only while the
        // fragment is started.
        bottomSheetBehaviour?.listener = this
    }

    override fun onStop() {
        super.onStop()
        bottomSheetBehaviour?.let { behavior ->
            peekHeight = behavior.peekHeight
            savedSheetState = behavior.state
            behavior.listener = null
        }
    }

    open fun collapseBottomSheetIfExpanded(): Boolean {
        if (isBottomSheetExpanded()) {
            // Called only when expanded, so the toggle collapses the sheet; returning true marks
            // the back press as handled.
            bottomSheetBehaviour?.toggleState()
            return true
        }
        return false
    }

    private fun isBottomSheetExpanded(): Boolean =
        bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_EXPANDED

    override fun onDone() {
        viewModel.onBackPressed()
    }

    private fun openTroubleshootGuide() {
        navigator.navigateTo(
            ContentFulExpandedFragment.newInstance(
                "LiveBrushing_ConnectivityTroubleShooting_AndroidGuide",
                requireContext().getString(R.string.BRUS_TROUBLESHOOT),
                "Connection Fail Xian",
            ),
        )
    }

    override fun onExpanded() {
        // Expanding hides the snackbar; the next onSheetUpdated may show it again.
        dismissSnackbar()
    }

    private fun registerObservers() {
        registerConnectionStatusObservable()
        registerBatteryLevelObservable()
        registerIntensityObservable()
        registerModeChangeObservable()
        registerAdaptiveIntensityObservable()
        registerScrubbingFeedbackObservable()
        registerHandleStateObservable()
        registerElviVikChangeObservable()
        registerTroubleshootBlinkingInfoIconObservable()
        // Runs after all observers are registered so the current view is redrawn with their state.
        bottomSheetBehaviour?.refreshCurrentView()
    }

    private fun updateSnackbar() {
        // Without a behaviour the alert is false and the snackbar is dismissed. Otherwise the view
        // model decides from peek height, sheet state, level, banner flag and charging.
        val shouldShowLowBatteryAlert = bottomSheetBehaviour?.let { behavior ->
            batteryAlertViewModel.shouldShowLowBatteryAlert(
                behavior.peekHeight,
                behavior.state,
                batteryLevel,
                lowBatteryBannerVisible,
                isCharging,
            )
        } ?: false

        // A null connection value counts as not connected.
        if (handleViewModel.handleConnectedLiveData.value == true && shouldShowLowBatteryAlert) {
            showLowBatterySnackbar()
        } else {
            dismissSnackbar()
        }
    }

    private fun dismissSnackbar() {
        snackbar?.let { snackbarInstance ->
            if (snackbarInstance.isShown) {
                snackbarInstance.dismiss()
                snackbar = null
            }
        }
    }

    private fun registerTroubleshootBlinkingInfoIconObservable() {
        getSettingsViewModel().blinkingLiveData.observe(viewLifecycleOwner) { blinkingOn ->
            when (blinkingOn) {
                true -> startBlinkAnimation()
                false -> clearBlinkAnimation()
            }
        }
    }

    private fun registerConnectionStatusObservable() {
        val liveData = handleViewModel.handleConnectedLiveData
        liveData.observe(viewLifecycleOwner) { isConnected: Boolean ->
            PririrenLog.i("ControlState", "handleConnected:$isConnected")
            // Settings are reloaded on each connect. enabledState follows both connect and
            // disconnect.
            if (isConnected) {
                getSettingsViewModel().loadSettings()
            }
            getSettingsViewModel().enabledState.value = isConnected
            updateConnectionTitle()
        }
    }

    private fun registerBatteryLevelObservable() {
        val liveData = handleViewModel.batteryPower
        // Only the first component is used, as the level.
        liveData.observe(viewLifecycleOwner) { (battery, _) ->
            batteryLevel = battery
            updateBatteryIndicator(handleViewModel.handleConnectedLiveData.value ?: false)
        }
    }

    private fun registerHandleStateObservable() {
        val liveData = handleViewModel.handleState
        liveData.observe(viewLifecycleOwner) { state: HandleState ->
            isCharging = state == HandleState.Charge
            updateBatteryIndicator(handleViewModel.handleConnectedLiveData.value ?: false)
        }
    }

    private fun updateBatteryIndicator(connected: Boolean) {
        val bottomSheetBinding = getBinding().hcBottomSheet

        // Both a connection and a reading are needed. Example: connected, level 42 and not
        // charging formats 42 into the text and sets image level 42; disconnected shows the
        // unknown image with text at alpha 0.5.
        if (connected && batteryLevel != -1) {
            bottomSheetBinding.batteryImage.setImageResource(R.drawable.battery_level)
            if (isCharging) {
                bottomSheetBinding.batteryText.text = getString(R.string.HANDLE_CHARGING)
                // Level 101 selects the charging state of the battery drawable
                bottomSheetBinding.batteryImage.setImageLevel(101)
            } else {
                bottomSheetBinding.batteryText.text =
                    String.format(batteryAlertViewModel.getBatteryPercentFormat(), batteryLevel)
                bottomSheetBinding.batteryImage.setImageLevel(batteryLevel)
            }
            bottomSheetBinding.batteryText.alpha = 1f
        } else {
            bottomSheetBinding.batteryImage.setImageResource(R.drawable.battery_unknown)
            bottomSheetBinding.batteryText.text = getString(R.string.BATTERY_UNKNOWN)
            bottomSheetBinding.batteryText.alpha = 0.5f
        }
        // Every battery or connection change re-evaluates the low-battery snackbar.
        updateSnackbar()
    }

    private fun registerElviVikChangeObservable() {
        val liveData = handleViewModel.elviVik
        liveData.observe(viewLifecycleOwner) { elviVik ->
            getSettingsViewModel().pairState.value = elviVik
            // The pair value goes both to the settings view model and to the sheet's current view.
            bottomSheetBehaviour?.getCurrentView()?.setElviVikDetails(elviVik)
            updateConnectionTitle()
        }
    }

    private fun registerIntensityObservable() {
        val action = getSettingsViewModel().intensity
        action?.stateLiveData?.observe(viewLifecycleOwner) { intensity ->
            bottomSheetBehaviour?.getCurrentView()?.setIntensity(intensity)
            // An ERROR status on the intensity action opens the low-battery dialog.
            if (intensity.status == Status.ERROR) showLowBatteryDialog()
        }

        val liveData = handleViewModel.intensity
        // Intensity reported by the handle is fed into the settings action, whose state the
        // observer above renders.
        liveData.observe(viewLifecycleOwner) { intensity: Int ->
            val intensityAction = getSettingsViewModel().intensity
            intensityAction?.updateIntensity(intensity)
        }
    }

    private fun registerModeChangeObservable() {
        getSettingsViewModel().modeChange?.stateLiveData?.observe(
            viewLifecycleOwner,
        ) { modeResource ->
            bottomSheetBehaviour?.getCurrentView()?.setMode(modeResource)
        }
    }

    private fun registerAdaptiveIntensityObservable() {
        getSettingsViewModel().adaptiveIntensity?.stateLiveData?.observe(
            viewLifecycleOwner,
        ) { adaptiveModeResource ->
            PririrenLog.i("ControlState", "registerAdaptiveIntensityObservable")
            bottomSheetBehaviour?.getCurrentView()?.setAdaptiveIntensity(adaptiveModeResource)
            if (adaptiveModeResource.status == Status.ERROR) showLowBatteryDialog()
        }
    }

    private fun registerScrubbingFeedbackObservable() {
        getSettingsViewModel().scrubbingFeedback?.stateLiveData?.observe(
            viewLifecycleOwner,
        ) { scFeedback ->
            bottomSheetBehaviour?.getCurrentView()?.setScrubbingFeedback(scFeedback)
            if (scFeedback.status == Status.ERROR) showLowBatteryDialog()
        }
    }

    private fun showLowBatteryDialog() {
        // handleControls guards against stacking dialogs and is cleared on dismiss. Without an
        // activity no transaction is made, and the new dialog stays in the field unshown.
        if (handleControls == null) {
            handleControls = ErrorDialogFragment()
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            transaction?.let {
                handleControls?.show(it, "errorDialog")
                handleControls?.setDismissListener {
                    handleControls = null
                }
            }
        }
    }

    private fun updateConnectionTitle() {
        getBinding().preBrushConnectionDesc.run {
            val action = bottomSheetBehaviour?.getCurrentView()
            val isFivePowerOn =
                action?.isTongueCleanBrush(handleViewModel.elviVik.value)
            // Comparing with true treats a null result, from no view or no value, as false.
            if (true == isFivePowerOn) {
                // The qualified call is needed because run makes the TextView the receiver.
                text = this@AdvDeviceSearchingHandleControlFragment.getString(R.string.BRUS_FIVE_MODE_POWER_ON_MSG)
            } else {
                // The non-null assertion throws if the connected LiveData has no value.
                if (handleViewModel.handleConnectedLiveData.value!!) {
                    text = getString(R.string.PREBRUSH_CONNECTED_TITLE)
                } else {
                    text = getString(R.string.PREBRUSH_NOT_CONNECTED_TITLE)
                }
            }
        }
    }

    private fun updateConnectionState(isConnected: Boolean) {
        getBinding().hcBottomSheet.apply {
            if (isConnected) {
                connectionText.setText(R.string.PROD_CONNECTED)
                connectionIcon.setImageResource(R.drawable.connected_icon)
                connectionIcon.setOnClickListener(null)
                // Connecting stops the blinking and sets the blinking flag to false, which the
                // blinking observer also answers with a clear.
                clearBlinkAnimation()
                getSettingsViewModel().blinkingLiveData.value = false
            } else {
                connectionText.setText(R.string.TXT_NOT_CONNECTED)
                connectionIcon.setImageResource(R.drawable.not_connected_icon)
                // Disconnecting forces the unknown battery display and makes the icon open the
                // troubleshooting guide.
                updateBatteryIndicator(false)
                connectionIcon.setOnClickListener { openTroubleshootGuide() }
            }
        }

        // The expanded settings view hides its header while connected.
        if (bottomSheetBehaviour?.getCurrentView() is SettingsExpandedView) {
            (bottomSheetBehaviour?.getCurrentView() as SettingsExpandedView).setHeaderHidden(isConnected)
        }
        bottomSheetBehaviour?.getCurrentView()?.onConnectionStateChanged(isConnected)
    }

    private fun showLowBatterySnackbar() {
        // A visible snackbar only gets its level updated; otherwise a new one is built and shown.
        snackbar?.let { snackbarToShow ->
            if (snackbarToShow.isShown) {
                updateSnackbarBatteryLevel(snackbarToShow)
                return
            }
        }
        snackbar = createLowBatterySnackbar()
        snackbar?.let { newSnackbar ->
            updateSnackbarBatteryLevel(newSnackbar)
            newSnackbar.show()
        }
    }

    private fun clearBlinkAnimation() {
        getBinding().hcBottomSheet.connectionIcon.clearAnimation()
    }

    private fun updateSnackbarBatteryLevel(snackbarInstance: Snackbar) {
        val snackbarView = snackbarInstance.view
        // The view is found in the layout that createLowBatterySnackbar adds to the snackbar.
        val batteryImageView: ImageView = snackbarView.findViewById(R.id.img_battery_low)
        batteryImageView.setImageLevel(batteryLevel)
    }

    private fun startBlinkAnimation() {
        val blinkAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            // Fades in over 2 seconds, then reverses, forever, until clearBlinkAnimation clears
            // it.
            duration = 2000
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        getBinding().hcBottomSheet.connectionIcon.startAnimation(blinkAnimation)
    }

    private fun createLowBatterySnackbar(): Snackbar {
        val snackbarView = getBinding().hcBottomSheet.bottomSheetLayout

        // An indefinite length keeps it up until dismissSnackbar; it is anchored to the sheet
        // layout.
        val snackbar = Snackbar.make(snackbarView, "", Snackbar.LENGTH_INDEFINITE).apply {
            anchorView = snackbarView
            setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)
            view.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.low_battery_snackbar_style,
            )
        }

        val snackbarViewBinding = LowBatteryBinding.inflate(layoutInflater)

        with(snackbar.view) {
            // Padding is removed and the low-battery layout is added to the snackbar's own view
            // group.
            setPadding(0, 0, 0, 0)
            (this as ViewGroup).addView(snackbarViewBinding.root)
        }

        snackbar.view.findViewById<ImageView>(R.id.img_close_low_battery).setOnClickListener {
            dismissLowBatterySnackbar()
        }
        return snackbar
    }

    private fun dismissLowBatterySnackbar() {
        // After the user closes it, the false flag is passed to the view model on every later
        // check.
        lowBatteryBannerVisible = false
        dismissSnackbar()
    }

    companion object
}

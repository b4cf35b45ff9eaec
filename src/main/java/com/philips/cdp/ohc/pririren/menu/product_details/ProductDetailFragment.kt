/*
 * Shows the details of the paired handle (connection, battery, brush mode, intensity, charger
 * errors, firmware status and model) and routes the user to related screens. Two activity-scoped
 * view models feed it: BLE LiveData from BleActivityViewModel and derived product data from
 * ProductDetailViewModel, each observed against the view lifecycle and written into the view
 * binding. A private connected flag, set only by the connection observer, gates most of the UI
 * writers, so values that arrive while disconnected fall back to the empty placeholder text. Click
 * handlers turn taps into navigation through the injected HomeNavigation or into dialogs, and
 * removing a handle ends by relaunching onboarding in device-switching mode.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.browser.BrowserDialogFragment
import philips.ohc.charger.WrongChargerWarningFragment
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.bhm.BhmFragmentResolver
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.coco.product_registration.ProductRegistrationDialogs
import com.philips.cdp.ohc.pririren.coco.product_registration.RegisterYourProductFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.FirmwareUpdateFragment
import com.philips.cdp.ohc.pririren.onboarding.launchOnBoarding
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode.Mode
import com.philips.cdp.ohc.pririren.views.session.Battery.Power
import app.binding.DeviceInfoBinding
import deeplink.DeepLinkHandler
import app.dfu.DfuFragment
import org.koin.android.ext.android.inject
import app.onboarding.DfuVideoFragment

class ProductDetailFragment : BaseCoreFragment() {

    /**
     * Built on first use because the dialogs need requireContext() and childFragmentManager, which
     * are only usable once the fragment is attached; handleDialogs delegates to this.
     */
    private val deleteDialogsLazy =
        lazy { HandleDialogs(requireContext(), childFragmentManager) }

    /**
     * Same deferred creation as the delete dialogs; backs registrationDialogs and is used only
     * when registration is refused.
     */
    private val registrationDialogsLazy = lazy {
        ProductRegistrationDialogs(requireContext(), childFragmentManager)
    }

    /**
     * Set in bindView and cleared in unbindView, so the view is not held after it is destroyed.
     */
    private var bindingRef: DeviceInfoBinding? = null
    /**
     * Throws if read outside the bindView to unbindView window, so every binding access must run
     * while the view exists.
     */
    private val binding: DeviceInfoBinding
        get() = bindingRef!!
    /**
     * Latest value from handleConnectedLiveData, starting false; battery, intensity, mode, elviVik
     * and firmware text all read it, so it must be set before refreshData runs.
     */
    private var connected: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_detail
    }

    override fun bindView(view: View) {
        bindingRef = DeviceInfoBinding.bind(view)
    }

    override fun getPageName(): String {
        return "MyHandleScreen"
    }

    /**
     * Observers are registered before resetDeviceState asks both view models for fresh state, so
     * the values that come back reach the UI.
     */
    override fun initUiOnViewCreated() {
        initToolbar()
        observeBleData()
        observeViewModel()
        resetDeviceState()
        binding.apply {
            connectNewHandleButton.setOnClickListener(::onRemoveHandleClick)
            dfuInfoImage.setOnClickListener(::onNextButtonClicked)
            firmwareLayout.setOnClickListener(::onFirmwareUpdateClicked)
            elviVikInfoImage.setOnClickListener(::onModelNumberClick)
            invalidChargerLayout.setOnClickListener(::onNavigateInvalidCharger)
        }
        setupInfoClickListener()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNextButtonClicked(view: View) {
        navigateToNextStep()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFirmwareUpdateClicked(view: View) {
        openFirmwareUpdate()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRemoveHandleClick(view: View) {
        onRemoveHandleClicked()
    }

    private fun onYesMyHandleClicked() {
        confirmMyHandle()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onModelNumberClick(view: View) {
        openModelNumberFragment()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigateInvalidCharger(view: View) {
        navigateToInvalidCharger()
    }

    /**
     * The branch depends on the onboarded-device count from the view model: 1 opens the DFU video,
     * 32 opens the get-started browser page, and any other value, for example 3, is passed on to
     * DfuFragment.newInstance(3).
     */
    private fun navigateToNextStep() {
        when (val devicesOnboarded = viewModel.getDevicesOnboarded()) {
            1 -> {
                val fragment = DfuVideoFragment.newInstance()
                homeNavigation.navigateTo(fragment)
            }

            32 -> {
                openGetStartedPage()
            }

            else -> {
                val fragment = DfuFragment.newInstance(devicesOnboarded)
                homeNavigation.navigateTo(fragment)
            }
        }
    }

    /**
     * Writes into modelText and falls back to the empty placeholder string when the value is null.
     */
    private fun showBatteryLevel(modelNumberText: String?) {
        binding.modelText.text = modelNumberText
            ?: getString(R.string.BTRY_LVL_EMPTY)
    }

    /**
     * The support flag is true only when the regional DART settings contain the current device
     * model number; a missing product detail or settings list gives false.
     */
    private fun openModelNumberFragment() {
        val productDetails = viewModel.getProductConfig().getRegionalProductDetails()
        val dartSettings = productDetails?.getDartSettings()
        val isHandleModelSupported =
            (dartSettings?.contains(viewModel.getDeviceModelNumber()) ?: false)
        val bundle = Bundle().apply {
            putBoolean(
                "product_config",
                productDetails?.doesCountrySupportDart() ?: false
            )
            putBoolean("handle_model_number", isHandleModelSupported)
        }
        // The fragment is resolved by class name, and nothing is navigated to if the handler
        // returns null.
        DeepLinkHandler.createFragment(requireContext(), BhmFragmentResolver::class.java.name, bundle)
            ?.apply {
                // Bundle data to Fragment through arguments
                arguments = Bundle().apply {
                    putParcelable("elviVikInfo", viewModel.getElviVik())
                }
            }
            ?.let(homeNavigation::navigateTo)
    }

    private fun openGetStartedPage() {
        val browserDialog = BrowserDialogFragment.newInstance(
            "https://www.brand.example/Prestige-Get-Started",
            R.string.ONBG_XIAN_CONNECTED,
        )
        homeNavigation.navigateTo(browserDialog)
    }

    /**
     * Precedence: an available update (as judged by the view model from connected and the stored
     * upgrade info) wins, then the last sync text; with neither, the text view is hidden again
     * after being shown.
     */
    private fun updateFirmwareText() {
        val updateAvailable = viewModel.isUpdateAvailableAndConnected(
            connected,
            FirmwareUpgradeNotifier.getFirmwareUpgradeInfo(context).updateAvailable
        )
        val lastSyncTime = getLastUpdateText()
        binding.firmwareUpdateTimeText.showView()
        when {
            updateAvailable -> {
                binding.firmwareUpdateTimeText.text =
                    getString(R.string.FIRMWARE_UPDATE_AVAILABLE)
            }
            lastSyncTime != null -> {
                binding.firmwareUpdateTimeText.text = lastSyncTime
            }
            else -> {
                binding.firmwareUpdateTimeText.hideView()
            }
        }
    }

    /**
     * The model number drives both the modelText value and whether the device info block is
     * visible; elviVik status pairs a text resource with an availability flag, which is used only
     * while connected.
     */
    private fun observeViewModel() {
        viewModel.apply {
            getModelNumberLiveData().observe(viewLifecycleOwner) {
                onBatteryLevelChange(it)
                updateDeviceInfo(it)
            }
            getElviVikStatus().observe(viewLifecycleOwner) {
                if (connected) {
                    binding.elviVikText.setText(it.first)
                    onElviVikInfoVisibilityChange(it.second)
                } else {
                    // While disconnected the flag in the pair is ignored and the info icon is
                    // hidden through the default argument of showHideElviVikInfoIcon.
                    binding.elviVikText.setText(R.string.BTRY_LVL_EMPTY)
                    showHideElviVikInfoIcon()
                }
            }
            getChargerErrorLiveData().observe(viewLifecycleOwner) {
                onChargerStatusChange(it)
            }
        }
    }

    /**
     * The connection observer runs its steps in order: update the status label, store the new
     * flag, clear the shown values if disconnected, then recompute the firmware text and ask for
     * fresh device state.
     */
    private fun observeBleData() {
        bleViewModel.apply {
            /*
             * listen for BLE connection state
             * if connection state false reset the shown data
             */
            handleConnectedLiveData.observe(viewLifecycleOwner) {
                onConnectionStatusChange(it)
                connected = it
                if (!connected) {
                    onReconnectRequested()
                }
                updateFirmwareText()
                onResetRequested()
            }

            batteryPower.observe(viewLifecycleOwner) {
                onBatteryStatusChange(it)
            }
            brushMode.observe(viewLifecycleOwner) {
                onBrushModeChange(it)
            }

            // A new elviVik value is reported to the view model with the current connection flag,
            // and the mode label is redrawn because the tongue care label depends on the elviVik
            // data.
            elviVik.observe(viewLifecycleOwner) {
                viewModel.handleConnectionResult(isSuccess = connected, elviVikPair = it)
                onBrushModeChange(brushMode.value)
            }
            intensity.observe(viewLifecycleOwner) {
                onIntensityChange(viewModel.getIntensityLabel(it))
            }
            // The notification value is not used; each emission makes the view model recompute the
            // charger error state, validated only once association is done.
            invalidChargerNotification.observe(viewLifecycleOwner) {
                viewModel.updateChargerErrorState(validate = associationDone)
            }

            updateBrushMode()
        }
    }

    private fun onBatteryLevelChange(modelNumberText: String?) {
        showBatteryLevel(modelNumberText)
    }

    private fun onIntensityChange(intensityText: Int?) {
        setIntensity(intensityText)
    }

    private fun onElviVikInfoVisibilityChange(isAvailable: Boolean) {
        showHideElviVikInfoIcon(isAvailable)
    }

    private fun onChargerStatusChange(chargeCount: Int) {
        updateChargerError(chargeCount)
    }

    private fun onReconnectRequested() {
        refreshData()
    }

    private fun onResetRequested() {
        resetDeviceState()
    }

    /**
     * Called only after connected became false, so each writer below falls into its disconnected
     * branch and shows the placeholder.
     */
    private fun refreshData() {
        // Reset ui
        updateBrushMode(null)
        setIntensity()
        viewModel.handleConnectionResult(connected)
        onBatteryStatusChange()
    }

    /**
     * Asks the BLE side for a fresh handle state and the product view model for fresh derived
     * state; the results come back through the observers.
     */
    private fun resetDeviceState() {
        bleViewModel.requestHandleStateUpdate()
        viewModel.refreshDeviceState()
    }

    /**
     * Set Intensity
     */
    private fun setIntensity(intensityText: Int? = 0) {
        // A value of 0, the default, or a disconnected handle shows the placeholder instead of a
        // resource string.
        if (connected && intensityText != 0) {
            binding.intensityText.setText(intensityText!!)
        } else {
            binding.intensityText.text = getString(R.string.BTRY_LVL_EMPTY)
        }
    }

    /**
     * Posts to the UI thread; the default true hides the info icon.
     */
    private fun showHideElviVikInfoIcon(defaultValue: Boolean = true) {
        requireActivity().runOnUiThread {
            setElviVikInfoVisibility(defaultValue)
        }
    }

    /**
     * The register row is shown and made clickable only when the view model reports the product as
     * registered; otherwise it keeps its layout visibility.
     */
    private fun setupInfoClickListener() {
        if (viewModel.isProductRegistered()) {
            binding.registerProductLayout!!.apply {
                showView()
                setOnClickListener(::onRegisterClicked)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRegisterClicked(view: View) {
        registerProduct()
    }

    /**
     * A null model hides the whole block; otherwise the image comes from the asset repository, and
     * the device name falls back to the repository's name string when the view model returns an
     * empty one.
     */
    private fun updateDeviceInfo(model: String?) {
        binding.apply {
            if (model == null) {
                deviceInfoContainer.hideView()
            } else {
                deviceInfoContainer.showView()
                val profile = viewModel.getAssetRepository()
                connectedModelImage.setImageResource(profile.mainImage)
                connectedModelName.text = viewModel.getDeviceModelName().ifEmpty {
                    getString(profile.name)
                }
            }
        }
    }

    /**
     * Codes: -2 hides the row, -1 shows the placeholder, 0 shows the no-error text, and any other
     * count such as 3 fills the error message with 3, shows the warning image and makes the row
     * clickable.
     */
    private fun updateChargerError(chargeCount: Int) {
        binding.apply {
            when (chargeCount) {
                -2 -> {
                    invalidChargerLayout.hideView()
                }

                -1 -> {
                    invalidChargerCountText.setText(R.string.BTRY_LVL_EMPTY)
                    invalidChargerImage.hideView()
                    invalidChargerLayout.isClickable = false
                }

                0 -> {
                    invalidChargerCountText.setText(R.string.WRONGCHARGER_MYHANDLE_NO_ERROR)
                    invalidChargerImage.hideView()
                    invalidChargerLayout.isClickable = false
                }

                else -> {
                    invalidChargerCountText.text = getString(
                        R.string.WRONGCHARGER_MYHANDLE_ERROR_MESSAGE, chargeCount
                    )
                    invalidChargerImage.showView()
                    invalidChargerLayout.isClickable = true
                }
            }

            // Applied after the when so every code except -2 ends with the row visible.
            if (chargeCount != -2) invalidChargerLayout.showView()
        }
    }

    /**
     * A negative timestamp means no sync is known and yields null; otherwise the time is formatted
     * short and inserted into the last-update string.
     */
    private fun getLastUpdateText(): String? {
        val lastSyncTime = viewModel.getLastSyncTimestamp()
        return if (lastSyncTime < 0L) {
            null
        } else {
            getString(R.string.FWUP_LAST_UPDATE, PririrenDateUtils.formatDateTimeShort(lastSyncTime))
        }
    }

    /**
     * Registration needs a device; without one a dialog explains why it cannot proceed.
     */
    private fun registerProduct() {
        if (viewModel.isDeviceAvailable()) {
            homeNavigation.navigateTo(RegisterYourProductFragment())

        } else {
            registrationDialogs.showCannotRegisterDialog()
        }
    }

    private fun navigateToInvalidCharger() {
        val fragment = WrongChargerWarningFragment.createInstance(true)
        homeNavigation.navigateTo(fragment)
    }

    /**
     * Both choices come back here: yes removes the handle, no closes the dialog and re-enables the
     * connect button.
     */
    private fun showNoPreviousHandleDialog() {
        handleDialogs.showNoPrevHandleDialog(
            pListener = ::onYesMyHandleClicked,
            nListener = ::dismissDialogAndEnable
        )
    }

    private fun showAreYouSureDialog() {
        handleDialogs.showDeleteHandleDialog(
            pListener = ::onYesMyHandleClicked,
            nListener = ::dismissDialogAndEnable
        )
    }

    /**
     * Undoes the disable done in onRemoveHandleClicked.
     */
    private fun dismissDialogAndEnable() {
        handleDialogs.dismiss()
        binding.connectNewHandleButton.isEnabled = true
    }

    /**
     * With no argument, as refreshData calls it, the disconnected or else branch sets the
     * placeholder in gray.
     */
    private fun onBatteryStatusChange(batteryPower: Pair<Int, Power>? = null) {
        binding.apply {
            if (connected) {
                // When the view model allows it, the battery shows a percentage with a color from
                // the view model, e.g. Pair(80, Power.FULL) formats 80 with the view model's
                // percent format; otherwise only the Power level chooses a label and color.
                val needDartView = viewModel.hasRequiredPermissions(requireContext())
                if (needDartView) {
                    batteryText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            viewModel.getBatteryColorRes(batteryPower?.second)
                        )
                    )
                    batteryText.text =
                        String.format(viewModel.getPercentFormat(), batteryPower?.first)
                } else {
                    when (batteryPower?.second) {
                        // Only a LOW level turns the text red; GOOD, FULL and unknown levels stay
                        // gray.
                        Power.LOW -> {
                            batteryText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.status_red_color_1
                                )
                            )
                            batteryText.text = getString(R.string.HC_INTENSITY_LOW)
                        }

                        Power.GOOD -> {
                            batteryText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray_text_color
                                )
                            )
                            batteryText.text = getString(R.string.GOAL_GOOD)
                        }

                        Power.FULL -> {
                            batteryText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray_text_color
                                )
                            )
                            batteryText.text = getString(R.string.BRUS_BATTERY_FULL)
                        }

                        else -> {
                            batteryText.text = getString(R.string.BTRY_LVL_EMPTY)
                            batteryText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray_text_color
                                )
                            )
                        }
                    }
                }
            } else {
                batteryText.text = getString(R.string.BTRY_LVL_EMPTY)
                batteryText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.gray_text_color
                    )
                )
            }
        }
    }

    private fun onConnectionStatusChange(isConnected: Boolean) {
        binding.apply {
            if (isConnected) {
                bluetoothText.text = getString(R.string.PROD_CONNECTED)
                bluetoothText.setTextColor(
                    requireContext().getColor(
                        R.color.gray_text_color
                    )
                )
            } else {
                bluetoothText.text = getString(R.string.TXT_NOT_CONNECTED)
                bluetoothText.setTextColor(
                    requireContext().getColor(
                        R.color.status_red_color_1
                    )
                )
            }
        }
    }

    private fun initToolbar() {
        binding.titleBar.apply {
            title.setText(R.string.MY_PRODUCTS)
            backButton.setOnClickListener(::onBackClicked)
        }
    }

    private fun openFirmwareUpdate() {
        if (viewModel.isDeviceAvailable()) {
            homeNavigation.navigateTo(FirmwareUpdateFragment.newInstance())
        }
    }

    /**
     * The button stays disabled until a dialog is dismissed or the removal finishes, so repeated
     * taps cannot stack dialogs. With no device the handle is removed at once; Bluetooth off or a
     * disconnected handle ask through the no-previous-handle dialog, and only a connected handle
     * gets the are-you-sure dialog.
     */
    private fun onRemoveHandleClicked() {
        binding.connectNewHandleButton.isEnabled = false
        when {
            !viewModel.isDeviceAvailable() -> confirmMyHandle()
            bleViewModel.bluetoothEnabled.value == false -> showNoPreviousHandleDialog()
            connected -> showAreYouSureDialog()
            else -> showNoPreviousHandleDialog()
        }
    }

    private fun onBrushModeChange(mode: Mode?) {
        updateBrushMode(mode)
    }

    /**
     * The tongue care label replaces the mode name when the preference is on and the BLE view
     * model reports a tongue cleaning elviVik; without a connection or mode the placeholder is
     * shown.
     */
    private fun updateBrushMode(mode: Mode?) {
        binding.apply {
            when {
                connected && mode != null -> {
                    if (PreferenceUtils.isTongueCareEnabled(context) && bleViewModel.hasTongueCleanElviVik) {
                        modeText.text = getString(R.string.BRUS_TONGUE_CARE)
                    } else {
                        modeText.text = PririrenUtils.getBrushModeName(requireContext(), mode)
                    }

                }

                else -> {
                    modeText.text = getString(R.string.BTRY_LVL_EMPTY)
                }
            }
        }
    }

    /**
     * True hides the info image and false shows it.
     */
    private fun setElviVikInfoVisibility(isAvailable: Boolean) {
        binding.elviVikInfoImage.apply {
            if (isAvailable) this.hideView()
            else this.showView()
        }
    }

    private fun confirmMyHandle() {
        // Setting the shared LiveData to false first lets every observer, this fragment included,
        // treat the handle as disconnected before the profile is deleted.
        bleViewModel.handleConnectedLiveData.value = false
        // The view model is given two callbacks: one resets the BLE engine on delete, the other
        // removes the device from the IoT side, sets skipDirectSwitch and starts onboarding on the
        // device-switching path.
        viewModel.deleteProfileAndStartConnection(
            onDeviceDelete = bleViewModel::resetBleEngine,
            launchConnection = {
                viewModel.deleteDeviceFromConnectIot()
                bleViewModel.skipDirectSwitch = true
                launchOnBoarding(OnBoardingPath.DEVICE_SWITCHING)
            }
        )
        binding.connectNewHandleButton.isEnabled = true
        handleDialogs.dismiss()
    }

    override fun unbindView() {
        bindingRef = null
    }

    /**
     * Scoped to the activity, so the same instances are shared with other fragments of that
     * activity.
     */
    private val bleViewModel: BleActivityViewModel by activityViewModels()
    private val viewModel: ProductDetailViewModel by activityViewModels()

    private val homeNavigation: HomeNavigation by inject()
    private val handleDialogs: HandleDialogs by deleteDialogsLazy
    private val registrationDialogs: ProductRegistrationDialogs by registrationDialogsLazy

    /**
     * Refreshes the model number each time the screen returns to the foreground, which feeds the
     * model number observer above.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateModelNumber()
    }

    companion object
}

/*
 * Shows a connection troubleshooting screen that reports whether Bluetooth and location are on and
 * offers a button to fix each. Observers on the activity-scoped BleActivityViewModel's
 * bluetoothEnabled and locationProviderStatus rewrite the status texts, button labels and
 * descriptions. Each time the screen resumes it calls postBleStatuses on the injected
 * BleSessionFacade. The buttons open system screens through deep links, and the support link picks
 * a care screen by country code. Views are reachable only between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.brushing.error

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import customercare.CustomerCareDetailsFragment
import app.binding.BluetoothLocationBinding
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCareHostFragment
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble.BleSessionFacade
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import deeplink.DeepLinkHandler
import org.koin.android.ext.android.inject

class BleTroubleShootFragment: BaseCoreFragment() {
    private var _binding: BluetoothLocationBinding? = null
    private val bleViewModel: BleActivityViewModel by activityViewModels()
    private val homeNavigation: HomeNavigation by inject()
    private val deviceSetupViewModel: BleSessionFacade by inject()

    /**
     * Throws if read before bindView or after unbindView, so every use must happen while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun bindView(rootView: View) {
        _binding = BluetoothLocationBinding.bind(rootView)
    }

    override fun getLayoutId() = R.layout.ble_troubleshoot

    override fun getPageName() = "Connection troubleshooting"

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(
            statusBarColor = R.color.device_searching_bg,
            isStatusBarColorLight = false,
            gestureNavigationColor = R.color.device_searching_bg,
            isGestureNavigationColorLight = false,
        )
    }

    /**
     * Toolbar and static views are set up before the observers are attached. The observers use
     * viewLifecycleOwner, so they stop with the view, matching the window in which binding is
     * valid.
     */
    override fun initUiOnViewCreated() {
        initToolbar()
        initUi()
        attachObserversToLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the postBleStatuses call repeats after the
        // user returns from a system settings screen.
        deviceSetupViewModel.postBleStatuses()
    }

    override fun unbindView() {
        _binding = null
    }

    private fun attachObserversToLiveData() {
        bleViewModel.bluetoothEnabled.observe(viewLifecycleOwner) {
            updateBluetoothStatusText(it)
        }

        bleViewModel.locationProviderStatus.observe(viewLifecycleOwner) {
            updateStatusViews(it)
        }
    }

    private fun initUi() {
        val binding = binding
        binding.toolbar.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.device_searching_bg
            )
        )
        binding.deviceImage.setImageResource(AssetProvider.getCurrentAsset().mainImage)

        // An incompatible product only hides the support link. The click listener below is still
        // set, but a gone view cannot be tapped.
        if (!bleViewModel.isProductCompatible)
            binding.bleCustomerSupport.visibility = View.GONE

        binding.bleCustomerSupport.setOnClickListener { openCareScreen() }
        binding.enableBleConnection.setOnClickListener {
            // Product details may be null, and then both flags fall back to false. hasModelConfig
            // is true only when dartSettings has a key equal to the device's model number.
            val productConfig = bleViewModel.getProductConfig().getProductDetails()
            val doesCountrySupportDart = productConfig?.doesCountrySupportDart() ?: false
            val hasModelConfig =
                productConfig?.dartSettings?.keys?.contains(bleViewModel.deviceModelNumber) ?: false

            // Both flags ride in the bundle passed to the Bluetooth settings deep link. The
            // location link below passes no bundle.
            val bundle = Bundle()
            bundle.putBoolean("product_config", doesCountrySupportDart)
            bundle.putBoolean("handle_model_number", hasModelConfig)

            // The deep-link result callback ignores its argument.
            DeepLinkHandler.openDeepLink(
                requireContext(),
                "aurora://system/bluetoothSettings",
                bundle,
            ) { _ -> }
        }
        binding.enableLocationConnection.setOnClickListener {
            DeepLinkHandler.openDeepLink(
                requireContext(),
                "aurora://system/LocationEnableRequest",
                null,
            ) { _ -> }
        }
    }

    private fun openCareScreen() {
        // Compares without regard to case, so "jp" and "JP" both open CustomerCareDetailsFragment.
        // Every other code opens DigitalCareHostFragment.
        if (SharedPreferencesHelper.getInstance(context).generalPreference.countryCode.equals(
                "JP",
                ignoreCase = true
            )
        ) {
            homeNavigation.navigateTo(CustomerCareDetailsFragment())
        } else {
            homeNavigation.navigateTo(DigitalCareHostFragment())
        }
    }

    private fun updateBluetoothStatusText(isBTEnable: Boolean) {
        val binding = binding
        if (isBTEnable) {
            // The status reads as a suffix after its label, for example " : " followed by the
            // localized on text. The button then switches from an enable action to a connection
            // check.
            binding.bluetoothStatus.text = String.format(
                " : %s",
                getString(R.string.on_text)
            )
            binding.enableBleConnection.setText(R.string.BLE_CHECK_CONNECTION)
            binding.bluetoothDesc.setText(R.string.BLE_TROBULESHOOT_DESC2)
        } else {
            binding.bluetoothStatus.text = String.format(
                " : %s",
                getString(R.string.off_text)
            )
            binding.enableBleConnection.setText(R.string.BLE_ENABLE_BLUETOOTH)
            binding.bluetoothDesc.setText(R.string.BLE_TROBULESHOOT_DESC1)
        }
    }

    private fun updateStatusViews(isLocationEnable: Boolean) {
        // The location row's visibility is worked out again on every location update. It depends
        // on isBleDirectReady, not on the value passed in.
        updateLocationAccess()
        updateLocationStatusText(isLocationEnable)
    }

    private fun updateLocationAccess() {
        val binding = binding
        // When isBleDirectReady returns true, the location row and its description are hidden.
        // Otherwise both are shown.
        if (bleViewModel.isBleDirectReady()) {
            binding.locationAccessLayout.hideView()
            binding.locationDesc.hideView()
        } else {
            binding.locationAccessLayout.showView()
            binding.locationDesc.showView()
        }
    }

    private fun updateLocationStatusText(isLocationEnable: Boolean) {
        val binding = binding
        if (isLocationEnable) {
            binding.locationStatus.text = String.format(
                " : %s",
                getString(R.string.on_text)
            )
            binding.enableLocationConnection.setText(R.string.BLE_CHECK_CONNECTION)
        } else {
            binding.locationStatus.text = String.format(
                " : %s",
                getString(R.string.off_text)
            )
            // With location off, the button offers to enable location instead of checking the
            // connection.
            binding.enableLocationConnection.setText(R.string.LOC_ENABLE)
        }
    }

    private fun initToolbar() {
        val toolbar = binding.toolbar
        toolbar.title.setText(R.string.BLE_CONNECTION_TROBULESHOOT_TITLE)
        // Back goes through the activity's back dispatcher, so any registered back callbacks run.
        // Once the fragment is detached, activity is null and the tap does nothing.
        toolbar.backButton.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }
}

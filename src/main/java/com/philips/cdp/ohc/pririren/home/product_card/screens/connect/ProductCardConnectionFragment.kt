/*
 * Drives the toothbrush connection screen from BLE and troubleshoot state. Once the view exists it
 * builds a ConnectLayout inside the bound container and observes three LiveData sources, all tied
 * to the view lifecycle. A scanning flag shows the searching UI, and its absence opens the BLE
 * consent screen. A connected flag pops the back stack, and a troubleshoot type opens the
 * troubleshoot screen. Resume and back press switch the view model's troubleshoot counter reset on
 * and off, and colours reported by the layout are stored so the system bar style stays consistent.
 */
package com.philips.cdp.ohc.pririren.home.product_card.screens.connect

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.fragment.app.activityViewModels
import app.binding.ContainerBinding2
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.home.product_card.ProductCardViewModel
import com.philips.cdp.ohc.pririren.home.product_card.screens.ble_consent.ProductCardBleConsentFragment
import com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot.ProductCardTroubleshootFragment
import com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot.TroubleshootTypes
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper

/**
 * Fragment for managing toothbrush connection states.
 * It drives the UI states based on BLE and Troubleshoot events.
 */
class ProductCardConnectionFragment : BaseCoreFragment() {

    private val bleViewModel: BleActivityViewModel by activityViewModels()
    private val homeNavigation: HomeNavigation by inject()
    private val connectionViewModel: ProductCardViewModel by activityViewModel()

    private lateinit var connectLayout: ConnectLayout
    private var binding: ContainerBinding2? = null
    private var backgroundColor: Int = R.color.white
    private var isBackgroundLight: Boolean = true

    override fun initUiOnViewCreated() {
        // getBinding() throws if bindView has not run yet or unbindView has already cleared the
        // binding.
        connectLayout = ConnectLayout(
            requireContext(),
            getBinding().container,
            onCloseButtonClicked = { activity?.onBackPressedDispatcher?.onBackPressed() },
            updateStatusBarColor = ::updateSystemBarStyle,
        )
        attachObserversToLiveData()
    }

    private fun attachObserversToLiveData() {
        // Observing with viewLifecycleOwner stops these callbacks once the fragment's view is
        // destroyed.
        bleViewModel.canSearchDevice.observe(viewLifecycleOwner) {
            runOnUiThread({ handleConnectionChange(it) }, 0L)
        }

        bleViewModel.handleConnected.observe(viewLifecycleOwner) {
            if (it) runOnUiThread({ homeNavigation.popBackStack() }, 0L)
        }

        connectionViewModel.getTroubleshootType().observe(viewLifecycleOwner) { type ->
            type?.let {
                runOnUiThread({ openTroubleshootFragment(it) }, 0L)
            }
        }
    }

    private fun handleConnectionChange(isScanning: Boolean) {
        // While resumed and already connected, the handleConnected observer pops the back stack
        // instead, so no searching or consent UI is shown.
        if (isConnectedAndResumed()) return

        if (isScanning) {
            connectLayout.showDeviceSearchingUI()
        } else {
            launchBleConsentFragment()
        }
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(backgroundColor, isBackgroundLight, isNavigationBarColorLight = isBackgroundLight)
    }

    override fun getLayoutId(): Int = R.layout.layout_product_card_trouble_shoot

    override fun getPageName(): String? = null

    override fun bindView(rootView: View) {
        binding = ContainerBinding2.bind(rootView)
    }

    private fun isConnectedAndResumed(): Boolean {
        // When the fragment is not resumed, this returns false, so connection changes are still
        // handled.
        if (!isResumed) return false

        val isConnected = bleViewModel.handleConnected.value!!
        return isConnected
    }

    private fun checkBleAvailability() {
        // The comparison with true is needed because the result may be null. pendingPopup is set
        // before the back press, which is posted to the main looper so it runs after onResume has
        // finished.
        if (bleViewModel.checkCairoPairingRemoved(requireContext()) == true) {
            bleViewModel.pendingPopup.value = true
            Handler(Looper.getMainLooper()).post {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun launchBleConsentFragment() {
        // Navigation is deferred until homeNavigation reports that it is ready.
        homeNavigation.whenReady {
            homeNavigation.navigateTo(ProductCardBleConsentFragment())
        }
    }

    private fun openTroubleshootFragment(type: TroubleshootTypes) {
        homeNavigation.navigateTo(
            ProductCardTroubleshootFragment().apply {
                arguments = Bundle().apply {
                    // Only the ordinal is passed, so the receiving screen depends on the
                    // declaration order of TroubleshootTypes.
                    putInt("type", type.ordinal)
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Counter reset stays disallowed while this screen is in the foreground.
        // resetConnectionState allows it again on back press.
        connectionViewModel.setTroubleshootCounterResetAllowed(false)
        checkBleAvailability()
    }

    override fun onBackPressed(): Boolean {
        resetConnectionState()
        return super.onBackPressed()
    }

    override fun onPause() {
        // Clears the layout's pending callbacks whenever the fragment leaves the foreground.
        connectLayout.clearCallbacks()
        super.onPause()
    }

    private fun resetConnectionState() {
        // The view model is reset before the base class handles the back press, so the failure
        // count starts from zero on the next attempt.
        connectionViewModel.setTroubleshootCounterResetAllowed(true)
        connectionViewModel.resetConnectionFailureCount()
    }

    override fun unbindView() {
        binding = null
    }

    private fun getBinding() = binding!!

    private fun updateSystemBarStyle(backgroundColor: Int, isBackgroundLight: Boolean) {
        // The colour is stored so that getSystemBarStyle later returns the same style the layout
        // last applied.
        this.backgroundColor = backgroundColor
        this.isBackgroundLight = isBackgroundLight
        applySystemBarStyle(
            SystemBarStyle(backgroundColor, isBackgroundLight, isNavigationBarColorLight = isBackgroundLight)
        )
    }

    private fun applySystemBarStyle(systemBarStyle: SystemBarStyle): Window? {
        // When the fragment is detached, activity is null, so nothing is applied and null is
        // returned.
        return activity?.window?.also {
            SystemBarStyleHelper().apply { applySystemBarStyle(requireContext(), it, systemBarStyle) }
        }
    }
}

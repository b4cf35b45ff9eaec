/*
 * Reacts to BLE consent for the product card: when consent becomes true for the first time, it
 * checks whether the Cairo pairing was removed. If it was, it sets the pending popup flag.
 * Otherwise it resets the shared card state and navigates to the connection screen. Consent
 * arrives both from the observed canSearchDevice value and from a direct check in onResume, so a
 * flag makes sure only the first true value acts.
 */
package com.philips.cdp.ohc.pririren.home.product_card.screens.ble_consent

import com.philips.cdp.ohc.pririren.brushing.live.BleConsentFragment
import com.philips.cdp.ohc.pririren.home.product_card.ProductCardViewModel
import com.philips.cdp.ohc.pririren.home.product_card.screens.connect.ProductCardConnectionFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ProductCardBleConsentFragment : BleConsentFragment() {

    /**
     * Guards against acting twice when both the observer and onResume report consent as true.
     */
    private var deviceSearchStarted = false

    private fun observeBleConsent() {
        viewModel.canSearchDevice.observe(viewLifecycleOwner, ::setBleConsent)
    }

    private fun setBleConsent(bleConsent: Boolean) {

        if (bleConsent && !deviceSearchStarted) {
            deviceSearchStarted = true
            val isCairoRemoved = viewModel.checkCairoPairingRemoved(requireContext())
            // Any result other than true, including a non-true nullable value, takes the
            // connection path.
            if (isCairoRemoved == true) {
                launchOnUiThread {
                    viewModel.pendingPopup.value = true
                }
            } else {
                // Clears the card state before the connection screen opens.
                cardViewModel.resetState()
                launchOnUiThread {
                    homeNavigation.navigate(ProductCardConnectionFragment())
                }
            }
        }
    }

    // Hands the action to the home navigation from the UI thread
    private fun launchOnUiThread(launch: () -> Unit) {
        runOnUiThread({ homeNavigation.execute(launch) }, 0L)
    }

    override fun checkConsentStatus() {
        logI("ProductCardBleConsentFragment", "onBlePreConditionsSatisfied")
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()

        // Starts observing only after the base view setup has run.
        observeBleConsent()
    }

    // Shared with the hosting activity
    private val cardViewModel: ProductCardViewModel by activityViewModel()


    override fun onDestroy() {
        // Allows the troubleshoot counter to reset again, undoing the block set in onResume.
        cardViewModel.setTroubleshootCounterResetAllowed(true)
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()

        cardViewModel.setTroubleshootCounterResetAllowed(false)
        // Checks consent directly on every resume; the flag stops this from starting a second
        // search.
        viewModel.canPerformDeviceSearching().let(::setBleConsent)
    }
}

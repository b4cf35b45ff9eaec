/*
 * Shows the troubleshoot error screen in the BLE home flow. Both actions first ask the
 * activity-scoped BLE view model to retry the connection, then navigate. The secondary action only
 * goes back; the primary action goes back and then opens the brushing search screen.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import androidx.fragment.app.activityViewModels

import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragmentFactory
import com.philips.cdp.ohc.pririren.main.HomeNavigation

import org.koin.android.ext.android.inject

class TroubleShootError22Fragment : TroubleshootErrorFragment() {

    private val viewModelDelegate by activityViewModels<BleActivityViewModel>()
    private val viewModel: BleActivityViewModel
        get() = viewModelDelegate

    /**
     * Koin resolves this lazily, on first access to homeNavigation.
     */
    private val homeNavigationDelegate = inject<HomeNavigation>()

    private val homeNavigation: HomeNavigation
        get() = homeNavigationDelegate.value

    override fun onSecondaryAction() {
        viewModel.tryConnectHandle()
        homeNavigation.goBack()
    }

    override fun onPrimaryAction() {
        viewModel.tryConnectHandle()
        homeNavigation.apply {
            // The search screen opens only after the back step, so it replaces this screen.
            navigateBackThen {
                navigateTo(BrushingFragmentFactory.createSearchingFragment())
            }
        }
    }
}

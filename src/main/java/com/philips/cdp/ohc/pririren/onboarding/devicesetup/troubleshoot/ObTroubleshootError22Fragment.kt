/*
 * Shows an onboarding troubleshoot error screen. The primary action asks the host onboarding
 * activity to open a device-search fragment, and the secondary action only logs. On view setup it
 * publishes a toolbar state built with false and hides the close icon.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.troubleshoot

import androidx.fragment.app.activityViewModels

import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching.SearchingDeviceFragment
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.utility.log.PririrenLog

class ObTroubleshootError22Fragment : TroubleshootErrorFragment() {

    /**
     * Scoped to the host activity, so other screens under that activity share this instance and
     * its toolbar value.
     */
    private val viewModelDelegate by activityViewModels<OnBoardingViewModel>()
    private val onboardingViewModel: OnBoardingViewModel
        get() = viewModelDelegate

    override fun onSecondaryAction() {
        PririrenLog.i(TAG, "onCancelClick")
    }

    override fun onPrimaryAction() {
        (activity as OnBoardingActivity).openFragment(SearchingDeviceFragment())
    }

    fun createDefaultState(): ToolbarData {
        return ToolbarData(false)
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        onboardingViewModel.toolbarData.value = createDefaultState()
        val btnFaq = getBinding().closeIcon
        btnFaq.hideView()
    }

    companion object {
        private const val TAG = "ObTroubleshootError22Fragment"
    }

}

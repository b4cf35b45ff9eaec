/*
 * Adapts DrsTeaserFragment to onboarding: its URL and info actions open screens inside
 * OnBoardingActivity, and finishing hands control to the activity-scoped OnBoardingViewModel. Any
 * host other than OnBoardingActivity makes these casts throw.
 */
package com.philips.cdp.ohc.pririren.onboarding.drs

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.amazondrs.DrsTeaserFragment
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment
import app.services.UrlData

class ObDrsTeaserMoreInfoFragment : DrsTeaserFragment() {
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()

    override fun showUrl(urlData: UrlData) {
        (requireActivity() as OnBoardingActivity).openFragment(
            ObBrowserFragment.newInstance(urlData.url, urlData.titleStrId),
            true
        )
    }

    override fun onMoreInfoButtonClick() {
        (requireActivity() as OnBoardingActivity).openFragment(ObDrsHowItWorksInfoFragment(), true)
    }

    override fun finishActivity() {
        // The shared activity view model moves onboarding on, so the activity is not finished
        // here.
        onBoardingViewModel.navigateWithParams()
    }
}

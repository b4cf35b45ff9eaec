/*
 * Adapts the shared DRS "how it works" screen to onboarding. Finishing hands control back to the
 * activity-scoped onboarding view model instead of closing anything, and URLs open in the
 * onboarding browser fragment.
 */
package com.philips.cdp.ohc.pririren.onboarding.drs

import androidx.fragment.app.activityViewModels

import com.philips.cdp.ohc.pririren.amazondrs.DrsHowItWorksInfoFragment
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel

import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment

import app.services.UrlData

class ObDrsHowItWorksInfoFragment : DrsHowItWorksInfoFragment() {
    override fun finishActivity() {
        // activityViewModels() returns the instance scoped to the host activity, so this call
        // moves the same onboarding flow that the activity and its other fragments share.
        val viewModel: OnBoardingViewModel by activityViewModels()
        viewModel.navigateWithParams()
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any activity other than
     * OnBoardingActivity.
     */
    override fun showUrl(urlData: UrlData) {
        (requireActivity() as OnBoardingActivity).openFragment(
            ObBrowserFragment.newInstance(urlData.url, urlData.titleStrId),
            true
        )
    }
}

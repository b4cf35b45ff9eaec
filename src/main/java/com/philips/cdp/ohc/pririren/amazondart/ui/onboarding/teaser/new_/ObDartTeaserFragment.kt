/*
 * Onboarding version of the teaser screen that opens its follow-up screens through
 * OnBoardingActivity. "How it works" is added to the back stack so back returns here, while the
 * progress screen is not. Going home goes through the shared view model's navigateWithParams.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.browser.BrowserDialogFragment
import app.services.UrlData
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData

class ObDartTeaserFragment : DartTeaserFragment() {
    /**
     * Activity-scoped, so this is the same OnBoardingViewModel instance that the other onboarding
     * fragments in this activity obtain.
     */
    val onBoardingViewModel by activityViewModels<OnBoardingViewModel>()

    private fun showFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        childFragmentManager.popBackStack()
        (requireActivity() as OnBoardingActivity).openFragment(fragment, addToBackStack)
    }

    override fun openUrl(url: UrlData) {
        // TextUtils.isEmpty is true for null as well as "", so neither opens the browser.
        if (TextUtils.isEmpty(url.url)) return
        (requireActivity() as OnBoardingActivity).openFragment(
            BrowserDialogFragment.newInstance(url.url,url.titleStrId),
            true
        )
    }

    override fun openHowItWorks() {
        showFragment(ObDartTeaserExpandedFragment(), true)
    }

    override fun openProgressScreen() {
        showFragment(ObDartProgressFragment())
    }

    override fun navigateHome() {
        onBoardingViewModel.navigateWithParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar state is published to the shared view model before the base class's view
        // setup runs.
        onBoardingViewModel.toolbarData.value = ToolbarData(false)
        super.onViewCreated(view, savedInstanceState)
    }
}

/*
 * Routes DartTeaserFragment's actions through OnBoardingActivity. URLs open in a browser dialog
 * with a back-stack entry. "How it works" and the progress screen go through navigateTo, and back
 * pops the parent fragment manager.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.browser.BrowserDialogFragment
import app.services.UrlData
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity

class DartTeaserOnboardingFragment : DartTeaserFragment() {
    /**
     * Pops one child entry, then has the activity open the target; with the default false no
     * back-stack entry is added.
     */
    private fun navigateTo(fragment: Fragment, addBackStack: Boolean = false) {
        childFragmentManager.popBackStack()
        val activity = requireActivity() as OnBoardingActivity
        activity.openFragment(fragment, addBackStack)
    }

    override fun openUrl(url: UrlData) {
        // TextUtils.isEmpty is true for both null and "", so neither opens a browser.
        if (TextUtils.isEmpty(url.url)) return
        val activity = requireActivity() as OnBoardingActivity
        activity.openFragment(BrowserDialogFragment.newInstance(url.url, url.titleStrId), true)
    }

    override fun openHowItWorks() {
        navigateTo(ExpandedTeaserFragment(), addBackStack = true)
    }

    override fun openProgressScreen() {
        // Uses the default false, so the progress screen is opened without a back-stack entry.
        navigateTo(DartProgressOnboardingFragment())
    }

    override fun navigateBack() {
        parentFragmentManager.popBackStack()
    }
}

/*
 * Gives the expanded teaser the same onboarding routing as DartTeaserOnboardingFragment. Non-empty
 * URLs open in a browser dialog with a back-stack entry. The progress screen opens through
 * navigateTo, which pops a child entry and adds no back-stack entry.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.browser.BrowserDialogFragment
import app.services.UrlData
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity

class ExpandedTeaserFragment : DartTeaserExpandedFragment() {
    private fun navigateTo(fragment: Fragment, addBackStack: Boolean = false) {
        childFragmentManager.popBackStack()
        val activity = requireActivity() as OnBoardingActivity
        activity.openFragment(fragment, addBackStack)
    }

    override fun openUrl(url: UrlData) {
        // Null or empty URLs return early, so no dialog is opened.
        if (TextUtils.isEmpty(url.url)) return
        val activity = requireActivity() as OnBoardingActivity
        activity.openFragment(BrowserDialogFragment.newInstance(url.url, url.titleStrId), true)
    }

    override fun openProgressScreen() {
        navigateTo(DartProgressOnboardingFragment())
    }
}

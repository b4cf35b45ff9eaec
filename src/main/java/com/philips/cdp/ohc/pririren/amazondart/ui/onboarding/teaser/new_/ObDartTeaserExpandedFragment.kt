/*
 * Sends the expanded teaser's links and progress navigation through
 * OnBoardingActivity.openFragment rather than this fragment's own manager.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.browser.BrowserDialogFragment
import app.services.UrlData
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity

class ObDartTeaserExpandedFragment : DartTeaserExpandedFragment() {

    /**
     * Pops one child back-stack entry before asking the activity to open the fragment, which by
     * default is not added to the back stack.
     */
    private fun showFragment(fragment: Fragment, addToBackStack: Boolean = false) {
        childFragmentManager.popBackStack()
        (requireActivity() as OnBoardingActivity).openFragment(fragment, addToBackStack)
    }

    override fun openUrl(url: UrlData) {
        // A null or empty URL returns without opening a browser dialog.
        if (TextUtils.isEmpty(url.url))return
        (requireActivity() as OnBoardingActivity).openFragment(
            BrowserDialogFragment.newInstance(url.url,url.titleStrId),
            true
        )
    }

    override fun openProgressScreen() {
        showFragment(ObDartProgressFragment())
    }
}

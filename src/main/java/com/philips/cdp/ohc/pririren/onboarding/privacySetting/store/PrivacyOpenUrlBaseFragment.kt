/*
 * Base for onboarding privacy screens that turns a TextView into a privacy-notice link and opens
 * the notice. initPrivacyLink attaches the link, and clicking it runs onHyperlinkInit. That method
 * asks openUrlWithServiceId for the URL by service id and title string. showUrl opens a UrlData
 * either inside the onboarding flow or as a dialog, depending on the host activity. These screens
 * hide the toolbar.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store

import android.widget.TextView
import app.browser.BrowserDialogFragment
import app.services.UrlData
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment
import com.philips.cdp.ohc.pririren.utils.HyperLink

abstract class PrivacyOpenUrlBaseFragment : OnBoardingBaseFragment() {


    private fun onHyperlinkInit() {
        // The notice is looked up by service id rather than by a fixed URL.
        openUrlWithServiceId(
            "privacy.notice",
            R.string.ABT_PRIVACY_NOTICE
        )
    }

    override fun createUiState(): ToolbarData {
        return ToolbarData(
            showToolbar = false
        )
    }

    fun initPrivacyLink(textView: TextView) {
        // A click on the link runs onHyperlinkInit.
        HyperLink().setHyperlink(
            textView,
            getString(R.string.READ_PRIVACY_NOTICE),
            getString(R.string.OB_PRIVACY_NOTICE),
            R.color.uid_group_blue_level_45,
            ::onHyperlinkInit
        )
    }

    /**
     * Only OnBoardingActivity holds the OnBoardingViewModel that ObBrowserFragment needs; in any
     * other host (the payers' registration, the home) the notice opens as a plain browser dialog.
     */
    override fun showUrl(urlData: UrlData) {
        // Returning the result of show() exits early, so the in-flow browser branch below runs
        // only inside OnBoardingActivity.
        if (requireActivity() !is OnBoardingActivity) return BrowserDialogFragment.newInstance(urlData.url, urlData.titleStrId).show(parentFragmentManager, null)
        (requireActivity() as OnBoardingActivity).openFragment(
            ObBrowserFragment.newInstance(urlData.url, urlData.titleStrId), true
        )
    }

}

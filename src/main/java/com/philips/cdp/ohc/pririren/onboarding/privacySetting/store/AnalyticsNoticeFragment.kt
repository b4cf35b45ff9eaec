/*
 * Shows the analytics notice screen, reusing the consent detail fragment's privacy-link setup with
 * its own layout and binding. bindView must run before initUiOnViewCreated, which reads the
 * binding, and unbindView drops it.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store

import android.view.View
import app.binding.PrivacyNoticeBinding
import com.philips.cdp.ohc.pririren.R

class AnalyticsNoticeFragment : PersonalConsentDetailFragment() {
    private var binding: PrivacyNoticeBinding? = null

    private fun navigateBack(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun getLayoutId(): Int = R.layout.analytics_notice_details
    override fun getPageName(): String = "Read analytics Notice"

    override fun bindView(rootView: View) {
        binding = PrivacyNoticeBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        // The binding is asserted non-null here, so this throws if bindView has not run first.
        initPrivacyLink(binding!!.privacyNoticeText)
        binding?.closeButton?.setOnClickListener { view -> navigateBack(view) }
    }

    override fun unbindView() {
        binding = null
    }
}

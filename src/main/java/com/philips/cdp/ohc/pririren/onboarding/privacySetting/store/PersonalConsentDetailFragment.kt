/*
 * Shows personal consent details with a privacy link and a close button that triggers a back
 * press. The class is open, and AnalyticsNoticeFragment subclasses it, overriding the layout, page
 * name and binding with its own.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store

import android.view.View
import databinding.PrivacyDetailsBinding
import com.philips.cdp.ohc.pririren.R

open class PersonalConsentDetailFragment : PrivacyOpenUrlBaseFragment() {

    private fun navigateBack(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private var binding: PrivacyDetailsBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.privacy_details
    }

    override fun getPageName(): String {
        return "Personal Consent Detail"
    }

    override fun bindView(rootView: View) {
        binding = PrivacyDetailsBinding.bind(rootView)
    }

    /**
     * Skips setup when bindView has not stored a binding, so an unbound view leaves the screen
     * without a link or close handler instead of crashing.
     */
    override fun initUiOnViewCreated() {
        binding?.run {
            initPrivacyLink(labelPrivacyNotice)
            closeButton.setOnClickListener { view -> navigateBack(view) }
        }
    }

    override fun unbindView() {
        binding = null
    }
}

/*
 * Shows the missing mandatory consent alert, with a privacy notice link and a close button that
 * acts as a system back press. bindView must come before initUiOnViewCreated, or the binding?.run
 * block does nothing.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store

import android.view.View
import app.binding.ConsentAlertBinding
import com.philips.cdp.ohc.pririren.R

class MandatoryConsentErrorFragment : PrivacyOpenUrlBaseFragment() {
    private var binding: ConsentAlertBinding? = null

    private fun navigateBack(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun getLayoutId(): Int {
        return R.layout.mandatory_consent_error_layout
    }

    override fun getPageName(): String {
        return "Consent Missing"
    }

    override fun bindView(rootView: View) {
        binding = ConsentAlertBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        binding?.run {
            initPrivacyLink(privacyNoticeLink)
            closeButton.setOnClickListener { view -> navigateBack(view) }
        }
    }

    /**
     * Clears the reference so the fragment holds no views once it is unbound.
     */
    override fun unbindView() {
        binding = null
    }
}

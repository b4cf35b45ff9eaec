/*
 * Shows a re-consent page. bindView attaches the layout's views and unbindView clears them.
 * Between those calls, bindConsentData fills the texts and the image from the current consent's
 * content. When HomeActivity hosts this fragment, fragments are shown through HomeNavigation;
 * otherwise the base pager's handling is used.
 */
package com.philips.cdp.ohc.pririren.payers.home.pendingConsents.view

import android.view.View
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.payers.insurance.consent.DynamicConsentPagerFragment
import app.binding.ReconsentBinding
import extensions.bindText
import extensions.loadAssetInto
import org.koin.android.ext.android.inject

class PayersReConsentPagerFragment : DynamicConsentPagerFragment() {

    private var binding: ReconsentBinding?=null

    /**
     * The non-null assertion means reading this before bindView or after unbindView throws
     * NullPointerException.
     */
    private val baseBinding get() = binding!!

    override fun getLayoutId(): Int {
        return R.layout.payers_reconsent_layout
    }

    override fun bindView(rootView: View) {
        binding = ReconsentBinding.bind(rootView)
    }

    override fun showFragment(fragment: Fragment) {
        if (requireActivity() is HomeActivity) {
            // Resolved lazily only when hosted by the home screen
            val homeViewModel: HomeNavigation by inject()
            homeViewModel.showFragment(fragment)
        } else super.showFragment(fragment)
    }

    override fun bindConsentData() {
        val consent = consentProvider().currentConsent()
        val details = consent?.content()
        val binding = baseBinding
        // If there is no current consent, or it has no content, nothing is bound and the views
        // keep their layout values.
        details?.run {
            title.bindText(binding.title)
          description1.bindText(binding.description1)
            description2.bindText(binding.description2)
           whatDoesThisMean.bindText(binding.whatDoesThisMeanLink)
           rejectText.bindText(binding.rejectButton)
            acceptText.bindText(binding.acceptButton)
            // The image is loaded only while the fragment has a context, that is, while it is
            // attached.
            context?.let { it.loadAssetInto(image, binding.image) }
        }
    }

    override fun unbindView() {
        binding = null
    }
}

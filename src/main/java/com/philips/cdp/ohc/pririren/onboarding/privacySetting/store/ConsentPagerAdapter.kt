/*
 * Feeds a ViewPager2 one consent page per ConsentScreensData item. It picks the fragment class
 * from each item's data and gives every page the same accept and reject callbacks, so the host
 * hears each choice.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.consent.ReconsentFragment
import app.consent2.ConsentScreensData
import com.philips.cdp.ohc.pririren.payers.insurance.consent.InsuranceConsentFragment

class ConsentPagerAdapter(
    private val fragmentManager: FragmentManager,
    val items: List<ConsentScreensData>,
    private val onConsentAccepted: (ConsentScreensData) -> Unit,
    private val onConsentRejected: (ConsentScreensData) -> Unit,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Returns ReconsentFragment only when the dynamic data marks a pending consent. A null
     * dynamicConsentUIData or a false flag gives the plain insurance consent page.
     */
    private fun createFragment(consentUIModel: ConsentScreensData): InsuranceConsentFragment {
        val data = consentUIModel.dynamicConsentUIData
        val isReconsent = data?.isPendingConsent == true

        return when {
            isReconsent -> ReconsentFragment()
            else -> InsuranceConsentFragment()
        }
    }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // Items with consentUIData get the generic page, and the rest go to the overload above.
        // That overload's result must be a PrivacyPolicyViewPagerFragment subtype for this
        // assignment to compile.
        val fragment: PrivacyPolicyViewPagerFragment = if (item.consentUIData != null) {
            PrivacyPolicyViewPagerFragment()
        } else createFragment(item)

        fragment.consentModel = items[position]
        fragment.setConsentCallbacks(onConsentAccepted, onConsentRejected)
        return fragment
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

/*
 * Adapts the consent store screen for pending consents. The list it shows comes from consentModel,
 * which must be set before consents() is read, or the lateinit access throws. Under HomeActivity,
 * opened fragments go to HomeNavigation; otherwise they go to the base class with addToStack
 * forced to true.
 */
package com.philips.cdp.ohc.pririren.payers.home.pendingConsents.view

import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.ConsentStoreFragment
import consent.ConsentModel
import org.koin.android.ext.android.inject

class PendingConsentFragment: ConsentStoreFragment() {

    lateinit var consentModel: List<ConsentModel>

    override fun onConsentDone() {

    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * Returning false means this fragment does not consume back presses.
     */
    override fun onBackPressed(): Boolean = false

    override fun getPageName(): Nothing? = null

    override fun openFragment(fragment: Fragment, addToStack: Boolean) {
        if (requireActivity() is HomeActivity) {
            // Resolved lazily only when hosted by the home screen
            val homeViewModel: HomeNavigation by inject()
            homeViewModel.showFragment(fragment)
        } else super.openFragment(fragment, true)
    }

    override fun initUiOnViewCreated() {
        storeBinding().rootContainer.setPaddingRelative(0,0,0,0)
        super.initUiOnViewCreated()
    }

    override fun consents() = consentModel

}

/*
 * Reuses ConsentStoreFragment to review consents, supplying its models through consentModel. When
 * the host is HomeActivity, navigation goes through the injected HomeNavigation; otherwise the
 * parent opens the fragment. Once consents are fetched, it triggers back navigation.
 */
package app.consent

import androidx.fragment.app.Fragment
import app.consent2.ConsentScreensData
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.ConsentStoreFragment
import org.koin.android.ext.android.inject

class ConsentReviewFragment : ConsentStoreFragment() {
    override fun openFragment(fragment: Fragment, isReload: Boolean) {
        if (requireActivity() is HomeActivity) {
            val homeNavigation: HomeNavigation by inject()
            homeNavigation.showFragment(fragment)
        }else{
            // The caller's isReload is ignored and true is always passed.
            super.openFragment(fragment, true)
        }
    }

    override fun observeUiState() {

    }


    lateinit var consentModel: List<ConsentScreensData>
    /**
     * Reading this before consentModel is assigned throws UninitializedPropertyAccessException.
     */
    override val consentModels: List<ConsentScreensData>
        get() = consentModel

    override fun getPageName(): Nothing? = null

    override fun onConsentFetched() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun initUiOnViewCreated() {
        // Padding is cleared before the parent initialises the pager.
        binding.consentPager.setPaddingRelative(0,0,0,0)
        super.initUiOnViewCreated()
    }

    /**
     * Returns false, so back presses are never consumed here.
     */
    override fun onBackPressed(): Boolean = false
}

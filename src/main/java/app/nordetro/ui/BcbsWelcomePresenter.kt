/*
 * Drives the welcome flow by starting on BcbsWelcomeFragment and swapping in the consent and web
 * agreement fragments on request. It handles back navigation by popping the back stack or closing
 * the view. updateConsent records the user's choice in preferences and with the consent manager,
 * then stores the insurance and moves to the next screen. Every fragment change needs the view's
 * context to be a FragmentActivity, otherwise it is silently skipped.
 */
package app.nordetro.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceValidationPresenter
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceView
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pif.chi.datamodel.ConsentStates

open class BcbsWelcomePresenter internal constructor(insuranceWelcomeView: InsuranceView, private val consentManager: ZalvoriaConsentManager) : InsuranceValidationPresenter(insuranceWelcomeView) {

    override fun initStartState() {
        showFragment(BcbsWelcomeFragment.factory.create())
    }

    override fun onProceed() {
        val context = view.context
        if (context is FragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            // Pops when more than one entry is on the back stack, otherwise closes the view. Nothing happens if the view's
            // context is not a FragmentActivity.
            if (fragmentManager.backStackEntryCount > 1) {
                popBackStack()
            } else {
                view.close()
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        val context = view.context
        if (context is FragmentActivity) {
            addFragment(context, fragment)
        }
    }

    fun showConsentScreen() {
        val consentFragment: Fragment = DeltaDentalConsentFragment.factory.create()
        showFragment(consentFragment)
    }

    override fun updateConsent(active: Boolean) {
        val prefHelper = SharedPreferencesHelper.getInstance(view.context)
        // Uses the program code key that SplashInsurancePresenter.detach stored in the insurance
        // preferences.
        PayersConfig.enableConfigs(prefHelper.insurancePreference.bcbsProgramCodeKey)
        val state: ConsentStates = if (active) ConsentStates.active else ConsentStates.rejected
        // Stored as an ordinal, which BcbsWelcomeFragment compares with ConsentStates.active; true
        // becomes active and false becomes rejected.
        prefHelper.consentPreference.bcbsConsentState = state.ordinal
        consentManager.storeConsent(Consent.BCBS_CONSENT.getConsentDefination(), active)
        storeInsurance(active)
        // Comes last so the consent is saved in all three places before leaving this screen.
        launchNextScreen()
    }

    fun showUserAgreement(activity: FragmentActivity?) {
        val webPageTitle = activity?.resources?.getString(R.string.DELTA_DENTAL_USER_AGREEMENT)
        val url = "https://www.insurer.example/program/UserAgreement.html"
        // Passing false keeps the web page's own title, which WebAgreementFragment puts in the
        // toolbar once the page finishes loading.
        val fragment: WebAgreementFragment = WebAgreementFragment.factory.create(url, webPageTitle, false, "BCBS User Agreement")
        showFragment(fragment)
    }
}

/*
 * Shows one insurance privacy-notice consent page in the privacy policy pager, reading everything
 * from the inherited consentState. On view creation it fills the title, subtitle, body and image,
 * and shows the action area only for editable consents. It then submits the consent through the
 * Koin-provided view model when the consent is editable and has an id. The notice link opens as a
 * web agreement fragment, routed through InsuranceRegistrationActivity when that activity is the
 * host.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import android.view.View
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.PrivacyPolicyViewPagerFragment
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceWebAgreementFragment
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import com.philips.cdp.ohc.utility.log.PririrenLog
import databinding.FragmentPrivacyPayersBinding
import insurance.loadAssetImage
import org.koin.androidx.viewmodel.ext.android.viewModel

class DynamicConsentPagerFragment : PrivacyPolicyViewPagerFragment() {

    private val viewModel by viewModel<InsuranceConsentViewModel>()
    /**
     * Set in bindView and cleared in unbindView; binding throws if it is read outside that window.
     */
    private var viewBinding: FragmentPrivacyPayersBinding? = null
    private val binding: FragmentPrivacyPayersBinding
        get() = viewBinding!!

    override fun getLayoutId(): Int {
        return R.layout.fragment_privacy_payers_layout
    }

    override fun bindView(rootView: View) {
        viewBinding = FragmentPrivacyPayersBinding.bind(rootView);
    }

    // Names of pages outside onboarding get a "PS:" prefix.
    private fun withPagePrefix(name: String?): String? {
        // Only an explicit false adds the prefix: a null wrapper or a null isOnboarding returns
        // the name unchanged, so code "X" stays "X".
        return if (consentState.consentWrapper?.isOnboarding == false) "PS:$name" else name
    }

    override fun createMeaningFragment(): Fragment {
        // Passes the consent code, an empty string, and the code with the page prefix applied.
        return InsuranceConsentMeaningFragment.newInstance(
            consentState.consentWrapper?.consentCode,
            "",
            withPagePrefix(consentState.consentWrapper?.consentCode)
        );
    }

    override fun showPrivacyNotice() {
        // Takes the first item whose title contains the localized update title, ignoring case; if
        // no item matches or the match has no link, nothing opens.
        val privacyNoticeLink = consentState.consentWrapper?.privacyNoticeContent?.items?.firstOrNull {
            it.title?.contains(getString(R.string.Privacy_Notice_Update_Title), ignoreCase = true) == true
        }?.link

        if (privacyNoticeLink != null) {
            showFragment(getWebAgreementFragment(privacyNoticeLink));
        }
    }


    private fun getWebAgreementFragment(privacyNoticeLink: String): Fragment {
        PririrenLog.v("DynamicConsentPagerFragment", "getWebAgreementFragment $privacyNoticeLink");
        return InsuranceWebAgreementFragment.newInstance(
            privacyNoticeLink,
            getString(R.string.Privacy_Notice_Update_Title),
            true
        )
    }

    override fun showFragment(fragment: Fragment) {
        // Inside the registration activity the fragment opens through that activity's openFragment
        // with true; any other host uses the base behaviour.
        if (requireActivity() is InsuranceRegistrationActivity) {
            (requireActivity() as InsuranceRegistrationActivity).openFragment(fragment, true)
        } else {
            super.showFragment(fragment)
        }
    }

    override fun getPageName(): String? {
        return withPagePrefix(consentState.consentWrapper?.privacyNoticeContent?.name)
    }

    override fun initUiOnViewCreated() {
        bindConsentData();
        initViews()
        initListeners()
        submitConsentIfNeeded()
    }

    private fun submitConsentIfNeeded() {
        // Comparing with true treats a null result as not editable, so nothing is submitted then,
        // nor when consentId is null.
        if(consentState.isEditable() == true){
            consentState.consentWrapper?.consentId?.let {
                viewModel.submitConsent(consentId = it)
            }
        }
    }

    fun bindConsentData() {
        val notice = consentState.consentWrapper?.privacyNoticeContent
        binding.apply {
            title.text = notice?.title
            descriptionView.text = notice?.subtitle ?: ""
            bodyView.text = notice?.body ?: ""
            loadAssetImage(requireContext(), notice?.image, consentImg)
            actionView.apply {
                visibility = if(consentState.isEditable() == true){
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }



    override fun unbindView() {
        viewBinding = null
    }
}

/*
 * Shows one payer consent page in the privacy policy pager, filling the image layout from
 * consentModel's dynamic UI data and wiring the accept, reject and help buttons.
 * initUiOnViewCreated populates the view, binds listeners, sets the privacy notice link and stores
 * the consent type, in that order, so bindView must already have set the binding. Follow-up
 * screens go through showFragment. That method uses the registration activity's own navigation
 * when hosted there.
 */
package com.philips.cdp.ohc.pririren.payers.insurance.consent

import android.view.View
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.MandatoryConsentErrorFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.PrivacyPolicyViewPagerFragment
import com.philips.cdp.ohc.pririren.welcomeinsurance.InsuranceRegistrationActivity
import app.binding.ConsentImageBinding
import insurance.loadAssetImage
import org.koin.androidx.viewmodel.ext.android.viewModel

open class InsuranceConsentFragment : PrivacyPolicyViewPagerFragment() {

    private val consentViewModel by viewModel<ConsentViewModel>()
    private var mBinding: ConsentImageBinding? = null
    /**
     * Valid only between bindView and unbindView; outside that window the non-null assertion
     * throws.
     */
    private val binding get() = mBinding!!

    /**
     * Null when there is no dynamic UI data, and withPrefix then leaves names unprefixed, the same
     * as when the value is true.
     */
    private val consentFlag: Boolean?
        get() = consentModel.dynamicConsentUIData?.isPendingConsent

    override fun createConsentFragment(): Fragment {
        // The first argument is the raw help text uid and the last is the same uid after
        // withPrefix.
        return InsuranceConsentMeaningFragment.newInstance(
            consentModel.dynamicConsentUIData?.helpTextUid, "",
            withPrefix(consentModel.dynamicConsentUIData?.helpTextUid)
        )
    }

    override fun showFragment(fragment: Fragment) {
        // The registration activity pushes the fragment with back stack enabled; any other host
        // falls back to the parent's handling.
        if (requireActivity() is InsuranceRegistrationActivity)
            (requireActivity() as InsuranceRegistrationActivity).openFragment(fragment, true)
        else
            super.showFragment(fragment)
    }

    override fun getPageName(): String? {
        return withPrefix(consentModel.dynamicConsentUIData?.contentFulModel?.uid)
    }

    override fun onHyperlinkInit() {
        openUrlWithServiceId(
            "privacy.notice",
            R.string.ABT_PRIVACY_NOTICE
        )
    }

    open fun populateView() {
        val consentData = consentModel.dynamicConsentUIData
        val contentFulModel = consentData?.contentFulModel
        binding.consentTitle.text = contentFulModel?.title
        binding.consentDesc1.text = contentFulModel?.description ?: ""
        binding.consentDesc2.text = contentFulModel?.secondaryDescription ?: ""
        binding.whatDoesThisMean.text = contentFulModel?.tertiaryDescription ?: ""
        loadAssetImage(requireContext(), contentFulModel?.image, binding.consentImage)
        binding.rejectConsent.visibility = View.VISIBLE
    }

    override fun unbindView() {
        mBinding = null
    }

    override fun bindClickListeners() {
        rootView.findViewById<View>(R.id.accept_consent).setOnClickListener {
            onConsentAccepted.invoke(consentModel)
        }
        rootView.findViewById<View>(R.id.reject_consent).setOnClickListener {
            // A mandatory consent cannot be rejected, so this opens the error screen instead of
            // calling onConsentRejected.
            if (!consentModel.isOptional)
                showFragment(MandatoryConsentErrorFragment())
            else onConsentRejected.invoke(consentModel)
        }
        rootView.findViewById<View>(R.id.what_does_this_mean).setOnClickListener {
            showFragment(createConsentFragment())
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_privacy_payers_layout

    override fun bindView(rootView: View) {
        mBinding = ConsentImageBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        populateView()
        bindClickListeners()
        setPrivacyNoticeHyperLink()
        storeConsentType()
    }

    // Names get a "PS:" prefix when the consent is explicitly not pending
    private fun withPrefix(name: String?): String? {
        // Example: with isPendingConsent false, "abc" becomes "PS:abc"; with true or null it stays
        // "abc"; a null name under false becomes "PS:null".
        return if (consentFlag == false) "PS:$name" else name
    }

    private fun storeConsentType() {
        // Only optional consents are recorded as shown, and a missing consent type skips the
        // store.
        if (consentModel.isOptional) {
            consentModel.dynamicConsentUIData?.run {
                consentType?.let { consentViewModel.storeConsent(it) }
            }
        }
    }
}

/*
 * Shows the analytics consent screen, with accept and reject buttons, an explanation link and a
 * privacy notice link. Each choice is written as analyticsStatus in the onboarding preferences and
 * saved through the view model. The first rejection shows a reconsider dialog once, and
 * dialogShown controls both that dialog and the stored status value. bindView must run before
 * initUiOnViewCreated, which fills in the texts and wires up the clicks.
 */
package com.philips.cdp.ohc.pririren.onboarding.getStarted

import android.view.View
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.PrivacyConsentDialogs
import com.philips.cdp.ohc.pririren.onboarding.privacySetting.store.AnalyticsNoticeFragment
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import app.binding.ConsentBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources2.FirebaseTraceHelper
import app.services.UrlData
import app.systembar.SystemBarStyle

class AnalyticsConsentFragment : OnBoardingBaseFragment() {

    private val viewModel by viewModel<OnboardingViewModel>()
    private val privacyConsentDialogs by lazy { PrivacyConsentDialogs(requireContext(), childFragmentManager) }

    /**
     * Becomes true on the first rejection and never goes back to false, so the reconsider dialog
     * appears at most once per fragment instance.
     */
    private var dialogShown = false
    private var binding: ConsentBinding2? = null

    private fun createPrivacySettingsFragment(): Fragment {
        // Reflection calls the no-argument constructor; it fails at runtime if
        // AnalyticsNoticeFragment has none.
        return AnalyticsNoticeFragment::class.java.getDeclaredConstructor().newInstance()
    }

    private val binding16:ConsentBinding2 get() = checkNotNull(binding)

    override fun createUiState() = ToolbarData(true, false)

    /**
     * The status is saved before dialogShown changes. For example, on a first rejection
     * dialogShown is still false, so 2 is stored. handleConsentReject then sets the flag and shows
     * the dialog. A later accept stores 0, and a later reject stores 1.
     */
    private fun onConsentChanged(consented: Boolean) {
        saveAnalyticsStatus(consented)
        viewModel.saveConsent(consented)
        // Runs on every choice, after the consent has been stored.
        FirebaseTraceHelper.initFirebasePerformance(context)

        if (consented)
            updateExtraData()
        else
            handleConsentReject()
    }

    private fun handleConsentReject() {
        if (!dialogShown) {
            dialogShown = true
            privacyConsentDialogs.showReconsiderDialog {
                // When the dialog invokes this callback, it overwrites the 2 from the first
                // rejection with 1 and then proceeds as usual.
                SharedPreferencesHelper.getInstance(requireContext()).onboardingPreference.analyticsStatus = 1
                updateExtraData()
            }
        } else {
            // Repeated rejections skip the dialog and continue straight on.
            updateExtraData()
        }
    }

    // A rejection after the reconsider dialog is stored as 1, a first rejection as 2
    private fun saveAnalyticsStatus(consented: Boolean) {
        // Consent is stored as 0 in both branches; only the rejection value depends on the dialog.
        if (dialogShown) {
            SharedPreferencesHelper
                    .getInstance(requireContext()).onboardingPreference.analyticsStatus =
                if (!consented) 1 else 0

        } else {
            SharedPreferencesHelper
                    .getInstance(requireContext()).onboardingPreference.analyticsStatus =
                if (consented) 0 else 2
        }
    }

    private fun setupClickListeners() {
        binding16.apply {
            acceptConsent.setOnClickListener {
                onConsentChanged(true)
            }
            rejectConsent.setOnClickListener {
                onConsentChanged(false)
            }
            whatDoesThisMean.setOnClickListener {
                openFragment(createPrivacySettingsFragment())
            }
        }
    }

    private fun setupPrivacyNoticeLink() {
        // The link's click action is onHyperlinkInit, which opens the privacy notice service.
        HyperLink().setHyperlink(
            rootView.findViewById(R.id.privacy_notice_hyperlink),
            getString(R.string.READ_PRIVACY_NOTICE),
            getString(R.string.OB_PRIVACY_NOTICE),
            R.color.text_enable_color,
            ::onHyperlinkInit,
        )
    }

    override fun getSystemBarStyle() =
        SystemBarStyle(R.color.white, true)

    override fun getLayoutId() = R.layout.fragment_privacy_layout

    override fun initUiOnViewCreated() {
        // Reuses the shared consent layout: the first description is hidden, and the second one
        // shows the analytics text.
        binding16.apply {
            consentTitle.text = getString(R.string.ANALYTICS_CONSENT_TITLE)
            consentDesc1.visibility = View.GONE
            consentDesc2.visibility = View.VISIBLE
            consentDesc2.text = getString(R.string.ANALYTICS_CONSENT_NEW_DESC)
            consentImg.setImageResource(R.drawable.analytics_consent_img)
        }

        setupClickListeners()
        setupPrivacyNoticeLink()
    }

    fun onHyperlinkInit() {
        openUrlWithServiceId("privacy.notice", R.string.ABT_PRIVACY_NOTICE)
    }

    /**
     * Fails with ClassCastException if the host activity is not OnBoardingActivity; true is passed
     * through unchanged.
     */
    fun openFragment(fragment: Fragment) {
        (requireActivity() as OnBoardingActivity).openFragment(fragment, true)
    }

    override fun bindView(rootView: View) {
        binding = ConsentBinding2.bind(rootView)
    }

    override fun showUrl(urlData: UrlData) {
        // The URL opens in a separate ObBrowserFragment, not in this screen.
        openFragment(ObBrowserFragment.newInstance(urlData.url, urlData.titleStrId))
    }

    override fun getPageName(): String {
        return "PS:Analytics"
    }

    override fun unbindView() {
        binding = null
    }
}

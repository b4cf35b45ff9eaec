/*
 * A fragment that shows one consent screen built from a ConsentScreensData model and reports the
 * user's accept or reject choice through callbacks. The caller sets consentModel and calls
 * setConsentCallbacks before the screen is used. On view creation, initUiOnViewCreated fills the
 * title, descriptions and image, tracks the page, then wires the buttons and the privacy-notice
 * link. Links resolve through showUrl, which pushes an onboarding browser fragment inside
 * OnBoardingActivity and shows a browser dialog in any other host.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting.store

import app.analytics.firebase.FirebaseAnalyticsHelper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.pririren.utils.ViewUtils.hideView
import com.philips.cdp.ohc.pririren.utils.ViewUtils.makeInvisible
import com.philips.cdp.ohc.pririren.utils.ViewUtils.showView
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import app.consent2.ConsentScreensData
import app.binding.ConsentBinding2
import org.koin.android.ext.android.inject
import app.systembar.SystemBarStyle
import app.services.UrlData
import app.browser.BrowserDialogFragment

open class PrivacyPolicyViewPagerFragment : OpenUrlBaseFragment() {
    /**
     * Used only when the analytics consent is accepted, to report the change before the accept
     * callback runs.
     */
    private val consentRepository: FirebaseAnalyticsHelper by inject()


    /**
     * Both callbacks are lateinit, so setConsentCallbacks must run before the user taps accept or
     * reject, or the tap throws.
     */
    lateinit var onConsentAccepted: (ConsentScreensData) -> Unit
    lateinit var onConsentRejected: (ConsentScreensData) -> Unit
    /**
     * If this is not set before the view is created, initUiOnViewCreated returns early, leaving
     * the layout unfilled and no listeners attached.
     */
    lateinit var consentModel: ConsentScreensData
    /**
     * Holds a value only between bindView and unbindView, so every binding!! below assumes the
     * view still exists.
     */
    private var binding: ConsentBinding2? = null

    override fun getLayoutId() = R.layout.fragment_privacy_layout

    override fun bindView(rootView: View) {
        binding = ConsentBinding2.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    fun setConsentCallbacks(
        onConsentAccepted: (ConsentScreensData) -> Unit,
        onConsentRejected: (ConsentScreensData) -> Unit,
    ) {
        this.onConsentAccepted = onConsentAccepted
        this.onConsentRejected = onConsentRejected
    }

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(R.color.white, true)

    override fun getPageName(): String? = null


    override fun initUiOnViewCreated() {
        if (!::consentModel.isInitialized) return
        // With no UI data, the method also returns before the click listeners and the hyperlink
        // are set up.
        val consentData = consentModel.consentUIData ?: return
        binding!!.consentTitle.text =  getString(consentData.title)

        AnalyticsTracker.trackPage(trackingPageName(consentData.title))

        // A description1 of 0 is treated as having no string resource, so that view is made
        // invisible instead of being filled.
        if (consentData.description1 == 0)
            makeInvisible(binding!!.consentDesc1)
        else {
            showView(binding!!.consentDesc1)
            binding!!.consentDesc1.text = getString(consentData.description1)
        }
        binding!!.consentImg.setImageResource(consentData.imageID)
        binding!!.consentDesc2.text = getString(consentData.description2)

        // The explanation link is offered only when a detail fragment class exists, because a tap
        // on it creates that fragment for non-marketing screens.
        if (consentData.detailFragment == null)
            hideView(binding!!.whatDoesThisMean)
        else showView(binding!!.whatDoesThisMean)

        bindClickListeners()
        setPrivacyNoticeHyperLink()
    }

    open fun bindClickListeners() {

        with(binding!!) {
            acceptConsent.setOnClickListener {
                // The screen's title resource identifies which consent is shown, so only the
                // analytics screen notifies consentRepository.
                if (consentModel.consentUIData?.title == R.string.ONBG_ANALYTICS_TITLE)
                    consentRepository.onConsentChanged()
                onConsentAccepted.invoke(consentModel)
            }

            rejectConsent.setOnClickListener {
                onConsentRejected.invoke(consentModel)
            }

            whatDoesThisMean.setOnClickListener {
                // For the marketing consent, the explanation opens a web notice by service id
                // instead of a detail fragment.
                if (consentModel.consentUIData?.title == R.string.ONBG_MARKETING_CONSENT_TITLE)
                    openUrlWithServiceId(
                        "marketing.notice",
                        R.string.ONBG_MARKETING_CONSENT_TITLE
                    )
                else
                    showFragment(createConsentFragment())
            }
        }
    }

    open fun createConsentFragment(): Fragment {
        val detailFragment = consentModel.consentUIData?.detailFragment
        // The detail class is built through its no-argument constructor, so every detail fragment
        // needs one.
        return detailFragment?.getDeclaredConstructor()?.newInstance() as Fragment
    }

    /**
     * Maps the title resource to a tracking page name, so any title other than these two is
     * tracked as "PS:Marketing ".
     */
    private fun trackingPageName(stringID: Int) =
        when (stringID) {
            R.string.BRUSHING_GUIDANCE_TITLE -> "PS:Brushing Guidance"
            R.string.ONBG_ANALYTICS_TITLE -> "PS:Analytics"
            else -> "PS:Marketing "
        }

    /**
     * The link view is found from the root view rather than the binding, and tapping the link text
     * runs onHyperlinkInit.
     */
    protected fun setPrivacyNoticeHyperLink() {
        HyperLink().setHyperlink(
            requireView().findViewById<TextView>(R.id.privacy_notice_hyperlink),
            getString(R.string.READ_PRIVACY_NOTICE),
            getString(R.string.OB_PRIVACY_NOTICE),
            R.color.text_enable_color
        ) { onHyperlinkInit() }
    }


    open fun onHyperlinkInit() {
        openUrlWithServiceId("privacy.notice", R.string.ABT_PRIVACY_NOTICE)
    }

    override fun showUrl(urlData: UrlData) {
        // ObBrowserFragment needs the OnBoardingViewModel, which only OnBoardingActivity holds.
        if (requireActivity() !is OnBoardingActivity) return BrowserDialogFragment.newInstance(urlData.url, urlData.titleStrId).show(parentFragmentManager, null)
        // Inside OnBoardingActivity, the browser is pushed onto the onboarding back stack like any
        // other screen.
        showFragment(ObBrowserFragment.newInstance(urlData.url, urlData.titleStrId))
    }

    /**
     * The host activity is cast to OnBoardingActivity, so calling this from any other activity
     * throws a ClassCastException.
     */
    open fun showFragment(fragment: Fragment) {
        (requireActivity() as OnBoardingActivity).openFragment(fragment, true)
    }

    companion object

}

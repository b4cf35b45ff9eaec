/*
 * Provides a base fragment that turns privacy-notice hyperlinks inside consent text into clickable
 * spans. linkifyText matches each hyperlink from consentViewContentModel against the text and
 * builds a ClickableSpan for each match. A click opens an agreement fragment for that link's URL.
 * Where the span lands in the text is left to applyClickableSpan, and how the fragment opens
 * depends on whether the host is the onboarding activity.
 */
package com.philips.cdp.ohc.pririren.payers

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.payers.insurance.InsuranceWebAgreementFragment
import com.philips.cdp.ohc.utility.log.PririrenLog

import consent.PrivacyNoticeContent
import consent.PrivacyNoticeItem

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class InsuranceConsentBaseFragment : OpenUrlBaseFragment() {

    val insuranceViewModel: InsuranceContentFulViewModel by viewModel()
    /**
     * Must be assigned before linkifyText runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentViewContentModel: PrivacyNoticeContent


    /**
     * A null link falls back to the built-in notice URL, and the page title always comes from the
     * Privacy_Notice_Update_Title resource.
     */
    private fun createWebAgreementFragment(privacyNoticeLink: String?): Fragment {
        PririrenLog.v(
            "DynamicConsentPagerFragment",
            "getWebAgreementFragment $privacyNoticeLink"
        )
        return InsuranceWebAgreementFragment.newInstance(
            privacyNoticeLink ?: "https://www.privacy-notice.example/mobile-privacy-notice/connected-app-gdpr.html",
            getString(R.string.Privacy_Notice_Update_Title),true
        )

    }

    private fun openPrivacyNotice(privacyNoticeLink: String?) {
        openFragment(createWebAgreementFragment(privacyNoticeLink))
    }

    /**
     * The span only captures the hyperlink model, so a click resolves the URL at click time
     * through onHyperlinkClicked.
     */
    private fun addClickableLink(spannableString: SpannableString, s: String?, insuranceHyperlinksModel: PrivacyNoticeItem) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onHyperlinkClicked(insuranceHyperlinksModel)
            }
        }
        applyClickableSpan(spannableString, s, insuranceHyperlinksModel, clickableSpan)
    }

    /**
     * The base version attaches nothing, so unless a subclass overrides it, the text shows with no
     * active links.
     */
    open fun applyClickableSpan(spannableString: SpannableString, s: String?, insuranceHyperlinksModel: PrivacyNoticeItem, clickableSpan: ClickableSpan) {
        //to be implemented by the child class
    }

    /**
     * Inside OnBoardingActivity the fragment goes to that activity's openFragment. Any other host
     * routes it through the injected HomeNavigation.
     */
    open fun openFragment(fragment: Fragment) {
        if (requireActivity() is OnBoardingActivity) {
            (requireActivity() as OnBoardingActivity).openFragment(fragment, true)
        } else {
            val homeNavigation: HomeNavigation by inject()
            homeNavigation.navigateTo(fragment)
        }
    }

    /**
     * With layout id 0, no page name and empty view hooks, this class draws nothing by itself.
     */
    override fun getLayoutId(): Int = 0

    override fun getPageName(): String?  = null

    override fun initUiOnViewCreated() = Unit

    override fun unbindView() = Unit

    override fun bindView(rootView: View) = Unit

    fun onHyperlinkClicked(insuranceHyperlinksModel: PrivacyNoticeItem) {
        openPrivacyNotice(insuranceHyperlinksModel.url)
    }

    /**
     * Example: for s "Read the privacy notice" and a hyperlink whose linkText is "privacy notice",
     * contains matches and one span is added. A null s yields empty text and no spans.
     */
    fun linkifyText(textView: TextView, s: String?) {
        val spanTxt = SpannableString(s ?: "")
        consentViewContentModel.hyperlinks?.forEach { insuranceHyperlinksModel ->
            val linkText = "${insuranceHyperlinksModel.linkText}"
            if (s != null && s.contains(linkText)) {
                addClickableLink(spanTxt, s, insuranceHyperlinksModel)
            }
        }
        textView.text = spanTxt
        // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight hides the colored box that would otherwise flash behind a tapped
        // link.
        textView.highlightColor = Color.TRANSPARENT
    }
}

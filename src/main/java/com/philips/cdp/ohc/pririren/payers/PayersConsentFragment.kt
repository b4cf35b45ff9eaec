/*
 * Base consent fragment that turns consent text into clickable links, which open the privacy
 * notice in an in-app browser. setLinkedText checks each hyperlink of consentViewContentModel, and
 * for each one whose text appears in the given string it passes a click span to addLinkSpan.
 * addLinkSpan is empty in this class, so subclasses decide where the span goes. openPrivacyNotice
 * requests the notice by service id, and showUrl wraps URL data in an ObBrowserFragment that
 * showFragment opens.
 */
package com.philips.cdp.ohc.pririren.payers

import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.services.UrlData
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.browser.ObBrowserFragment
import content.HyperlinkItem
import content.InsuranceViewItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class PayersConsentFragment : OpenUrlBaseFragment() {
    /**
     * lateinit: it must be assigned before setLinkedText runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentViewContentModel: InsuranceViewItem
    val contentViewModel by viewModel<InsuranceContentFulViewModel>()

    private fun addClickableLink(
        spannableString: SpannableString,
        text: String,
        insuranceHyperlinksModel: HyperlinkItem
    ) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacyNotice()
            }
        }
        addLinkSpan(spannableString, text, insuranceHyperlinksModel, clickableSpan)
    }

    fun openPrivacyNotice() {
        openUrlWithServiceId("privacy.notice", R.string.ABT_PRIVACY_NOTICE)
    }

    override fun showUrl(urlData: UrlData) {
        showFragment(ObBrowserFragment.newInstance(urlData.url, urlData.titleStrId))
    }

    open fun showFragment(fragment: Fragment) {
        // During onboarding the activity opens the fragment itself, passing true; elsewhere the
        // navigator is resolved from Koin at this point.
        if (requireActivity() is OnBoardingActivity) {
            (requireActivity() as OnBoardingActivity).openFragment(fragment, true)
        } else {
            val navigator: HomeNavigation by inject()
            navigator.navigateTo(fragment)
        }
    }

    override fun initUiOnViewCreated() {
    }

    override fun bindView(rootView: View) {
    }

    override fun unbindView() {
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getPageName(): String? {
        return null
    }

    fun setLinkedText(textView: TextView, text: String?) {
        // A null text gives an empty string with no links; each hyperlink whose text occurs in the
        // string leads to one addLinkSpan call.
        val spannableString = SpannableString(text.orEmpty())
        consentViewContentModel.hyperlinks?.forEach { insuranceHyperlinksModel ->
            if (text?.contains(insuranceHyperlinksModel.hyperlinkText.toString()) == true) {
                addClickableLink(spannableString, text, insuranceHyperlinksModel)
            }
        }
        textView.text = spannableString
        // LinkMovementMethod lets ClickableSpan clicks fire, and the transparent highlight hides
        // the tap highlight.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Empty in this class, so no spans are attached and links do nothing until a subclass
     * overrides it.
     */
    open fun addLinkSpan(
        spannableString: SpannableString,
        text: String?,
        insuranceHyperlinksModel: HyperlinkItem,
        clickableSpan: ClickableSpan
    ) {
    }
}

/*
 * Shows a blocking page with the toolbar hidden, a privacy notice link and a confirm button, all
 * driven by fields set in newInstance rather than by arguments. When the UI is set up, the view
 * model session is ended, and it is started again in onDestroy. Tapping the link looks up the
 * "privacy.notice" product URL and opens it in a browser dialog through HomeNavigation. Tapping
 * the button marks featureName's dialog as seen, runs the dismissal callback and navigates back.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import android.os.Bundle
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.pririren.utils.HyperLink
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Button
import com.philips.cdp.ohc.pririren.views.Label
import org.koin.android.ext.android.inject
import app.systembar.SystemBarStyle

class METSunsetExpandedFragment : ContentFulExpandedFragment() {
    /**
     * Stays -1 until newInstance sets it; setupLearnMoreButton passes it straight to setText.
     */
    private var buttonTextResId: Int = -1

    companion object {

        fun newInstance(
            contentID: String, featureName: String, buttonTextResId: Int,
            onBlockingFragmentDismissed: () -> Unit
        ): METSunsetExpandedFragment {
            // The arguments carry only a fixed page name and an empty title; the real state lives
            // in the fields set here.
            return METSunsetExpandedFragment().also {
                it.contentId = contentID
                it.featureName = featureName
                it.buttonTextResId = buttonTextResId
                it.onBlockingFragmentDismissed = onBlockingFragmentDismissed
                it.arguments = Bundle().apply {
                    putString("pageName", "METSunsetExpandedFragment")
                    putString("pageTitle", "")
                }
            }
        }
    }

    /**
     * A fixed analytics name replaces the name read from the arguments.
     */
    override fun getPageName(): String {
        return "MET Sunset Learn More"
    }

    override fun getSystemBarStyle() = SystemBarStyle(R.color.white,true)

    /**
     * Returns true and does nothing else; the confirm button is the path that leaves this page.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // Paired with startSession() in onDestroy, as in BlackFridayExpandedFragment.
        viewModel.endSession()
        // The whole toolbar root is hidden, so the page shows no toolbar back button.
        getBinding().toolbar.root.apply {
            ViewUtils.hideView(this)
        }
        setPrivacyNoticeHyperLink()
        setupLearnMoreButton()
    }

    private fun setPrivacyNoticeHyperLink(): Label {
        val privacyNoticeLabelView = getBinding().privacyNoticeLink
        ViewUtils.showView(privacyNoticeLabelView)

        val privacyHyperLink = HyperLink()
        val toString = getString(R.string.READ_PRIVACY_NOTICE)
        val productName = getString(R.string.OB_PRIVACY_NOTICE)

        // Passes the label, both strings and the link color, with onHyperlinkInit as the callback
        // for the link.
        privacyHyperLink.setHyperlink(
            privacyNoticeLabelView,
            toString,
            productName,
            R.color.text_enable_color
        ) { onHyperlinkInit() }
        return privacyNoticeLabelView
    }

    private fun onHyperlinkInit() {
        ProductConfigUtils.getProductUrl("privacy.notice",
            { productUrl ->
                showPrivacyNotice(productUrl!!)
            }, "https://www.company.example"
        )
    }

    private fun showPrivacyNotice(productUrl: String) {
        // HomeNavigation is resolved from Koin lazily, on first use inside this call.
        val navigation: HomeNavigation by inject()
        navigation.showFragment(
            BrowserDialogFragment.newInstance(
                productUrl,
                R.string.ABT_PRIVACY_NOTICE
            )
        )
    }

    private fun setupLearnMoreButton(): Button {
        val confirmButtonView = getBinding().confirmButton

        ViewUtils.showView(confirmButtonView)
        confirmButtonView.setText(buttonTextResId)
        // The order matters: the feature is marked seen and the caller is notified before
        // navigating away.
        confirmButtonView.setOnClickListener {
            viewModel.markDialogSeen(featureName)
            onBlockingFragmentDismissed.invoke()
            homeNavigation.navigateBack()
        }

        return confirmButtonView
    }

    /**
     * Restarts the session that initUiOnViewCreated ended, before the base class tears down.
     */
    override fun onDestroy() {
        viewModel.startSession()
        super.onDestroy()
    }
}

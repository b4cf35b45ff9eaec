/*
 * Hosts the insurance welcome screen: a web page loaded from the presenter's welcome URL, the
 * insurance name, and two buttons that pass the user's choice to an InsuranceValidationPresenter.
 * The base class drives the screen through the overridden hooks. The presenter calls back into
 * close and getContext.
 */
package com.philips.cdp.ohc.pririren.welcomeinsurance

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.InsuranceWelcomeBinding
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog
import androidx.viewbinding.ViewBinding

open class InsuranceActivity : InsuranceActivityBase()
{
    private lateinit var viewBinding: InsuranceWelcomeBinding

    override fun close()
    {
        finish()
    }

    override fun getContext(): Context
    {
        return this
    }

    override fun getViewBinding(): ViewBinding
    {
        // viewBinding is assigned only here, so this must run before initView, which otherwise
        // throws for an uninitialized lateinit property.
        viewBinding = InsuranceWelcomeBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun createPresenter(): InsuranceActivityPresenter
    {
        return InsuranceValidationPresenter(this)
    }

    override fun handleBackPress()
    {
        // Back leaves the screen through the same next-screen path as the buttons, but records no
        // consent choice.
        presenter.onProceed()
    }

    override fun initView()
    {
        setupWebView()
        bindInsuranceViews()
    }

    override fun initData()
    {
        val insurance = presenter.getInsurance2()
        // A null insurance or name is concatenated as the text "null", giving
        // "InsuranceWelcomeScreennull".
        AnalyticsTracker.trackPage("InsuranceWelcomeScreen" + (insurance?.getInsuranceName()))
    }

    private fun bindInsuranceViews()
    {
        if (presenter.getInsurance2() != null && presenter.getInsurance2()?.getInsuranceName() != null)
        {
            viewBinding.textInsuranceName.text = presenter.getInsurance2()?.getInsuranceName()
        }
        // Continue records consent as accepted and No thanks as rejected; both end by leaving the
        // screen.
        viewBinding.btnContinue.setOnClickListener { presenter.onAccept(this) }
        viewBinding.btnNoThanks.setOnClickListener { presenter.onReject() }
    }

    private fun setupWebView()
    {
        viewBinding.webViewInsurance.settings.apply {
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
        }.also { viewBinding.webViewInsurance.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY }
            .run { viewBinding.webViewInsurance.webViewClient = WebViewClient() }

        val url = presenter.getWelcomeUrl()
        PririrenLog.d("Insurance", "Insurance URL is:$url")
        // Nothing is loaded when the launch intent carried no welcome URL.
        url?.let { viewBinding.webViewInsurance.loadUrl(it) }
    }

}

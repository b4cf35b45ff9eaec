/*
 * Fragment that shows a web page passed in its arguments, titling the toolbar from an argument or
 * optionally from the loaded page. newInstance packs the URL, title and override flag.
 * initUiOnViewCreated reads them, sets up the toolbar, configures and loads the WebView, and logs
 * the exit link. binding2 exists only between bindView and unbindView, so the view setup must run
 * inside that window.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.analytics3.AnalyticsSender
import app.binding.WebViewBinding2
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.payers.BaseToolbarFragment
import com.philips.cdp.ohc.utility.helper.UtilityHelpers

class InsuranceWebAgreementFragment : BaseToolbarFragment() {

    companion object {
        /**
         * These keys must match the ones read in initUiOnViewCreated; a null url means no page is
         * loaded.
         */
        fun newInstance(url: String?, webViewTitle: String?, overrideTitle: Boolean): InsuranceWebAgreementFragment {
            return InsuranceWebAgreementFragment().apply {
                val args = Bundle().apply {
                    putString("URL", url)
                    putString("PAGE_NAME", webViewTitle)
                    putBoolean("OVERRIDE_PAGE_TITLE", overrideTitle)
                }
                arguments = args
            }
        }
    }

    private var binding2: WebViewBinding2? = null
    private var pageName: String? = null
    private var overrideTitle: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_ddweb_agrement

    override fun getPageName(): String? = null


    override fun onBackNavigation() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun applyTextStyle(titleLabel: TextView?) {
        // pageName stays null until initUiOnViewCreated has read the arguments.
        titleLabel?.text = pageName
    }

    fun isTitleOverridden(): Boolean = overrideTitle

    private fun hideToolBar() {
        // Only an OnBoardingActivity host has its toolbar hidden; other hosts keep theirs.
        if (requireActivity() is com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity) {
            // activityViewModels gives the view model scoped to the host activity, so the activity
            // sees the toolbar change.
            val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
            onBoardingViewModel.toolbarData.value = ToolbarData(showToolbar = false)
        }
    }

    override fun bindView(rootView: View) {
        super.bindView(rootView)
        binding2 = WebViewBinding2.bind(rootView)
    }

    override fun unbindView() {
        super.unbindView()
        // Dropping the reference stops the fragment from holding its view after the view is torn
        // down.
        binding2 = null
    }

    override fun initUiOnViewCreated() {
        var strWebUrl: String? = null
        arguments?.let {
            strWebUrl = it.getString("URL")
            pageName = it.getString("PAGE_NAME")
            overrideTitle = it.getBoolean("OVERRIDE_PAGE_TITLE")
        }

        // The arguments are read first, so pageName and overrideTitle already hold their values
        // here.
        setupToolbar()

        // The non-null assertions rely on bindView having run before this method.
        val ws: WebSettings = binding2!!.webView.getSettings()
        ws.javaScriptEnabled = true
        ws.loadsImagesAutomatically = true
        ws.domStorageEnabled = true

        // The client is set before loadUrl, so onPageFinished also fires for the first page.
        binding2!!.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Use the loaded page title as the toolbar title when overriding is enabled
                if (isTitleOverridden() && view.title != null) {
                    getToolbarBinding()?.hamburgerTitle?.text = view.title
                }
            }
        }

        strWebUrl?.let {
            binding2!!.webView.loadUrl(it)
            // The analytics action is sent only when a URL was given, with the URL passed through
            // buildUrl.
            AnalyticsSender.sendAction("sendData", "exitLinkName",
                UtilityHelpers.buildUrl(it, context)
            )
        }
        // The host toolbar is hidden after the page load has started.
        hideToolBar()
    }
}

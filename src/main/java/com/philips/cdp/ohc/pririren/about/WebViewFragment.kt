/*
 * Shows a page in a WebView under a toolbar title, both taken from the fragment arguments that
 * newInstance stores. The URL and title are read lazily on first use, after the arguments are set.
 * The page loads without the cache, fitted to the screen width, with zoom controls.
 */
package com.philips.cdp.ohc.pririren.about

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import app.binding.SubscriptionBinding

class WebViewFragment : BaseCoreFragment() {
    private val webUrl: String? by lazy { arguments?.getString(ARG_URL) ?: "" }
    private val titleText: String? by lazy { arguments?.getString(ARG_TITLE) ?: "" }
    private var binding: SubscriptionBinding? = null

    private fun getBinding(): SubscriptionBinding {
        checkNotNull(binding)
        return binding!!
    }

    override fun bindView(rootView: View) {
        binding = SubscriptionBinding.bind(rootView!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    override fun getPageName(): String? {
        return null
    }

    override fun initUiOnViewCreated() {
        initToolbar()

        val webView: WebView = getBinding().subscriptionView
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true)
        // Bypasses the cache, so each load fetches the page again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        webView.getSettings().setUseWideViewPort(true)
        webView.getSettings().setBuiltInZoomControls(true)
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        webView.loadUrl(webUrl!!)
        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // start.
        webView.setOnLongClickListener { v: View ->
            true // Consume the long click event
        }
    }

    private fun initToolbar() {
        val toolbar = getBinding().toolbar
        toolbar.title.text = if (titleText != null) titleText!! else getString(R.string.HMBG_OPEN_LICENSE) // Default fallback
        toolbar.backButton.setOnClickListener { v: View? -> navigateBack() }
        }

    private fun navigateBack() {
        val activity = getActivity()
        if (activity != null) {
            val dispatcher = activity.onBackPressedDispatcher
            if (dispatcher != null) {
                dispatcher.onBackPressed()
            }
        }
    }

    override fun unbindView() {
        binding = null
    }

    /**
     * The arguments travel in a Bundle, so they survive when the system recreates the fragment.
     */
    companion object {
        private const val ARG_URL = "arg_url"
        private const val ARG_TITLE = "arg_title"

        /**
         * This factory is the only place in the class that sets ARG_URL and ARG_TITLE.
         */
        fun newInstance(url: String, title: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }
}

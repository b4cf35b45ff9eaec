/*
 * Shows a web page for a service whose ID comes in through the fragment arguments, and tells
 * ExtendedPrivacyFragment that the service was accepted once that page finishes loading without a
 * blocking error. newInstance stores the ID, onCreate reads it back, and initUiOnViewCreated calls
 * openService, which shows the progress bar and passes the ID to openUrlWithServiceId. showUrl
 * then loads the URL it receives into the web view. BrowserClient reports back through onLoadError
 * and onPageLoaded, and the two share the hasError flag. bindView must run before any UI method,
 * and unbindView destroys the web view and drops the binding.
 */
package com.philips.cdp.ohc.pririren.onboarding.extendedprivacy

import app.analytics.events.TrackingEvents
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.BrowserClient
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.showView
import app.binding.WebContentBinding
import app.services.UrlData

class ExtendedPrivacyWebFragment : OpenUrlBaseFragment(), BrowserClient.BrowserClientCallBack {
    /**
     * Set by onLoadError and reset at the start of each loadUrl; while it is true, onPageLoaded
     * does not report acceptance.
     */
    private var hasError = false

    private var binding: WebContentBinding? = null

    /**
     * Assigned in onCreate; it becomes an empty string when the arguments lack the key.
     */
    private lateinit var serviceID: String

    /**
     * Throws IllegalStateException if used before bindView or after unbindView.
     */
    private val binding16 get() = checkNotNull(binding)

    companion object {
        fun newInstance(serviceID: String): ExtendedPrivacyWebFragment {
            val fragment = ExtendedPrivacyWebFragment()
            val arguments = Bundle()
            // The key must match the one onCreate reads, or serviceID falls back to empty.
            arguments.putString(
                "service_id_key",
                serviceID,
            )
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceID = arguments?.getString("service_id_key") ?: ""
    }

    override fun onResourceLoaded() {

    }

    override fun bindView(rootView: View) {
        binding = WebContentBinding.bind(rootView)
    }

    private fun loadUrl(url: String) {
        // Cleared so that an error from an earlier load cannot block acceptance of this one.
        hasError = false

        val webView = binding16.webView

        val webSettings = webView.settings

        webSettings.loadsImagesAutomatically = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // Passing this fragment as the callback is what routes onLoadError and onPageLoaded back
        // here.
        webView.webViewClient = BrowserClient(this)
        webView.loadUrl(url)
        // Every load is tracked, with the URL sent as the exit link name.
        TrackingEvents.trackAction("sendData", "exitLinkName", url)
    }

    override fun getLayoutId() = R.layout.browser_webview_dialog_fragment

    override fun initUiOnViewCreated() {
        openService()
    }

    override fun getPageName(): String? = null

    fun openService() {
        binding16.progressBar.showView()
        openUrlWithServiceId(serviceID)
    }

    override fun onBackPressed(): Boolean {
        // Back presses are consumed while the web view has history; false leaves handling to the
        // caller.
        return if (binding16.webView.canGoBack()) {
            binding16.webView.goBack()
            true
        } else {
            false
        }
    }

    override fun showUrl(urlData: UrlData) {
        loadUrl(urlData.url)
    }

    override fun onLoadError(error: WebResourceError) {
        // Only unknown errors are tolerated; any other failure blocks the acceptance
        if (error?.errorCode != WebViewClient.ERROR_UNKNOWN) {
            hasError = true
        }
    }

    override fun onPageLoaded(browser: WebView) {
        // The bar is hidden after every finished load, even one that failed.
        binding16.progressBar.hideView()

        val activity: FragmentActivity? = activity

        if (activity != null) {

            val fragments = activity.supportFragmentManager

            // The target fragment is found by its class name used as a tag, so nothing is reported
            // unless it was added under that tag.
            val fragment = fragments.findFragmentByTag(ExtendedPrivacyFragment::class.java.name)

            if (fragment != null && !hasError && fragment is ExtendedPrivacyFragment) {
                fragment.onServiceAccepted(serviceID)
            }
        }
    }

    override fun onPageLoading() {

    }

    override fun unbindView() {
        // Destroyed before the binding is cleared, because binding16 throws once binding is null.
        binding16.webView.destroy()
        binding = null
    }
}

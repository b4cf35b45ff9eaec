/*
 * Hosts a WebView in a dialog fragment that loads a URL passed through the fragment arguments. It
 * shows a progress bar while pages load and sets the toolbar title from a string resource or from
 * the page title. initUiOnViewCreated reads the arguments, finds the views, configures the WebView
 * and starts the first load. BrowserClient callbacks then toggle the progress bar and refresh the
 * title. Between onStart and onStop, a connectivity LiveData reloads the page whenever its value
 * changes to true. onBackPressed lets the host step back through the WebView history.
 */
package app.browser

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.network.NetworkConnectivityLiveData
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.BaseDialogFragment
import com.philips.cdp.ohc.pririren.BrowserClient
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.helper.UtilityHelpers
import com.philips.cdp.ohc.pririren.R

open class BrowserDialogFragment : BaseDialogFragment(), BrowserClient.BrowserClientCallBack {

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    /**
     * Stays null until the first connectivity value arrives, so the first true value always
     * triggers a load.
     */
    private var lastVisibility: Boolean? = null
    private var url: String = ""
    private val binder = NetworkConnectivityLiveData()
    /**
     * Null emissions are dropped before reaching onVisibilityChanged.
     */
    private val visibilityObserver = Observer<Boolean?> { it?.let { visible -> onVisibilityChanged(visible) } }

    private fun readArguments() {
        arguments?.let {
            // The keys "url" and "titleId" must match those written by storeArguments; a missing
            // key keeps the current value.
            url = it.getString("url", url)
            titleId = it.getInt("titleId", titleId)
        }
    }

    private fun onBackButtonClick(view: View) {
        // dialog?.dismiss() yields null only when there is no dialog, so the activity back
        // dispatcher is used only when the fragment is not shown as a dialog.
        dialog?.dismiss() ?: activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun setupWebView() {
        with(webView) {
            with(settings) {
                loadsImagesAutomatically = true
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webViewClient = BrowserClient(this@BrowserDialogFragment)
            // The qualified this is needed because inside with(webView) a bare url would resolve
            // to WebView.url.
            loadUrl(this@BrowserDialogFragment.url)
        }
        AnalyticsTracker.trackAction("sendData", "exitLinkName", UtilityHelpers.buildUrl(url, context))
    }

    private fun onVisibilityChanged(visible: Boolean) {
        // Repeated identical values are ignored: the sequence true, true, false, true loads the
        // page on the first and fourth values only.
        if (lastVisibility == visible) return
        lastVisibility = visible
        if (visible) {
            webView.loadUrl(url)
        }
    }

    private var titleId : Int = 0
    private fun updateTitle() {
        val titleTv = rootView.findViewById<TextView>(R.id.title)
        // A titleId of 0, the default, falls back to the WebView's current page title, which can
        // be null before a page has loaded.
        val title = if (titleId > 0) getString(titleId) else webView.title
        titleTv.text = title
    }

    override fun initUiOnViewCreated() {
        // Must run before setupWebView, because loadUrl reads the url field.
        readArguments()
        webView = rootView.findViewById(com.philips.cdp.digitalcare.R.id.webView)
        progressBar = rootView.findViewById(com.philips.platform.catk.R.id.progressBar)
        rootView.findViewById<View>(com.philips.cdp.ohc.pririren.R.id.backButton).setOnClickListener {
            onBackButtonClick(it)
        }
        setupWebView()
        updateTitle()
    }

    override fun onPageLoading() {
        // The isAdded check ignores client callbacks that arrive after the fragment is detached.
        if (isAdded) ViewUtils.showView(progressBar)
    }

    override fun onPageLoaded(view: WebView) {
        if (isAdded) {
            ViewUtils.hideView(progressBar)
            updateTitle()
        }
    }

    override fun onLoadError(errorResponse: WebResourceError) {
    }

    fun onBackPressed() : Boolean {
        // The isInitialized check covers a back press before the view is created; true means the
        // press was consumed by WebView history.
        return if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
            true

        } else {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so reloads happen only while the fragment is started.
        binder.observe(this, visibilityObserver)
    }

    override fun onStop() {
        super.onStop()
        binder.removeObserver(visibilityObserver)
    }

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(com.philips.cdp.ohc.pririren.R.color.toolbar_background, false)

    override fun getLayoutId() = com.philips.cdp.ohc.pririren.R.layout.browser_dialog_fragment

    override fun getPageName(): String =
        "Browser WebView"

    override fun shouldRestoreSystemBar(): Boolean = true

    override fun onResourceLoaded() {
    }

    override fun useFullscreenAnimation(): Boolean = false

    override fun bindView(rootView: View) {
    }

    override fun unbindView() {
    }

    protected fun storeArguments(url: String, titleId: Int) {
        // Reuses an existing arguments bundle, so other entries are kept alongside url and
        // titleId.
        val args = arguments ?: Bundle()
        arguments = with(args) {
            putString("url", url)
            putInt("titleId", titleId)
            this
        }
    }

    companion object {

        fun newInstance(url: String, titleRes: Int) =
            BrowserDialogFragment().apply {
                storeArguments(url, titleRes)
            }
    }
}

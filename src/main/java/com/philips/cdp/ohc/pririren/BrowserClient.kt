/*
 * A WebViewClient that routes link clicks and reports page progress to a BrowserClientCallBack. A
 * clicked URL goes to an external PDF viewer, to the dialer, or back into the same WebView. Page
 * start, page finish, load errors and each loaded resource are forwarded to the callback.
 */
package com.philips.cdp.ohc.pririren

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.philips.cdp.ohc.utility.log.PririrenLog

class BrowserClient(private val browserClientCallBack: BrowserClientCallBack) : WebViewClient() {
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        val url = request.url.toString()
        // PDF links open an external viewer and are not loaded in the WebView.
        if (isPdfUrl(url)) {
            val target = Intent(Intent.ACTION_VIEW)
            target.setDataAndType(Uri.parse(url), "application/pdf")
            try {
                // With no PDF app installed, the failure is only logged, and the method still
                // returns true, so nothing is loaded.
                view.context.startActivity(target)
            } catch (e: ActivityNotFoundException) {
                PririrenLog.d(
                    TAG,
                    "${e.message} : " + "user does not have a pdf viewer installed ",
                )
            }
            return true
        }
        if (isTelUrl(url)) {
            openDialer(url, view)
        } else {
            // The URL is loaded here by hand, and the method returns true so that the WebView does
            // not also load it.
            view.loadUrl(url)
        }
        return true
    }

    private fun openDialer(url: String, view: WebView) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(url)
        }

        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            PririrenLog.d(TAG, "${e.message} : " + "no dialer app available ")
        }
    }

    private fun isPdfUrl(url: String) = url.contains(".pdf", true)

    /**
     * A match anywhere also counts, so a URL with "tel:" in its query would open the dialer.
     */
    private fun isTelUrl(url: String) = url.contains("tel:", true)

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        browserClientCallBack.onPageLoading()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        browserClientCallBack.onPageLoaded(view)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
        browserClientCallBack.onLoadError(error)
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        // This fires for every sub-resource such as images and scripts, so it can be called many
        // times for one page.
        browserClientCallBack.onResourceLoaded()
    }

    interface BrowserClientCallBack {
        fun onPageLoaded(view: WebView)
        fun onPageLoading()
        fun onLoadError(error: WebResourceError)
        fun onResourceLoaded()
    }

    companion object {
        private const val TAG = "BrowserClient"
    }
}

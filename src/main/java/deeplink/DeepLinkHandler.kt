/*
 * Routes a deep-link URL to one of three outcomes: a system settings intent, an in-app activity or
 * fragment, or a web link. openDeepLink picks the route by URL prefix. The helpers then look the
 * URL up in DeepLinkRegistry for the action, flag and request code. Fragments are built by
 * reflection and handed back through the caller's callback rather than shown here.
 */
package deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.utility.log.PririrenLog

object DeepLinkHandler {
    private fun isAuroraLink(url: String) = url.startsWith("aurora://")

    private fun isSystemLink(url: String) = url.startsWith("aurora://system/")

    private fun log(s: String) {
        PririrenLog.i("HOME..DeepLinkActionHandler", s)
    }

    /**
     * An unregistered URL yields a null class name, so nothing opens.
     */
    private fun openAppDeepLink(
        context: Context,
        url: String,
        optionalBundle: Bundle?,
        openFragment: (Fragment) -> Unit
    ) {
        log("openAppDeepLink $url")
        // isOpenAsActivity returns null for unknown URLs, which is why it is compared with true.
        if (DeepLinkRegistry.isOpenAsActivity(url) == true) {
            startAppActivity(context, url)
        } else {
            DeepLinkRegistry.getClassName(url)?.let { className ->
                // Create instance of the fragment
                val fragment =
                    createFragment(context, className, optionalBundle)
                // Hand the fragment to the caller
                if (fragment != null) {
                    openFragment(fragment)
                }
            }
        }
    }

    private fun startAppActivity(context: Context, url: String) {
        DeepLinkRegistry.getClassName(url)?.run {
            val intent = Intent().setClassName(context, this)
            val requestCode = DeepLinkRegistry.getRequestCode(url)
            // A request code of -1 means no result is expected
            if (requestCode == Activity.RESULT_OK)
                context.startActivity(intent)
            else if (context is Activity) context.startActivityForResult(intent, requestCode!!)
        }
    }

    private fun openSystemSettings(context: Context, url: String) {
        log("openSystemDeepLink $url")
        val intent = Intent()
        // System entries store an intent action rather than a class name, and an unknown system
        // URL leaves the action null.
        intent.action = DeepLinkRegistry.getClassName(url)
        if (intent.action != null) context.startActivity(intent)
    }

    private fun openWebUrl(context: Context, url: String) {
        log("openWebUrlLink $url")
        // URLUtil.isNetworkUrl accepts only http and https URLs.
        if (URLUtil.isNetworkUrl(url))
            UiUtils.openLink(context, url)
    }

    fun createFragment(
        context: Context,
        className: String,
        bundle: Bundle?
    ): Fragment? {
        // Needs a no-argument constructor. If the class implements FragmentClassResolver, the name
        // it returns for the bundle (or an empty one) is instantiated instead. A non-Fragment
        // result gives null.
        var instance: Any? = Class.forName(className).getDeclaredConstructor().newInstance()
        // A resolver decides which fragment class is actually created
        if (instance is FragmentClassResolver)
            instance = Class.forName(
                instance.resolveClassName(context, bundle ?: Bundle())
            ).getDeclaredConstructor().newInstance()
        return instance as? Fragment
    }

    fun openCard(context: Context, cardDetail: CardDetail) {
        log("openCard : $context $cardDetail")
    }

    //Main DeepLink Handler
    fun openDeepLink(
        context: Context,
        url: String,
        optionalBundle: Bundle?,
        openFragmentCb: (Fragment) -> Unit
    ) {
        log("openDeepLink $url")
        if (url.isNotEmpty()) {
            when {
                isSystemLink(url) -> openSystemSettings(context, url)
                isAuroraLink(url) -> openAppDeepLink(
                    context,
                    url,
                    optionalBundle,
                    openFragmentCb
                )
                else -> openWebUrl(context, url)
            }
        }
    }
}

/*
 * Deep-link handler for the splash screen that, on attach, logs the presenter and opens a store
 * listing through the inherited splashHost, then closes the app's task. Detach does nothing.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.philips.cdp.ohc.pririren.splash_screen.SplashNavigator
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenView
import com.philips.cdp.ohc.utility.log.PririrenLog

open class InsuranceDeepLinkHandler(
    splashScreenView: SplashScreenView?,
    private val splashScreenPresenter: SplashNavigator
) :
    deeplink.InsuranceDeepLinkHandler(splashScreenView) {
    private fun openPlayStore() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.philips.ohc.dentalplus")
        )
        splashHost.startIntent(intent)
        // finishAffinity closes this activity and those below it with the same affinity, so
        // returning from the store does not land on the splash screen.
        splashHost.getInstance().finishAffinity()
    }

    override fun attach(context: Context) {
        PririrenLog.v(
            "InsuranceDeepLinkHandler",
            "InsuranceDeepLinkHandler showNextScreen $splashScreenPresenter"
        )
        openPlayStore()
    }

    override fun detach(context: Context) {

    }
}

/*
 * Launches the splash activity for a new user whose home country is set to CN, agrees in the
 * Tencent consent dialog and checks both the stored consent flags and the next activity. The home
 * country is read back through a callback before it is changed, and the finally block restores it
 * whatever the assertions do. The main looper is drained after launch and again after the click,
 * because the dialog and the navigation both arrive as posted work.
 */
package com.philips.cdp.ohc.pririren.splash_screen

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.ZalvoriaApplication
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy.ChinaTencentJetpackDialog
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The splash screen in the running app: a new user in the Tencent region agrees to the policies and goes on. */
@RunWith(AppHostRunner::class)
class SplashScreenAppTest {
    @Test
    fun newUserInTheTencentRegionWhoAgreesHasThePoliciesReadAndGoesOnToOnboarding() {
        val app = ApplicationProvider.getApplicationContext<ZalvoriaApplication>()
        val prefs = SharedPreferencesHelper.getInstance(app)
        val appInfra = Module.dependencies.plfAppInfra
        var homeCountry = ""
        appInfra.getHomeCountry { homeCountry = it }
        appInfra.setHomeCountry("CN")
        try {
            val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
            // Twenty rounds of idling with short sleeps give background work time to post back to
            // the main looper; one idle alone only runs what is already queued.
            fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            idle()

            // single() fails if the dialog was not shown or was shown twice; onAgreeClick is
            // called directly rather than through a view click.
            activity.supportFragmentManager.fragments.filterIsInstance<ChinaTencentJetpackDialog>().single().onAgreeClick()
            idle()
            assertTrue(prefs.generalPreference.privacyPolicyReadFlag && prefs.generalPreference.termsAndConditionReadFlag)
            assertEquals(OnBoardingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        } finally {
            // The platform's service discovery outlives the test: the next one finds the country it had.
            appInfra.setHomeCountry(homeCountry)
        }
    }
}

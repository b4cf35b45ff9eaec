package com.philips.cdp.ohc.pririren.main

import android.content.ContentValues
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.philips.cdp.ohc.pririren.config.ConfigFactory

/**
 * The blocking tasks home queues for a signed-in user whose sign-in and consent start-up finished before home
 * opened (as the app's start leaves them), on the first launch after an app upgrade.
 */
@RunWith(AppHostRunner::class)
class SignedInBlockingTaskTest {
    @Before
    fun setUp() = HomeAppHost.onboardedUser()

    @After
    fun tearDown() = HomeAppHost.closeHome()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Sessions stored for the profile that started in the given range. */
    private fun sessionsBetween(from: Long, to: Long): Int {
        var count: Int? = null
        AppServices.getTaskHandler(HomeAppHost.context).sessionContainerHelper.getSessionsByProfileWithinTimeStamp(
            HomeAppHost.profileId, from, to, { _, value -> count = (value as? List<*>)?.size ?: 0 }, HomeAppHost.context.contentResolver)
        AppUser.idleUntil { count != null }
        return count!!
    }

    /** The windows of the dialogs on screen. */
    private fun shownDialogs(activity: HomeActivity): List<View> = activity.supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }.map { it.dialog!!.window!!.decorView }

    @Test
    fun theUpgradeTasksThePurgeAndTheTermsAndPrivacyUpdatesComeOneAfterAnother() {
        AppUser.setOnline()
        AppUser.signIn()
        val prefs = HomeAppHost.preferences
        // The app was upgraded since the last launch; the user accepted terms 3.0 and privacy notice 1.0, remote
        // config gives 4.0 and 2.0.
        prefs.dynamicStreamPreference.setAppVersionCode(200)
        prefs.consentPreference.flagLaunchHandleConsent = false
        prefs.generalPreference.termsAndConditionsVersion = 3.0
        prefs.generalPreference.privacyVersion = 1.0
        val served = FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("terms_and_conditions_version" to "4.0", "privacy_policy_version" to "2.0"))
        AppUser.idleUntil { served.isComplete }
        // The app reads its general config afresh, as the new process after the upgrade does.
        GlobalContext.get().get<ConfigFactory>().configMap = hashMapOf()
        // A session older than the 180 days the app keeps, long since in the cloud.
        val old = System.currentTimeMillis() - 230L * 24 * 3600_000
        HomeAppHost.storeSession(old)
        HomeAppHost.context.contentResolver.update(DBConstants.SESSION_CONTENT_URI, ContentValues().apply { put("synced", 1) },
            "startTime = ?", arrayOf(old.toString()))

        val activity = HomeAppHost.openHome()

        // The terms update comes first and stays alone until it is answered; neither version is stored before.
        val terms = "We have updated our terms of use. View update to read them."
        assertTrue(HomeAppHost.await { shownDialogs(activity).any { terms in texts(it) } })
        HomeAppHost.idle()
        assertEquals(1, shownDialogs(activity).size)
        assertEquals(3.0, prefs.generalPreference.termsAndConditionsVersion, 0.0)
        assertEquals(1.0, prefs.generalPreference.privacyVersion, 0.0)
        MenuScreenHost.tapText(shownDialogs(activity).single(), activity.getString(R.string.OK))
        assertEquals(4.0, prefs.generalPreference.termsAndConditionsVersion, 0.0)

        // Then the privacy notice update, stored once it is answered.
        val notice = "We have updated our privacy notice. Tap here to read it."
        assertTrue(HomeAppHost.await { shownDialogs(activity).any { notice in texts(it) } })
        assertEquals(1, shownDialogs(activity).size)
        assertEquals(1.0, prefs.generalPreference.privacyVersion, 0.0)
        MenuScreenHost.tapText(shownDialogs(activity).single(), activity.getString(R.string.OK))
        assertEquals(2.0, prefs.generalPreference.privacyVersion, 0.0)
        assertTrue(shownDialogs(activity).isEmpty())
        // The app-upgrade task ran (it records the onboarded handle's consent), and the purge removed the old session.
        assertTrue(prefs.consentPreference.flagLaunchHandleConsent)
        assertEquals(0, sessionsBetween(old - 60_000, old + 60_000))
    }
}

package com.philips.cdp.ohc.pririren.main

import android.content.ContentValues
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.provider.DBConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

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

    @Test
    fun theUpgradeTasksThePurgeAndThePrivacyNoticeUpdateAppear() {
        AppUser.setOnline()
        AppUser.signIn()
        val prefs = HomeAppHost.preferences
        // The app was upgraded since the last launch; the user accepted privacy notice 1.0 and remote config gives 2.0.
        prefs.dynamicStreamPreference.setAppVersionCode(200)
        prefs.consentPreference.flagLaunchHandleConsent = false
        prefs.generalPreference.privacyVersion = 1.0
        val served = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("privacy_policy_version" to "2.0"))
        AppUser.idleUntil { served.isComplete }
        // A session older than the 180 days the app keeps, long since in the cloud.
        val old = System.currentTimeMillis() - 230L * 24 * 3600_000
        HomeAppHost.storeSession(old)
        HomeAppHost.context.contentResolver.update(DBConstants.SESSION_CONTENT_URI, ContentValues().apply { put("synced", 1) },
            "startTime = ?", arrayOf(old.toString()))

        val activity = HomeAppHost.openHome()

        val notice = "We have updated our privacy notice. Tap here to read it."
        assertTrue(HomeAppHost.await {
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { it.dialog?.isShowing == true && notice in texts(it.dialog!!.window!!.decorView) }
        })
        assertEquals(2.0, prefs.generalPreference.privacyVersion, 0.0)
        // The app-upgrade task ran (it records the onboarded handle's consent), and the purge removed the old session.
        assertTrue(prefs.consentPreference.flagLaunchHandleConsent)
        assertEquals(0, sessionsBetween(old - 60_000, old + 60_000))
    }
}

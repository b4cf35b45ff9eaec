package com.philips.cdp.ohc.pririren.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The blocking tasks the home screen queues when it opens, for a user who is signed out on this
 * device: after an app upgrade, and on an ordinary launch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ShellTestApp::class)
class BlockingTaskTest {
    private val prefs = SharedPreferencesHelper.getInstance(ApplicationProvider.getApplicationContext())

    /** The home activities opened here, stopped after each test so that none of their screens takes updates in a later test. */
    private val opened = mutableListOf<ActivityController<HomeActivity>>()

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).also { opened += it }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop() }
        idle()
        ShellTestApp.endProcess()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownDialogTexts(activity: HomeActivity): List<String> =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .filter { it.dialog?.isShowing == true }
            .flatMap { texts(it.dialog!!.window!!.decorView) }

    private fun click(activity: HomeActivity, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstNotNullOf { it.dialog?.window?.decorView?.let(::find) }.performClick()
    }

    @Test
    fun firstLaunchAfterAnUpgradeRunsTheUpgradeTasks() {
        // A stored version below 238 means the app was just upgraded.
        prefs.dynamicStreamPreference.setAppVersionCode(200)
        prefs.consentPreference.flagLaunchHandleConsent = false
        val activity = home().setup().get()
        idle()
        assertEquals(238, prefs.dynamicStreamPreference.appVersionCode)
        // The signed-out user's dialog comes first and stays until it is answered; then the app-upgrade task records
        // the onboarded handle's consent.
        assertFalse(prefs.consentPreference.flagLaunchHandleConsent)
        click(activity, activity.getString(R.string.OK))
        idle()
        assertTrue(prefs.consentPreference.flagLaunchHandleConsent)
    }

    @Test
    fun signedOutUserIsAskedToSignInAgain() {
        prefs.dynamicStreamPreference.setAppVersionCode(238)
        prefs.consentPreference.flagLaunchHandleConsent = false
        val activity = home().setup().get()
        idle()
        assertTrue(activity.getString(R.string.TITLE_USER_LOGGED_OUT) in shownDialogTexts(activity))
        click(activity, activity.getString(R.string.OK))
        idle()
        assertEquals(UserRegistrationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // No upgrade tasks ran on an ordinary launch.
        assertFalse(prefs.consentPreference.flagLaunchHandleConsent)
    }

    @Test
    fun aScreenOverTheTabsHoldsTheTaskBackUntilItCloses() {
        prefs.dynamicStreamPreference.setAppVersionCode(238)
        val controller = home().create()
        val activity = controller.get()
        val navigation = org.koin.core.context.GlobalContext.get().get<HomeNavigation>()
        navigation.navigateTo(Fragment())
        controller.start().resume().visible()
        idle()
        assertTrue(shownDialogTexts(activity).isEmpty())
        navigation.clearBackStack()
        idle()
        // The task is tried again a second later.
        AppUser.idleUntil { activity.getString(R.string.TITLE_USER_LOGGED_OUT) in shownDialogTexts(activity) }
        assertTrue(activity.getString(R.string.TITLE_USER_LOGGED_OUT) in shownDialogTexts(activity))
    }
}

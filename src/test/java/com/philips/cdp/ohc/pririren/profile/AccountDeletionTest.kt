/*
 * Walks a signed-in user from the profile screen through "Manage account" into the sign-in
 * component's account page and back, until the deletion confirmation's "Got it" starts onboarding.
 * MenuScreenHost hosts the fragments and AppUser supplies the network, sign-in and wait helpers.
 * Activities are built by hand from the intents the app starts, and their lifecycles are driven in
 * a fixed order. The wrapper is stopped while the account page runs and restarted after that page
 * finishes. Only then does the profile's onResume read the deletion request and show the
 * confirmation.
 */
package com.philips.cdp.ohc.pririren.profile

import com.philips.cdp.ohc.pririren.AppUser.idleUntil
import com.philips.cdp.ohc.pririren.AppUser.setOnline
import com.philips.cdp.ohc.pririren.AppUser.signIn
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.binding.DeleteAccountBinding
import app.binding.DeleteAccountBinding2
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.platform.pim.PIMAccountActivity
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import org.junit.Assert.assertEquals
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationProfileActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The profile's "Manage account", which the served remote config offers: the sign-in component's account page opens
 * and returns; a deletion requested there signs the user out and leads to onboarding.
 */
@RunWith(AppHostRunner::class)
class AccountDeletionTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Created lazily on first use, which is after setUp has run.
     */
    private val user by lazy { PIMUserManager(PIMSettings(app)) }

    @Before
    fun setUp() {
        setOnline()
        MenuScreenHost.startKoin()
        MenuScreenHost.productConfig("US")
    }

    @Test
    fun aRequestedDeletionSignsOutAndGotItOpensOnboarding() {
        signIn(user)
        assertTrue(PririrenUtils.isUserLoggedInWithToken())
        val activity = MenuScreenHost.activity()
        val profile = MenuScreenHost.open<ProfileDetailFragment>(ProfileDetailFragment::class.java.name, activity)
        val view = DeleteAccountBinding.bind(profile.requireView())
        // The email is filled in asynchronously, so the test waits before comparing it with the
        // signed-in user's email.
        idleUntil { view.emailTextView.text.isNotEmpty() }
        val email = user.getString(PIMUserManager.EMAIL)
        assertEquals(email, view.emailTextView.text.toString())
        assertEquals(View.VISIBLE, view.profileMainLayout.visibility)

        // Manage account appears only once the served configuration offers it, so the test waits
        // before tapping.
        idleUntil { view.manageAccountLayout.visibility == View.VISIBLE }
        MenuScreenHost.tapText(view.root, profile.getString(R.string.PROFILE_MANAGE_ACCOUNT))
        // The tap starts UserRegistrationProfileActivity, and its intent is taken from the
        // application's started activities.
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(UserRegistrationProfileActivity::class.java.name, launch.component!!.className)

        // The sign-in component shows its account page over the wrapper, which closes when the user comes back.
        val wrapper = Robolectric.buildActivity(UserRegistrationProfileActivity::class.java, launch).setup()
        MenuScreenHost.idle()
        val accountPage = shadowOf(app).nextStartedActivity
        assertEquals(PIMAccountActivity::class.java.name, accountPage.component!!.className)
        // The wrapper is paused and stopped, as it would be while the account page covers it.
        wrapper.pause().stop()
        val page = Robolectric.buildActivity(PIMAccountActivity::class.java, accountPage).setup()
        // The user asks the account page to delete the account; the sign-in service records the request, and back on
        // the profile it is read.
        MenuScreenHost.tapText(page.get().window.decorView, "Delete account")
        // The delete tap finishes the account page and records DELETE_REQUESTED with the user
        // manager.
        assertTrue(page.get().isFinishing)
        assertTrue(user.getBoolean(PIMUserManager.DELETE_REQUESTED))
        page.pause().stop().destroy()
        // Bringing the wrapper back to the front makes it finish itself.
        wrapper.restart().start().resume()
        assertTrue(wrapper.get().isFinishing)
        wrapper.pause().stop().destroy()
        // onResume is called directly because the menu activity's lifecycle is not driven here.
        // The recorded request is read on this call.
        profile.onResume()
        idleUntil { MenuScreenHost.top(activity) is DeleteAccountRequestedFragment }

        val confirmation = MenuScreenHost.top(activity) as DeleteAccountRequestedFragment
        // By the time the confirmation shows, the user is already signed out.
        assertFalse(user.isUserLoggedIn)
        val confirmationView = DeleteAccountBinding2.bind(confirmation.requireView())
        // The description is DELETE_ACCOUNT_TEXT formatted with the user's email.
        assertEquals(app.getString(R.string.DELETE_ACCOUNT_TEXT, email), confirmationView.descriptionText.text.toString())
        assertTrue(confirmationView.descriptionText.text.contains(email))

        MenuScreenHost.tapText(confirmationView.root, "Got it")
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        // "Got it" starts OnBoardingActivity and finishes the menu activity.
        assertTrue(activity.isFinishing)
    }
}

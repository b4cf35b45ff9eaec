package com.philips.cdp.ohc.pririren.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import app.binding.DeleteAccountBinding
import app.binding.DeleteAccountBinding2
import app.binding.ProfileNameBinding
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The menu's "Profile" item: profile details, the preferred name, and an account deletion request. */
@RunWith(AppHostRunner::class)
class ProfileScreensTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val user by lazy { PIMUserManager(PIMSettings(context)) }

    companion object {
        /** One backend for the class: the app keeps the service addresses it looked up. */
        @JvmStatic @AfterClass fun stopBackend() = backend.server.LocalBackend.stop()
    }

    @Before
    fun setUp() {
        backend.server.LocalBackend.start()
        MenuScreenHost.startKoin()
        MenuScreenHost.productConfig("US")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signs in as the login screen does: the identity sign-in, then the backend session for its token. */
    private fun signIn() {
        user.login(PIMLaunchFlow.CREATE)
        val done = CountDownLatch(1)
        var failure: Exception? = null
        // The app's own handle on the platform (Module.dependencies), as the login screen reaches it.
        Module.dependencies.coCoManager.exchangeToken({ done.countDown() }, { failure = it; done.countDown() })
        val deadline = System.currentTimeMillis() + 10_000
        while (done.count > 0 && System.currentTimeMillis() < deadline) {
            MenuScreenHost.idle()
            done.await(50, TimeUnit.MILLISECONDS)
        }
        MenuScreenHost.idle()
        assertEquals(null, failure?.let { "$it: ${it.cause} ${it.cause?.cause}" })
        assertTrue(PririrenUtils.isUserLoggedInWithToken())
    }

    /**
     * Waits for the test host: the sign-in state the screen reads (PririrenUtils, through
     * Module.dependencies) holds the instances of the first Koin started in the test process, so a
     * later test's sign-in is not seen; and after the sign-out AppResetUtil.performFullReset takes the
     * session manager from the application as ZalvoriaApplication.
     */
    @Ignore("Module.dependencies keeps the first Koin's instances across the tests of a process")
    @Test
    fun showsTheSignedInAccountAndADeletionRequestEndsInTheConfirmation() {
        signIn()
        val activity = MenuScreenHost.activity()
        val profile = MenuScreenHost.open<ProfileDetailFragment>(ProfileDetailFragment::class.java.name, activity)
        val view = DeleteAccountBinding.bind(profile.requireView())
        assertEquals(user.getString(PIMUserManager.EMAIL), view.emailTextView.text.toString())
        assertEquals(View.VISIBLE, view.profileMainLayout.visibility)

        // The account page (the sign-in SDK's) records the deletion request; back on the profile...
        user.update(PIMUserManager.DELETE_REQUESTED, true)
        profile.onResume()
        MenuScreenHost.idle()

        val confirmation = MenuScreenHost.top(activity)
        assertTrue(confirmation is DeleteAccountRequestedFragment)
        assertFalse(user.isUserLoggedIn)
        val confirmationView = DeleteAccountBinding2.bind(confirmation!!.requireView())
        val text = confirmationView.descriptionText.text.toString()
        assertTrue(text, text.contains("@localhost"))

        confirmationView.gotItButton.performClick()
        val next = shadowOf(activity.application).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun asksASignedOutUserToSignInAgain() {
        val profile = MenuScreenHost.open<ProfileDetailFragment>(ProfileDetailFragment::class.java.name)
        assertTrue(profile.childFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun storesThePreferredName() {
        val activity = MenuScreenHost.activity()
        val screen = MenuScreenHost.open<PreferredNameFragment>(PreferredNameFragment::class.java.name, activity)
        val view = ProfileNameBinding.bind(screen.requireView())
        view.preferredNameInput.setText("Robin")
        view.nextButton.performClick()
        MenuScreenHost.idle()

        assertEquals("Robin", SharedPreferencesHelper.getInstance(context).onboardingPreference.preferredName)
        assertEquals("Robin", UtilityAppContext.getApplicationCache().profile.nickName)
        assertTrue(activity.supportFragmentManager.fragments.none { it is PreferredNameFragment })
    }
}

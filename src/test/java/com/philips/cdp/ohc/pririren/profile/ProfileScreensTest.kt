/*
 * Opens the menu's profile fragments through MenuScreenHost, after Koin has started and the US
 * product configuration is loaded. A signed-out user gets a child fragment inside the profile
 * screen. With remote config and the cached config map both emptied, a signed-in user sees no
 * Manage account row. A preferred name is saved both to onboarding preferences and to the
 * application cache, and its screen is then removed.
 */
package com.philips.cdp.ohc.pririren.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import app.binding.DeleteAccountBinding
import app.binding.ProfileNameBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.config.ConfigFactory
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import org.robolectric.Shadows.shadowOf

/** The menu's "Profile" item: profile details, the preferred name, and an account deletion request. */
@RunWith(AppHostRunner::class)
class ProfileScreensTest {
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
    /**
     * Lazy, so the user manager is built only after setUp and only in tests that read it.
     */
    private val user by lazy { PIMUserManager(PIMSettings(context)) }

    @Before
    fun setUp() {
        MenuScreenHost.startKoin()
        MenuScreenHost.productConfig("US")
    }

    @Test
    fun asksASignedOutUserToSignInAgain() {
        val profile = MenuScreenHost.open<ProfileDetailFragment>(ProfileDetailFragment::class.java.name)
        // The assertion only checks that the profile added some child fragment for a signed-out
        // user.
        assertTrue(profile.childFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun aSignedInUserSeesTheProfileWithoutManageAccountWhenRemoteConfigNamesNone() {
        AppUser.setOnline()
        AppUser.signIn()
        // Remote config gives no delete_account value (the app reads its general config afresh, as a new process does).
        val none = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf())
        AppUser.idleUntil { none.isComplete }
        // The ConfigFactory held in Koin's global context is given an empty map, so its cached
        // entries from earlier reads are gone.
        GlobalContext.get().get<ConfigFactory>().configMap = hashMapOf()
        val profile = MenuScreenHost.open<ProfileDetailFragment>(ProfileDetailFragment::class.java.name)
        val view = DeleteAccountBinding.bind(profile.requireView())
        // The row's visibility is settled asynchronously, so the test polls for GONE before
        // asserting it.
        AppUser.idleUntil { view.manageAccountLayout.visibility == View.GONE }
        assertEquals(View.GONE, view.manageAccountLayout.visibility)
    }

    @Test
    fun storesThePreferredName() {
        val activity = MenuScreenHost.activity()
        // The screen is opened in an activity the test holds, so that activity's fragments can be
        // checked afterwards.
        val screen = MenuScreenHost.open<PreferredNameFragment>(PreferredNameFragment::class.java.name, activity)
        val view = ProfileNameBinding.bind(screen.requireView())
        view.preferredNameInput.setText("Robin")
        view.nextButton.performClick()
        MenuScreenHost.idle()

        // The name is stored in the onboarding preferences and as the cached profile's nickName.
        assertEquals("Robin", SharedPreferencesHelper.getInstance(context).onboardingPreference.preferredName)
        assertEquals("Robin", UtilityAppContext.getApplicationCache().profile.nickName)
        // After Next, no PreferredNameFragment remains in the activity's fragment manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is PreferredNameFragment })
    }
}

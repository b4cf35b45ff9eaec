package com.philips.cdp.ohc.pririren.utils

import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feature switches and onboarding answers kept in the shared preferences, with their defaults. */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class PreferenceUtilsTest {
    private val preferences get() = SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext())

    /** A new user's preferences: the preference singleton outlives an earlier test's application and what it stored. */
    @Before
    fun newUser() = preferences.clear()

    @Test
    fun unstoredSwitchesReadTheirDefaultsAndStoredOnesWin() {
        assertTrue(PreferenceUtils.isBackgroundSyncEnabled())
        assertFalse(PreferenceUtils.isChewingModeEnabled())
        assertFalse(PreferenceUtils.isDirectConnectionEnabled(null))
        preferences.preferenceStorage.putBoolean(PreferenceUtils.BACKGROUND_SYNC_ENABLED, false)
        preferences.preferenceStorage.putBoolean(PreferenceUtils.CHEWING_MODE_ENABLED, true)
        assertFalse(PreferenceUtils.isBackgroundSyncEnabled())
        assertTrue(PreferenceUtils.isChewingModeEnabled())
    }

    @Test
    fun aNewUserHasNoOnboardingNoProfileAndNoHandle() {
        assertTrue(PreferenceUtils.isOnboardingPending(preferences))
        assertFalse(PreferenceUtils.isUserRegistered(preferences))
        assertTrue(PreferenceUtils.isDeviceSetupRequired(preferences))
        // the cloud's handle types map to their onboarded-device flags; the two Oslo sizes share one
        assertEquals(PreferenceUtils.getDevicesOnboardedCount("viking"), PreferenceUtils.getDevicesOnboardedCount("medium"))
        assertEquals(0, PreferenceUtils.getDevicesOnboardedCount("NoHandle"))
        assertEquals(0, PreferenceUtils.getOnboardedDeviceFlag(null))
    }
}

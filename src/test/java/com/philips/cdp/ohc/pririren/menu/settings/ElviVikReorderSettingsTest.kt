/*
 * Turns brush head reordering off from the settings and checks what the removal leaves behind.
 * setUp first brings the user to a state with reordering on: the preparation and then the enabling
 * run through DartEnableSetUpHelper, and each is awaited on a flag that its success callback sets.
 * openReorderSettings opens the settings hub through MenuScreenHost, taps its reorder row and
 * hands back the bindings of the reorder screen. Both tests read those bindings once the removal
 * has run.
 */
package com.philips.cdp.ohc.pririren.menu.settings

import android.app.Application
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.binding.AlexaConsentBinding
import app.binding.PrivacySettingsBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.SmartReorderUser
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartEnableSetUpHelper
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent

/**
 * Settings -> brush head reorder: a user who set up reordering through the Alexa skill turns it off
 * (the skill disabled and the handle's pairing removed at the backend stand-in), and the failure
 * screen's retry.
 */
@RunWith(AppHostRunner::class)
class ElviVikReorderSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = SharedPreferencesHelper.getInstance(app)

    @Before
    fun setUp() {
        SmartReorderUser.setUp()
        // Reordering set up as the account-link return does it (AlexaReorderSetupTest).
        val helper = KoinJavaComponent.get<DartEnableSetUpHelper>(DartEnableSetUpHelper::class.java)
        // Only the success callback sets the flag. The failure callback does nothing, so a failed
        // or silent preparation leaves the flag false, and the assertion below stops the test
        // before the enabling is tried.
        var ready = false
        helper.startConfigPrepare({ ready = true }, {})
        SmartReorderUser.idleUntil { ready }
        assertTrue(ready)
        val coCo = KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java)
        var enabled = false
        // runBlocking holds the test thread until the call inside it returns. Of the four
        // callbacks only the first sets the flag, so any other outcome fails the check that
        // follows.
        runBlocking {
            helper.initDartEnable(helper.createDartUser(coCo, "local-model", "amazon-code"), { enabled = true }, {}, {}, {})
        }
        assertTrue(enabled)
        // Both tests expect the switch to be on when the screen opens, and the turning-off test
        // ends by expecting this same flag to be false.
        assertTrue(prefs.dartPreference.isAmazonDartSkillEnabled)
    }

    private fun openReorderSettings(activity: FragmentActivity): AlexaConsentBinding {
        val hub = MenuScreenHost.open<SettingsFragment>(SettingsFragment::class.java.name, activity)
        // The binding holds the row as nullable, so the !! fails at once if the row is missing.
        // SettingsFragmentTest finds the same row GONE when no handle reorders.
        val item = PrivacySettingsBinding.bind(hub.requireView()).brushReorderSettings!!
        assertEquals(View.VISIBLE, item.visibility)
        item.performClick()
        // Lets the click's navigation run, so the cast below either finds the reorder screen or
        // fails with an exception.
        MenuScreenHost.idle()
        val screen = MenuScreenHost.navigation.currentFragment as ElviVikReorderSettingsFragment
        return AlexaConsentBinding.bind(screen.requireView())
    }

    @Test
    fun turningReorderOffDisablesTheSkillAfterTheUserConfirms() {
        val activity = MenuScreenHost.activity(withBle = true)
        val views = openReorderSettings(activity)
        assertTrue(views.reorderSwitch.isChecked)

        // A tap: the switch is pressed while it toggles, and released after.
        views.reorderSwitch.isPressed = true
        views.reorderSwitch.performClick()
        views.reorderSwitch.isPressed = false
        MenuScreenHost.idle()
        // Still on until the user confirms.
        assertTrue(views.reorderSwitch.isChecked)
        // The confirmation is taken to be the last DialogFragment in the screen's child manager,
        // and its OK button is found by its text.
        val screen = MenuScreenHost.navigation.currentFragment!!
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        MenuScreenHost.clickText(dialog.requireView(), screen.getString(R.string.OK))

        // The switch is polled with a limit of 30 before the stored results and the progress bar
        // are checked.
        SmartReorderUser.idleUntil(30) { !views.reorderSwitch.isChecked }
        assertFalse(views.reorderSwitch.isChecked)
        assertFalse(prefs.dartPreference.isAmazonDartSkillEnabled)
        assertEquals(null, prefs.dartPreference.lastDartConnectedHandleRelationShipId)
        assertEquals(View.GONE, views.progressBar.visibility)
    }

    @Test
    fun theFailureScreensRetryRunsTheRemovalAgain() {
        val activity = MenuScreenHost.activity(withBle = true)
        openReorderSettings(activity)
        // The screen the settings open when the removal failed.
        MenuScreenHost.navigation.openFragment(DartDeregisterFailureFragment())
        // The reorder screen was opened first and lies below the failure screen, so after the
        // retry it is expected to be the current screen again.
        MenuScreenHost.idle()
        val failure = MenuScreenHost.navigation.currentFragment as DartDeregisterFailureFragment
        failure.requireView().findViewById<View>(R.id.bottomButton).performClick()
        MenuScreenHost.idle()

        assertTrue(MenuScreenHost.navigation.currentFragment is ElviVikReorderSettingsFragment)
        SmartReorderUser.idleUntil(30) { !prefs.dartPreference.isAmazonDartSkillEnabled }
        assertFalse(prefs.dartPreference.isAmazonDartSkillEnabled)
        val views = AlexaConsentBinding.bind(MenuScreenHost.navigation.currentFragment!!.requireView())
        SmartReorderUser.idleUntil { !views.reorderSwitch.isChecked }
        assertFalse(views.reorderSwitch.isChecked)
    }
}

package com.philips.cdp.ohc.pririren.main

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.guided_brushing_settings.GuidedSettingsFragment
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.home.PayersFastHomeSetupFragment
import com.philips.cdp.ohc.pririren.payers.home.PayersMenuFragment
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * A member of a behaviour (FAST) payer programme in the home shell (as HomeShellTest opens it): home shows the payer tabs, the
 * payer home with its panels and the payer menu without the entries the programme hides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ShellTestApp::class)
class PayersHomeMenuTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** The payer programme is process-wide state: the next test starts without one; the shell's process ends. */
    @After
    fun leaveNoProgramme() {
        PayersConfig.enableConfigs(null)
        ShellTestApp.endProcess()
    }

    @Test
    fun programmeMemberGetsThePayerHomeAndMenu() {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("payerConfiguration_ONVZ-CARE" to
            """{"company":"onvz","programCode":"ONVZ-CARE","programType":"FAST","isIdValidationRequired":false,"isPayerConsentRequired":false}"""))
        while (!task.isComplete) idle()
        SharedPreferencesHelper.getInstance(app).onboardingPreference.setOnBoardingComplete(true)
        PayersConfig.enableConfigs("ONVZ-CARE")

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(4, tabs.tabCount)
        val home = activity.supportFragmentManager.findFragmentByTag("f0")
        assertTrue(home.toString(), home is PayersFastHomeSetupFragment)
        val cards = home!!.requireView().findViewById<RecyclerView>(R.id.homeRecyclerView)
        assertTrue(cards.adapter!!.itemCount > 0)

        tabs.getTabAt(3)!!.select()
        idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("f3") as PayersMenuFragment
        val items = menu.getViewModel().getMenuItemsLiveData().value!!
        assertTrue(items.isNotEmpty())
        assertFalse(items.any { it.imageRes == R.drawable.dental_professional_icon || it.imageRes == R.drawable.device_info })
        assertFalse(items.any { it.classname == GuidedSettingsFragment::class.java.name })
        assertEquals(BottomNavItems.PAYER_MENU.classname, menu.javaClass)
    }
}

package com.philips.cdp.ohc.pririren.payers.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.binding.HomeBinding
import app.home.cards.CardAdapter
import binding.HomeBaseBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.InsuranceViewModelContainer
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.PayersGreetingTitleContainer
import com.philips.cdp.ohc.pririren.payers.home.retailerFlow.PayersRetailerHomeFragment
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * M6: a member of a payer's (fast) programme opens the app after onboarding: the home shows the
 * payer's tabs, the payer home with its panels, and the payer menu without the entries the payer
 * build hides.
 */
@RunWith(AppHostRunner::class)
class PayersHomeTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun freshContentStore() = HomeAppHost.freshContentStore()
    }

    /** The app's start has synced this content into the content store (as on a device used before). */
    private fun awaitContent(fetch: suspend (locale: String) -> Any?) = assertTrue(HomeAppHost.await {
        runBlocking { fetch(HomeAppHost.preferences.contentfulPreference.localeForVaultDb) } != null })

    /** The payer programme is process-wide state: the home closes, and the next test starts without one. */
    @After
    fun leaveNoProgramme() {
        HomeAppHost.closeHome()
        PayersConfig.enableConfigs(null)
    }

    @Test
    fun aProgrammeMemberSeesThePayerHomeAndMenu() {
        HomeAppHost.onboardedUser()
        HomeAppHost.preferences.onboardingPreference.preferredName = "Sam"
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("payerConfiguration_FAST-1" to
            """{"company":"Acme","programCode":"FAST-1","programType":"FAST","consents":[]}"""))
        AppUser.idleUntil { task.isComplete && RemoteConfig.getInstance().getFetchStatus().value != -1 }
        RemoteConfig.getInstance().getFetchStatus().value = 1
        PayersConfig.init(ApplicationProvider.getApplicationContext())
        PayersConfig.enableConfigs("FAST-1")
        assertTrue(PayersConfig.isFastConsent)
        awaitContent { PayersGreetingTitleContainer().fetchGreetingTitle(it, "BCBS_Greeting_Evening") }

        val activity = HomeAppHost.openHome()
        val tabs = HomeBaseBinding.bind(activity.findViewById<android.view.View>(R.id.tabLayout).parent as android.view.View)
        assertEquals(4, tabs.tabLayout.tabCount)
        val home = HomeAppHost.homeTab(activity)
        assertTrue("$home", home is PayersFastHomeSetupFragment)
        val panels = HomeBinding.bind(home!!.requireView()).homeList.adapter as CardAdapter
        assertTrue(HomeAppHost.await { panels.cardTypes.any { it.name == "payersGreeting" } })
        // The greeting for the time of day names the user; the home stays up once its panels count as loaded (5 s on).
        val greeting = { home.view?.findViewById<TextView>(R.id.txtGreetingPanelTitle)?.text?.toString() }
        assertTrue(HomeAppHost.await { home.getViewModel<PayersHomeViewModel>().panelsLoadingLiveData.value == true })
        assertTrue("${greeting()}", greeting()!!.matches(Regex("Good (morning|afternoon|evening), Sam!")))
        assertFalse(activity.isFinishing)

        tabs.tabLayout.getTabAt(3)!!.select()
        HomeAppHost.idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("f3")
        assertTrue("$menu", menu is PayersMenuFragment)
        val items = (menu as PayersMenuFragment).getViewModel().getMenuItemsLiveData().value!!
        assertEquals(items.size, menu.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // The default menu's dental professional, content library and device info entries are hidden.
        val hidden = listOf(R.drawable.dental_professional_icon, R.drawable.tips_and_tricks_icon, R.drawable.device_info)
        assertTrue(items.map { it.classname }.toString(), items.isNotEmpty() && items.none { it.imageRes in hidden })
    }

    @Test
    fun aRetailProgrammeMemberIsAskedForThePendingConsent() {
        HomeAppHost.onboardedUser()
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("payerConfiguration_ONVZ-CARE" to
            """{"company":"onvz","programCode":"ONVZ-CARE","programType":"RETAIL","isPayerConsentRequired":true,"consents":[
            {"consentType":"onvz_care_consent","isEnabled":true,"version":1,"contentfulIds":{"ConsentTextContentulId":"Payers_Consent_ONVZ-CARE",
            "ConsentNotificationId":"Payers_Reconsent_ONVZ-CARE","ConsentNotificationDetailId":"Payers_ReconsentNotice_ONVZ-CARE"}}]}"""))
        AppUser.idleUntil { task.isComplete && RemoteConfig.getInstance().getFetchStatus().value != -1 }
        RemoteConfig.getInstance().getFetchStatus().value = 1
        PayersConfig.init(ApplicationProvider.getApplicationContext())
        PayersConfig.enableConfigs("ONVZ-CARE")
        awaitContent { InsuranceViewModelContainer().fetchContent("Payers_Reconsent_ONVZ-CARE", it) }

        val activity = HomeAppHost.openHome()
        assertTrue("${HomeAppHost.homeTab(activity)}", HomeAppHost.homeTab(activity) is PayersRetailerHomeFragment)
        // The first pending consent opens as the blocking re-consent screen.
        val shown = { text: String -> activity.window.decorView.showsText(text) }
        assertTrue(HomeAppHost.await { shown("The ONVZ-CARE programme has changed") })
    }
}

/** Whether a shown view's text or description holds [text]. */
private fun android.view.View.showsText(text: String): Boolean =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

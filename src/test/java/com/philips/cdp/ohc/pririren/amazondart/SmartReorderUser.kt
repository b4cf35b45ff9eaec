package com.philips.cdp.ohc.pririren.amazondart

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.MenuFragment
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import gartavik.AppInfraHolder
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import org.junit.Assert.assertEquals
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A signed-in US user whose handle the country's reorder (Alexa skill) configuration supports, as
 * the reorder screens meet them in the running app.
 */
object SmartReorderUser {
    const val ACCOUNT_LINK = "https://links.app.example/dart"
    const val HANDLE = "HX9991"

    fun setUp() {
        online()
        settingsReadAgain()
        MenuScreenHost.startKoin()
        MenuScreenHost.productConfig(
            "US",
            """"dart":{"enable":true,"dartRedirectURL":"$ACCOUNT_LINK","supportedHandles":[{"modelId":"$HANDLE","dartModelId":"local-model"}]}"""
        )
        UtilityAppContext.getApplicationCache().device = Device().apply { modelNumber = HANDLE; version = "1.2.3" }
        signIn()
    }

    /**
     * The app process keeps its AppInfra (AppInfraHolder) between app tests, and with it the service
     * discovery and app configuration settings it read, which name the backend stand-in's address. A
     * plain test that stopped the stand-in (LocalBackend.stop) leaves it on a new port: the settings
     * are read again, as a new process would.
     */
    private fun settingsReadAgain() {
        val appInfra = AppInfraHolder.getAppInfra()
        for ((holder, field) in listOf(appInfra.serviceDiscovery to "settings", appInfra.configInterface to "config")) {
            holder.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(holder, null)
        }
        // The sign-in toolkit takes its address from service discovery when it is set up.
        KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java).plfAuthSatk.initHSDP()
    }

    /** The menu tab's "My brush head", tapped on home: the screen it opens. */
    fun openMyBrushHead(home: FragmentActivity): Fragment? = openMenuItem(home, R.string.HMBG_MY_BH)

    /** The menu tab's item of the given title, tapped on home: the screen it opens. */
    fun openMenuItem(home: FragmentActivity, title: Int): Fragment? {
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        MenuScreenHost.idle()
        val menu = home.supportFragmentManager.findFragmentByTag("f3") as MenuFragment
        val position = menu.getViewModel().getMenuItemsLiveData().value!!.indexOfFirst { it.title == title }
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(position)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        MenuScreenHost.idle()
        return MenuScreenHost.navigation.currentFragment
    }

    /** The phone has an internet connection (Robolectric's starts without one). */
    fun online() {
        val connectivity = ApplicationProvider.getApplicationContext<Application>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The user signs in as the registration screen does it; the token is exchanged for a backend session. */
    private fun signIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val coCoManager = KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java)
        PIMUserManager(PIMSettings(app)).login(PIMLaunchFlow.CREATE)
        var exchanged: Any? = null
        coCoManager.exchangeToken({ exchanged = true }, { exchanged = it })
        idleUntil { exchanged != null }
        assertEquals(true, exchanged)
    }

    fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            Thread.sleep(20)
        }
        MenuScreenHost.idle()
    }
}

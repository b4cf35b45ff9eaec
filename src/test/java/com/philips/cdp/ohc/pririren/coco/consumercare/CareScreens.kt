package com.philips.cdp.ohc.pririren.coco.consumercare

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.menu.MenuFragmentViewModel
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import factory.MenuItemFragmentFactory
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext

/**
 * What the care tests share: the user's country with the onboarded handle's product, the menu's
 * "Help & support" item opened as the menu opens it, and the care screens in the host's container
 * (their data comes from the backend stand-in, on other threads).
 */
object CareScreens {

    /** The app started, a Shanghai handle onboarded, and [country]'s product configuration naming [ctn] for it. */
    fun startIn(country: String, ctn: String) {
        MenuScreenHost.startKoin()
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).onboardingPreference.devicesOnboarded = 4
        country(country, ctn)
    }

    /**
     * The user's home country is [country] also where service discovery keeps it (the app's start reads it from there,
     * on its own thread, and writes it back to the preferences that the menu and the care screens read).
     */
    fun country(country: String, ctn: String) {
        GlobalContext.get().get<PlfAppInfra>().setHomeCountry(country)
        MenuScreenHost.productConfig(country, """"ProductCTN":{"Shanghai":{"Default":"$ctn"}}""")
    }

    /** Opens the menu's "Help & support" item; returns the class the menu names for it. */
    fun openHelpFromTheMenu(activity: FragmentActivity): String {
        val help = GlobalContext.get().get<MenuFragmentViewModel>().getMenuItemsLiveData().value!!
            .single { it.title == R.string.HELP_AND_SUPPORT }
        MenuScreenHost.navigation.navigateTo(MenuItemFragmentFactory.createFragment(activity, help.classname!!)!!)
        MenuScreenHost.idle()
        return help.classname!!
    }

    /** The care screen in the host's container, once [ready]. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity, crossinline ready: (T) -> Boolean = { true }): T {
        idleUntil(activity) { (activity.supportFragmentManager.findFragmentById(R.id.coco_main_container) as? T)?.let(ready) == true }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.coco_main_container)
        assertTrue("shown: $fragment", fragment is T)
        return fragment as T
    }

    fun idleUntil(activity: FragmentActivity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            activity.window.decorView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
            Thread.sleep(20)
        }
    }
}

package com.philips.cdp.ohc.pririren.home

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.CardAdapter
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The home activity as a user who finished onboarding with a handle meets it (under AppHostRunner:
 * the app started as on a device), with brushing sessions stored as the live brushing stores them
 * (the online session count, then the session repository).
 */
object HomeAppHost {
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val preferences: SharedPreferencesHelper get() = SharedPreferencesHelper.getInstance(context)

    /** What onboarding leaves: onboarding complete, the profile and the handle, the handle type. */
    fun onboardedUser() {
        MenuScreenHost.startKoin()
        MenuScreenHost.productConfig("US")
        // The user's home country (an earlier test's user may have been in China).
        GlobalContext.get().get<PlfAppInfra>().setHomeCountry("US")
        preferences.onboardingPreference.run {
            setOnBoardingComplete(true)
            devicesOnboarded = 4
        }
        UtilityAppContext.getApplicationCache().device = Device().apply {
            modelNumber = "HX992X"; serialNumber = "SN-0042"; version = "1.2.3"
        }
        // The profile row the user's sessions belong to, as sign-in stores it.
        val stored = CountDownLatch(1)
        AppServices.getTaskHandler(context).profileContainerHelper.storeProfile(UtilityAppContext.getApplicationCache().profile,
            { _, _ -> stored.countDown() }, context.contentResolver, context)
        assertTrue("profile stored", stored.await(10, TimeUnit.SECONDS))
        // The card list a new process starts with (HomeCardRegistry drops what a config leaves out).
        HomeCardRegistry::class.java.getDeclaredMethod("initCards").apply { isAccessible = true }.invoke(HomeCardRegistry)
    }

    /**
     * The content vault's database helpers, which the Contentful library keeps per space for the
     * process, are let go: a new process's app opens its own (call before the app starts).
     */
    fun freshContentStore() {
        // Before the first app in this JVM there is no main looper yet, and nothing to let go: the
        // library makes a main-looper handler when it loads.
        if (Looper.getMainLooper() == null) return
        (Class.forName("com.contentful.vault.Vault").getDeclaredField("SQLITE_HELPERS").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    val profileId: String get() = UtilityAppContext.getApplicationCache().profile.id!!

    /** Stores a connected two-minute brushing that started at [start], as the live brushing stores it ([synced]: and uploaded). */
    fun storeSession(start: Long, duration: Int = 120, purpose: Int = 0, synced: Boolean = false) {
        val session = Session().apply {
            profileID = profileId; startTime = start; endTime = start + duration * 1000L
            this.duration = duration; this.purpose = purpose; brushingMode = "Clean"; bhSerialNumber = "BH-1"
            sourceType = "connected"; isSynced = synced
        }
        if (purpose != 3) preferences.syncPreference.incrementOnlineStoredSessionsCount()
        val stored = CountDownLatch(1)
        AppServices.getTaskHandler(context).sessionContainerHelper
            .storeSession(session, { _, uri -> if (uri != null) stored.countDown() }, context.contentResolver, context)
        assertTrue("session stored", stored.await(10, TimeUnit.SECONDS))
    }

    /** The home activities this test opened, for [closeHome]. */
    private val opened = mutableListOf<ActivityController<HomeActivity>>()

    fun openHome(): HomeActivity = homeController().get()

    /** Home opened as [openHome] does, with its controller, for a test in which the user leaves the app and comes back. */
    fun homeController(): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java).setup().also { opened += it }.also { idle() }

    /**
     * Destroys the home activities the test opened (call in @After): their view models are cleared
     * and their observers let go, so that none of this test's home callbacks (card updates,
     * content-sync events) runs in a later test. They are not stopped first: BleActivity.onStop asks
     * the brushing analysis, whose native library the JVM cannot load.
     */
    fun closeHome() {
        opened.forEach { it.destroy() }
        opened.clear()
        idle()
    }

    fun homeTab(activity: HomeActivity): Fragment? = activity.supportFragmentManager.findFragmentByTag("f0")

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The card [name] as the home list draws it, scrolled into view, once the list has it. */
    fun cardView(list: RecyclerView, name: String): View {
        val adapter = list.adapter as CardAdapter
        assertTrue(name, await { adapter.cardTypes.any { it.name == name } })
        val position = adapter.cardTypes.indexOfFirst { it.name == name }
        list.scrollToPosition(position)
        await { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Lets the main looper and the app's background work run until [done] holds (at most 30 s: the content sync is slow when other tests load the machine). */
    fun await(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // The main looper's clock moves on too, so that frames (Compose) and delayed tasks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        idle()
        return done()
    }
}

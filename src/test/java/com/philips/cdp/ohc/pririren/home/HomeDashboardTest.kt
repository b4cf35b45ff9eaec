package com.philips.cdp.ohc.pririren.home

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.CardAdapter
import app.binding.HomeBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.AppUser
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import inappnotifications.NotificationController
import com.philips.cdp.ohc.pririren.insights.brushing.InsightContentfulHelper
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.java.KoinJavaComponent.get
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.util.Date

/** G1: the home tab's cards for a signed-in user who has brushed with the handle. */
@RunWith(AppHostRunner::class)
class HomeDashboardTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun freshContentStore() = HomeAppHost.freshContentStore()
    }

    @Before
    fun setUp() = HomeAppHost.onboardedUser()

    @After
    fun tearDown() = HomeAppHost.closeHome()

    @Test
    fun aUserWithSessionsSeesTheDashboardCards() {
        // A signed-in user, who gave their name in onboarding.
        AppUser.setOnline()
        AppUser.signIn()
        HomeAppHost.preferences.onboardingPreference.preferredName = "Sam"
        // the handle last synced three days ago
        HomeAppHost.preferences.syncPreference.setLastHandleSyncTimeStamp(System.currentTimeMillis() - 3 * 86_400_000L - 60_000L)
        val now = System.currentTimeMillis()
        HomeAppHost.storeSession(now - 26 * 3600_000L)
        // the last one today (the app's rules count sessions from the day it first started)
        HomeAppHost.storeSession(maxOf(PririrenDateUtils.getStartOfDay(Date()), now - 3600_000L))
        // the app's start has synced the insight texts into the content store before home runs its rules
        val content = get<InsightContentfulHelper>(InsightContentfulHelper::class.java)
        assertTrue(HomeAppHost.await { runBlocking { content.fetchRandomContentIDForBucket3("Bucket3_PerfectBrushingSession") } != null })

        val activity = HomeAppHost.openHome()
        val home = HomeAppHost.homeTab(activity) as HomeFragment
        val list = HomeBinding.bind(home.requireView()).homeList
        val adapter = list.adapter as CardAdapter
        assertTrue(HomeAppHost.await { adapter.cardTypes.any { it.name == "dentalDiary" } })

        // The greeting for the hour of the day, with the user's name.
        val greeting = HomeAppHost.cardView(list, "greetings").findViewById<TextView>(R.id.greeting_message)
        assertTrue(greeting.text.toString(), HomeAppHost.await { greeting.text.matches(Regex("Good (morning|afternoon|evening), Sam")) })
        // The insight for the last session, with its picture.
        val insight = HomeAppHost.cardView(list, "bucket3")
        assertEquals("Well brushed", insight.findViewById<TextView>(R.id.bucket3_title).text.toString())
        assertTrue(HomeAppHost.await { insight.findViewById<ImageView>(R.id.bucket3_image).drawable is BitmapDrawable })
        // The product card shows the handle.
        assertTrue(HomeAppHost.await { HomeAppHost.cardView(list, "productCard").findViewById<TextView>(R.id.deviceName).text.isNotEmpty() })
        // It tells when the handle last synced, and its action row (the word and chevron the user taps) has a size.
        assertEquals("Synced 3 days ago", HomeAppHost.cardView(list, "productCard").findViewById<TextView>(R.id.syncStatusText).text.toString())
        assertTrue(HomeAppHost.cardView(list, "productCard").findViewById<View>(R.id.bottomLayout).run { isShown && width > 0 && height > 0 })

        val shown = adapter.cardTypes.map { it.name }
        assertTrue(shown.toString(), shown.containsAll(listOf("greetings", "productCard", "notifications")))
        // A user with stored sessions is past the first brushing.
        assertTrue(shown.toString(), "firstBrushing" !in shown)
        // The cards follow the home configuration's order.
        assertEquals(adapter.cardTypes.sortedBy { it.position }, adapter.cardTypes)
        assertEquals(adapter.cardTypes.size, adapter.itemCount)
    }

    @Test
    fun aUserInJapanWithNoNameIsGreetedWithoutANamePlaceholder() {
        // A signed-in user in Japan whose account has no given or family name, and who gave no name in onboarding.
        AppUser.setOnline()
        AppUser.signIn()
        GlobalContext.get().get<PlfAppInfra>().setHomeCountry("JP")
        val activity = HomeAppHost.openHome()
        val home = HomeAppHost.homeTab(activity) as HomeFragment
        val list = HomeBinding.bind(home.requireView()).homeList

        // The greeting for the hour of the day, with no name and no "null" in its place.
        val greeting = HomeAppHost.cardView(list, "greetings").findViewById<TextView>(R.id.greeting_message)
        assertTrue(greeting.text.toString(), HomeAppHost.await { greeting.text.matches(Regex("Good (morning|afternoon|evening) ")) })
        assertTrue(greeting.text.toString(), "null" !in greeting.text)
    }

    @Test
    fun queuedNotificationsShowAsRowsOfTheNotificationsCard() {
        val activity = HomeAppHost.openHome()
        val home = HomeAppHost.homeTab(activity) as HomeFragment
        val cards = HomeBinding.bind(home.requireView()).homeList
        val notifications = GlobalContext.get().get<NotificationController>()
        listOf(NotificationPriority.LOW_BATTERY, NotificationPriority.NO_NETWORK).forEach { notifications.requestNotification(it) }
        // The card's rows show one under the other where the user scrolls to the card, each with its title.
        val rows = { cards.findViewById<RecyclerView>(R.id.notificationsList) }
        assertTrue(HomeAppHost.await {
            cards.scrollToPosition((cards.adapter as CardAdapter).cardTypes.indexOfFirst { it.name == "notifications" }.coerceAtLeast(0))
            (rows()?.childCount ?: 0) >= 2
        })
        val titles = (0 until rows().childCount).map { rows().getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        // which rows come first follows the queue's priorities (other notices may be queued too)
        assertTrue(titles.toString(), titles.all { it.isNotEmpty() })
    }
}

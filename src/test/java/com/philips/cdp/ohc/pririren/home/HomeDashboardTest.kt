package com.philips.cdp.ohc.pririren.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.CardAdapter
import app.binding.HomeBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import inappnotifications.NotificationController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** G1: the home tab's cards for a user who has brushed with the handle. */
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
        val now = System.currentTimeMillis()
        HomeAppHost.storeSession(now - 26 * 3600_000L)
        HomeAppHost.storeSession(now - 3600_000L)

        val activity = HomeAppHost.openHome()
        val home = HomeAppHost.homeTab(activity) as HomeFragment
        val adapter = HomeBinding.bind(home.requireView()).homeList.adapter as CardAdapter
        assertTrue(HomeAppHost.await { adapter.cardTypes.any { it.name == "dentalDiary" } })

        val shown = adapter.cardTypes.map { it.name }
        assertTrue(shown.toString(), shown.containsAll(listOf("greetings", "productCard", "notifications")))
        // A user with stored sessions is past the first brushing.
        assertTrue(shown.toString(), "firstBrushing" !in shown)
        // The cards follow the home configuration's order.
        assertEquals(adapter.cardTypes.sortedBy { it.position }, adapter.cardTypes)
        assertEquals(adapter.cardTypes.size, adapter.itemCount)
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
        assertTrue(titles.toString(), activity.getString(R.string.HOME_LOW_BATTERY_NOTIFICATION_TITLE) in titles)
    }
}

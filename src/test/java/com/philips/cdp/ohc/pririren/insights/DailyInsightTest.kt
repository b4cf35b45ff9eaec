package com.philips.cdp.ohc.pririren.insights

import android.content.Intent
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.insights.brushing.InsightContentfulHelper
import com.philips.cdp.ohc.pririren.insights.brushing.InsightDBHelper
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get

/**
 * The daily insight: with the home screen open, the day changes; the brushing rules run over the session
 * brushed last and the insight for it (a full two minutes, without mouth-map scores: perfect brushing) is
 * picked from the content and kept for that session. The rules run for a session only while its insight is
 * not the latest shown (opening home shows it; a brushing merged into the session makes it due again).
 */
@RunWith(AppHostRunner::class)
class DailyInsightTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun freshContentStore() = HomeAppHost.freshContentStore()

        /** The rule a full session without mouth-map scores meets, which names its group of insight texts. */
        const val PERFECT_BRUSHING = "Bucket3_PerfectBrushingSession"
    }

    @Before
    fun setUp() = HomeAppHost.onboardedUser()

    @After
    fun tearDown() = HomeAppHost.closeHome()

    /** The insight kept for the session that started at [start], as the home card reads it back. */
    private fun insightFor(start: Long): String? {
        var insight: String? = null
        get<InsightDBHelper>(InsightDBHelper::class.java).getInsightFromDBForTimeStamp("Bucket_3_Rules", start) { insight = it }
        HomeAppHost.await { insight != null }
        return insight
    }

    @Test
    fun theDayChangeGivesTheInsightForTheLastSession() {
        // a two-minute brushing an hour ago, stored as the live brushing stores it (the user's first)
        val start = System.currentTimeMillis() - 3_600_000
        HomeAppHost.storeSession(start)
        HomeAppHost.preferences.dynamicStreamPreference.setDynamicStreamRulesDay1TimeStamp(start)
        // the app's start has synced the insight texts into the content store (as on a device used before); home runs
        // the rules as it comes to the foreground and shows the session's insight
        val content = get<InsightContentfulHelper>(InsightContentfulHelper::class.java)
        assertTrue(HomeAppHost.await { runBlocking { content.fetchRandomContentIDForBucket3(PERFECT_BRUSHING) } != null })
        HomeAppHost.openHome()
        val dynamicStream = HomeAppHost.preferences.dynamicStreamPreference
        assertTrue(HomeAppHost.await { dynamicStream.latestBucket3InsightTimestamp == start })
        // a brushing merged into that session, as the live brushing leaves it (OnlineSessionDataUpdater.onSessionMerged)
        dynamicStream.setLatestBucket3InsightTimestamp(-1)
        var ready: Any? = null
        get<InsightRulesManager>(InsightRulesManager::class.java).registerGroupListener("Bucket_3_Rules") { insight, _ -> ready = insight }

        // midnight passes with the home screen open
        HomeAppHost.context.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))

        assertTrue(HomeAppHost.await { ready != null })
        assertEquals("Well brushed", (ready as Bucket3ItemModel).title)
        assertEquals("${PERFECT_BRUSHING}_1", insightFor(start))
        assertTrue(HomeAppHost.await { dynamicStream.latestBucket3InsightTimestamp == start })
    }

    @Test
    fun theLastSessionIsJudgedWhenTheSessionsSpanTwoDays() {
        // two minutes ten two days ago, then 45 seconds an hour ago
        val older = System.currentTimeMillis() - 48 * 3_600_000L
        val last = System.currentTimeMillis() - 3_600_000
        HomeAppHost.storeSession(older, duration = 130)
        HomeAppHost.storeSession(last, duration = 45)
        HomeAppHost.preferences.dynamicStreamPreference.setDynamicStreamRulesDay1TimeStamp(older)
        val content = get<InsightContentfulHelper>(InsightContentfulHelper::class.java)
        assertTrue(HomeAppHost.await { runBlocking { content.fetchRandomContentIDForBucket3(PERFECT_BRUSHING) } != null })

        HomeAppHost.openHome()

        assertTrue(HomeAppHost.await { HomeAppHost.preferences.dynamicStreamPreference.latestBucket3InsightTimestamp == last })
        assertEquals("Bucket3_BrushingDuration_lessthan1min_1", insightFor(last))
    }
}

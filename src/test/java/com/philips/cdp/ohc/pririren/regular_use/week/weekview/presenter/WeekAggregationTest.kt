package com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter

import android.app.Application
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.SessionType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModelColors
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TreeMap

/** The week view's donuts: a past week's sessions averaged per day (frequency) and per session (brushing time). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeekAggregationTest {

    private fun session(id: Long, duration: Int) = SessionDataWithSummary(
        id, id, 1, 0, duration, null, 0, 0, 0, 1, null, null, null, null
    )

    /** A week from Monday 2 March 2020, each day with the sessions of the given durations. */
    private fun week(vararg days: List<Int>) = TreeMap<String, ArrayList<SessionDataWithSummary>>().apply {
        (0 until 7).forEach { day ->
            put("2020-03-0${day + 2}", ArrayList(days.getOrElse(day) { emptyList() }.mapIndexed { i, d -> session(day * 10L + i, d) }))
        }
    }

    private val today = Calendar.getInstance()

    @Test
    fun aPastWeekAveragesCappedDailySessionsAndSessionDurations() {
        // Three sessions on Monday count as two; one on Tuesday; 3 / 7 days rounds to 0.4.
        val data = week(listOf(120, 120, 60), listOf(90))
        val frequency = FrequencyPresenter().buildModel(data, today, false)
        assertEquals("0.4", frequency.summary)
        assertEquals(WeekViewModelColors.AMBER, frequency.colors)
        assertEquals(20f, frequency.currentPercentage, 0.01f)
        // Each day shows at least two bars, grey ones in front of the day's sessions.
        assertEquals(7, frequency.sessions.size)
        assertEquals(listOf(SessionType.GREY, SessionType.GREEN), frequency.sessions.values.elementAt(1).map { it.sessionType })

        // Brushing time averages every session: 390 s / 4 = 97.5 s, shown as 1:37 (green from 1:12).
        val time = BrushingTimePresenter().buildWeekModel(data, today, false)
        assertEquals("1:37", time.summary)
        assertEquals(WeekViewModelColors.GREEN, time.colors)
        assertEquals(81.25f, time.currentPercentage, 0.01f)
        // A session under 72 s is an orange bar, its height the share of two minutes.
        val monday = time.sessions.values.first()
        assertEquals(listOf(SessionType.GREEN, SessionType.GREEN, SessionType.ORANGE), monday.map { it.sessionType })
        assertEquals(listOf(100, 100, 50), monday.map { it.height })

        // The frequency target 1.4 is met inclusively: 10 sessions over 7 days.
        val onTarget = FrequencyPresenter().buildModel(week(*Array(5) { listOf(120, 120) }), today, false)
        assertEquals("1.4", onTarget.summary)
        assertEquals(WeekViewModelColors.GREEN, onTarget.colors)
    }
}

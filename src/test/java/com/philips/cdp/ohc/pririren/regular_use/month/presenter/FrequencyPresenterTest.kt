/*
 * Checks how FrequencyPresenter.buildChartData turns month week models into bars. pastWeek builds
 * a week from 2 to 8 March 2020 and fills one day key per sessionsPerDay entry. The presenter then
 * yields each week's average value, shown value and colour.
 */
package com.philips.cdp.ohc.pririren.regular_use.month.presenter

import android.app.Application
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthViewBarColors
import com.philips.cdp.ohc.pririren.regular_use.month.models.MonthWeekModel
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrequencyPresenterTest {

    /**
     * Only the id varies, and it is used for both leading ids.
     */
    private fun session(id: Long) = SessionDataWithSummary(
        id, id, 1, 0, 120, null, 0, 0, 0, 1, null, null, null, null
    )

    /**
     * Day index i becomes key "2020-03-0" + (i + 2), so index 0 is "2020-03-02" and 6 is
     * "2020-03-08". The single-digit key form holds only for these seven days.
     */
    private fun pastWeek(title: String, sessionsPerDay: List<Int>) =
        MonthWeekModel(title, "March", 1, PririrenDateUtils.parseDate("2020-03-02"), PririrenDateUtils.parseDate("2020-03-08")).apply {
            sessionsPerDay.forEachIndexed { day, count ->
                sessions["2020-03-0${day + 2}"] = ArrayList((1..count).map { session(it.toLong()) })
            }
        }

    /** Past weeks average at most two sessions a day over seven days and are coloured by the 1.4 target. */
    @Test
    fun pastWeeksAverageCappedDailySessionsOverSevenDays() {
        // Worked values: "full" has 3 a day capped at 2, so 14 / 7 = 2.0. "some" has min(3, 2) + 1
        // = 3, and 3 / 7 ≈ 0.43 is shown as 0.4. "none" gives 0.0.
        val input = arrayListOf(
            pastWeek("full", List(7) { 3 }),
            pastWeek("some", listOf(3, 1)),
            pastWeek("none", emptyList())
        )

        val weeks = FrequencyPresenter().buildChartData(input).weeks

        assertEquals(listOf("2.0", "0.4", "0.0"), weeks.map { it.value })
        // The shown value drops the ".0" of 2.0.
        assertEquals("2", weeks[0].valueToShow)
        assertEquals(
            listOf(MonthViewBarColors.GREEN, MonthViewBarColors.LIGHT_GREEN, MonthViewBarColors.WHITE),
            weeks.map { it.progressColor }
        )
        // The input model's value stays empty, so the returned week with "2.0" is not the model
        // that was passed in.
        assertEquals("", input[0].value)
    }
}

/*
 * Inflates the payer home's consistency card and checks its brush-twice-a-day ConsistencyPanel
 * row. The test reads the row's header, then calls setData with three days and a message. It then
 * checks that the day list holds seven rows, that the message is in the description view, and how
 * the last row binds.
 */
package com.philips.cdp.ohc.pririren.payers.home.consistency

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import brushing.consistency.ConsistencyDayData
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.consistency.ConsistencyDayAdapter
import java.util.Date

/**
 * Robolectric runs the test under the plain Application class rather than the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsistencyPanelTest {

    @Test
    fun aShortWeekIsPaddedToSevenDaysAndTheMessageReplacesTheDescription() {
        // The DLS theme wrapper supplies the theme that the card layout's views are inflated with.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_DLS_Blue_UltraLight)
        // The payer home's consistency card, as the card factory inflates it.
        val card = LayoutInflater.from(context).inflate(R.layout.payers_panel_consistency, null)
        val panel = card.findViewById<ConsistencyPanel>(R.id.panel_twice_aday)
        assertEquals("Brush twice a day", panel.findViewById<TextView>(R.id.txtHeader).text.toString())

        val today = ConsistencyDayData(Date(), true)
        // Three days go in: one not done, then two done, the last of them today. "2 of 3 days" is
        // the message passed alongside them.
        panel.setData(listOf(ConsistencyDayData(Date(), false), ConsistencyDayData(Date(), true), today), "2 of 3 days")

        val days = panel.findViewById<RecyclerView>(R.id.recyclerConsistencyDay)
        val adapter = days.adapter as ConsistencyDayAdapter
        // Three days in, seven rows out: the adapter fills the list out to a week.
        assertEquals(7, adapter.itemCount)
        assertEquals("2 of 3 days", panel.findViewById<TextView>(R.id.txtDescription).text.toString())
        // The last day given is today: it is drawn selected and carries the today marker.
        val lastDay = adapter.createViewHolder(days, 0).also { adapter.bindViewHolder(it, 6) }.itemView
        // Row 6 is the seventh and last row, where the last given day lands. The holder is made
        // with view type 0 and bound by hand, so no layout pass is needed.
        assertEquals(true, lastDay.findViewById<View>(R.id.imgConsistency).isSelected)
        assertEquals(View.VISIBLE, lastDay.findViewById<View>(R.id.txtTodayMarker).visibility)
    }
}

/*
 * Checks how CardAdapter places, reports, removes and tags the payer home's PanelItem cards. Each
 * test builds its own adapter, adds panels through the add helper with a binder that draws
 * nothing, and then asserts on the adapter's cardTypes names, on the notifications an observer
 * records, or on a panel's navigationTagValue. No view is laid out, so only the adapter's list and
 * its change events are tested.
 */
package com.philips.cdp.ohc.pririren.home

import android.app.Application
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.cards.CardAdapter
import app.home.model.HomeRecyclerModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanelItemTest {

    /**
     * Binding does nothing, because these tests read only the adapter's list and its
     * notifications, never the bound views.
     */
    private val binder = object : CardViewBinder {
        override fun bindView(context: Context, content: View, position: Int) = Unit
    }

    /**
     * Adds each panel with its own addOrUpdateCard call, in argument order and with layout 0, so
     * the adapter places every arrival on its own.
     */
    private fun CardAdapter.add(vararg panels: PanelItem) =
        panels.forEach { addOrUpdateCard(it, HomeRecyclerModel(0, binder)) }

    @Test
    fun payerPanelsTakeTheirHomeOrderWhateverOrderTheyArrive() {
        val adapter = CardAdapter()
        adapter.add(
            PanelItem.TwiceADayHabitPanel(), PanelItem.BrushingConsistencyPanel(), PanelItem.GreetingPanel(),
            PanelItem.DpQuestionPanel(), PanelItem.ConsentPanel2(), PanelItem.GaldaLioContentPanel()
        )
        // The expected names follow the panels' home order, not the order they were added: for
        // example, TwiceADayHabitPanel was added first but ends last.
        assertEquals(
            listOf("payersGreeting", "payersReconsent", "dpQuestions", "brushingConsistency", "oralCareContent",
                "twiceADayHabit"),
            adapter.cardTypes.map { it.name }
        )
    }

    @Test
    fun aNewPanelBetweenOthersIsReportedAsMovingTheCardsAfterIt() {
        val adapter = CardAdapter()
        adapter.add(PanelItem.GreetingPanel(), PanelItem.BrushingConsistencyPanel())
        val reported = mutableListOf<String>()
        // Records which notification each add sends, so a full-list change can be told apart from
        // a ranged insert.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reported.add("all") }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { reported.add("changed $positionStart") }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { reported.add("inserted $positionStart") }
        })

        // Between the two: the consistency panel moves down a slot, so a change of slot 1 alone would leave it unbound.
        adapter.add(PanelItem.DpQuestionPanel())
        assertEquals(listOf("all"), reported)
        // After the last: reported as inserted there.
        adapter.add(PanelItem.TwiceADayHabitPanel())
        // Twice-a-day habit comes after the other three in the home order, so it goes to slot 3,
        // the end of the list, and only that insert is reported.
        assertEquals(listOf("all", "inserted 3"), reported)
        assertEquals(4, adapter.itemCount)
    }

    @Test
    fun aTaggedDpPanelIsRemovedOnlyUnderTheContentUidItWasAddedWith() {
        // The payer home removes its progress and completed panels by the uid it stored when adding them.
        val adapter = CardAdapter()
        adapter.add(PanelItem.GreetingPanel(), PanelItem.DpProgressPanel(tag = "uid-1"))

        // Neither a different tag nor a missing tag matches the stored panel, so both removals
        // leave the list unchanged.
        adapter.removeCardType(PanelItem.DpProgressPanel(tag = "uid-2"))
        adapter.removeCardType(PanelItem.DpProgressPanel())
        assertEquals(2, adapter.cardTypes.size)

        adapter.removeCardType(PanelItem.DpProgressPanel(tag = "uid-1"))
        // A newly built GreetingPanel equals the one that was added, so the comparison is by
        // value, not by identity.
        assertEquals(listOf<HomeCard>(PanelItem.GreetingPanel()), adapter.cardTypes)
    }

    @Test
    fun analyticsReportsTheContentUidOfDpPanelsAndTheNameOfOthers() {
        val tags = listOf(
            PanelItem.ConnectToothPanel(), PanelItem.DpCompletedStatePanel(tag = "uid-9"),
            PanelItem.DpProgressPanel(tag = null)
        ).map { (it as PayersCardType).navigationTagValue }
        // DP panels report their tag, even when it is null; other panels report their card name.
        assertEquals(listOf("connectToothbrush", "uid-9", null), tags)
    }
}

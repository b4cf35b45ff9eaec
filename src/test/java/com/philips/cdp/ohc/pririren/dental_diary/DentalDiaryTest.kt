/*
 * Drives the home screen's dental diary card through its Compose semantics with ComposeNodes, and
 * checks both what the card shows and what gets stored. diaryCard finds the card's ComposeView
 * inside the home RecyclerView, and momentsToday reads stored moments back through a latch. The
 * single test logs flossings and a rinse, switches tongue cleaning off in the routine picker, then
 * saves a manual brushing through its form and checks the repository. Each step waits with
 * HomeAppHost.await or idle, because the card's counts and the navigation change only after the
 * stored data and the fragments update.
 */
package com.philips.cdp.ohc.pririren.dental_diary

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.binding.HomeBinding
import app.home.cards.CardAdapter
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.ui.fragments.AddManualBrushingJetPackFragment
import com.philips.cdp.ohc.pririren.dental_diary.ui.fragments.SelectRoutineJetpackFragment
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.home.HomeFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** G3: the home screen's dental diary card tracks the routines the user chose and logs a manual brushing, flossings and a mouth rinse for today. */
@RunWith(AppHostRunner::class)
class DentalDiaryTest {

    @Before
    fun setUp() = HomeAppHost.onboardedUser()

    @After
    fun tearDown() = HomeAppHost.closeHome()

    /** The diary card's Compose content, scrolled into the home list. */
    private fun diaryCard(home: HomeFragment): View {
        val list = HomeBinding.bind(home.requireView()).homeList
        val adapter = list.adapter as CardAdapter
        // Cards reach the adapter after home opens, so the dentalDiary type is awaited before its
        // position is looked up.
        assertTrue(HomeAppHost.await { adapter.cardTypes.any { it.name == "dentalDiary" } })
        val position = adapter.cardTypes.indexOfFirst { it.name == "dentalDiary" }
        // RecyclerView only holds view holders for laid-out positions, so the card is scrolled in
        // and awaited. The !! below fails if it never appears.
        list.scrollToPosition(position)
        HomeAppHost.await { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ComposeView>(R.id.compose_view_dental_diary)!!
    }

    private fun momentsToday(helper: MomentContainerHelper): List<Moment> {
        val read = CountDownLatch(1)
        var moments = emptyList<Moment>()
        // Only hour and minute are zeroed, so seconds and milliseconds keep their current values.
        // The 24-hour window starts that many seconds after midnight.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        // The callback's value is cast to a list, and any non-Moment entries are dropped. The
        // latch is released only after moments has been set.
        helper.getMomentInRange(UtilityAppContext.getApplicationCache().profile.id!!, { _, value ->
            moments = (value as? List<*>).orEmpty().filterIsInstance<Moment>(); read.countDown()
        }, HomeAppHost.context.contentResolver, today, today + 24 * 3600_000L)
        // If no callback arrives within 5 s, the empty list set above is returned.
        read.await(5, TimeUnit.SECONDS)
        return moments
    }

    @Test
    fun theCardLogsBrushingFlossingAndRinsingForToday() {
        val activity = HomeAppHost.openHome()
        val card = diaryCard(HomeAppHost.homeTab(activity) as HomeFragment)
        assertTrue(HomeAppHost.await { ComposeNodes.text(card, "FlossingHabitTrackerCount") == "0" })

        ComposeNodes.click(card, "FlossingHabitTrackerAddButton")
        assertTrue(HomeAppHost.await { ComposeNodes.text(card, "FlossingHabitTrackerCount") == "1" })
        ComposeNodes.click(card, "FlossingHabitTrackerAddButton")
        assertTrue(HomeAppHost.await { ComposeNodes.text(card, "FlossingHabitTrackerCount") == "2" })
        ComposeNodes.click(card, "MouthRinseHabitTrackerAddButton")
        assertTrue(HomeAppHost.await { ComposeNodes.text(card, "MouthRinseHabitTrackerCount") == "1" })
        val tasks = AppServices.getTaskHandler(HomeAppHost.context)
        // Two floss taps and one rinse tap must each have stored exactly one moment dated today.
        assertEquals(2, momentsToday(tasks.flossMomentContainerHelper).size)
        assertEquals(1, momentsToday(tasks.rinseMomentContainerHelper).size)

        // The user takes tongue cleaning off the routines the card tracks (all are on at first); the card keeps
        // counting what was logged.
        assertEquals("0", ComposeNodes.text(card, "TongueCleaningHabitTrackerCount"))
        // The Koin-held HomeNavigation's currentFragment tells which screen each tap opened.
        val navigation = GlobalContext.get().get<HomeNavigation>()
        ComposeNodes.click(card, "dentalDiarySelectRoutinesButton")
        HomeAppHost.idle()
        val routines = (navigation.currentFragment as SelectRoutineJetpackFragment).requireView()
        // The picker's Compose content appears after its fragment view does, so the test waits for
        // the save button before tapping a switch.
        HomeAppHost.await { ComposeNodes.tagged(routines, "selectRoutineButtonSave").isNotEmpty() }
        ComposeNodes.click(routines, "selectRoutineTongueCleaning")
        // On and off look apart: the switch's knob shows, at its end when on and at its start when off (laid out
        // first, as Compose lays out when it draws).
        fun knob(tag: String): Pair<Float, Int> {
            // Layout runs first, and the node is looked up again afterwards, so the bounds read
            // below are current. The returned pair is the knob's offset from the switch's left
            // edge and the knob's width.
            ComposeNodes.tagged(routines, tag)[0].root!!.measureAndLayoutForTest()
            val switch = ComposeNodes.tagged(routines, tag)[0]
            return switch.children.first().let { it.boundsInRoot.left - switch.boundsInRoot.left to it.size.width }
        }
        assertTrue(HomeAppHost.await { knob("selectRoutineFlossing").first > knob("selectRoutineTongueCleaning").first })
        // A positive width shows the knob was really laid out, so the comparison above is not
        // between two zero-size nodes.
        assertTrue(knob("selectRoutineTongueCleaning").second > 0)
        ComposeNodes.click(routines, "selectRoutineButtonSave")
        HomeAppHost.idle()
        assertTrue(navigation.currentFragment !is SelectRoutineJetpackFragment)
        // After saving, the tongue cleaning row leaves the card, while the counts logged earlier
        // stay as they were.
        assertTrue(HomeAppHost.await { ComposeNodes.tagged(card, "TongueCleaningHabitTrackerCount").isEmpty() })
        assertEquals("2", ComposeNodes.text(card, "FlossingHabitTrackerCount"))
        assertEquals("1", ComposeNodes.text(card, "MouthRinseHabitTrackerCount"))

        // Brushing opens the form: a manual toothbrush, two minutes, saved.
        ComposeNodes.click(card, "BrushingHabitTrackerAddButton")
        HomeAppHost.idle()
        val form = navigation.currentFragment as AddManualBrushingJetPackFragment
        val formView = form.requireView()
        // The form has six radio buttons; all of them must be composed before any is picked by
        // index.
        HomeAppHost.await { ComposeNodes.tagged(formView, "addManualBrushingRadioButton").size == 6 }
        assertEquals("Zalvoria toothbrush without the app", ComposeNodes.text(formView, "addManualBrushingOptionText", 1))
        // The form's model (the activity's) saves on the day that it has loaded, as a user sees it once it has today.
        val formModel = ViewModelProvider(activity)[DentalDiaryViewModel::class.java]
        // Saving before the model has today selected would store the brushing on another day.
        assertTrue(HomeAppHost.await { formModel.todaySelectedState.value })
        ComposeNodes.click(formView, "addManualBrushingRadioButton", 0)
        // Index 4 is the choice the test expects to be stored as a 120-second session.
        ComposeNodes.click(formView, "addManualBrushingRadioButton", 4)
        ComposeNodes.click(formView, "addManualBrushingButtonSave")
        HomeAppHost.idle()
        assertTrue(navigation.currentFragment !is AddManualBrushingJetPackFragment)

        assertTrue(HomeAppHost.await { ComposeNodes.text(card, "BrushingHabitTrackerCount") == "1" })
        val repo = GlobalContext.get().get<RegularUseDataRepo>()
        // Only sessions with purpose 3 are counted, so any other sessions of today do not change
        // the count of one.
        val manual = repo.getSessionsOn(Date())!!.filter { it.purpose == 3 }
        assertEquals(1, manual.size)
        assertEquals(120, manual[0].duration)
    }
}

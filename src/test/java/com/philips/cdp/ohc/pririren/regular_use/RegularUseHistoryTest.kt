/*
 * Drives the progress tab of the home screen and checks its week, day and month views against
 * brushing sessions stored through HomeAppHost. Each UI test stores its sessions first, opens
 * home, selects home tab 1, and takes the progress fragment from the activity's fragment manager
 * under tag "f1". It then reaches nested pages through page(), whose "f<position>" lookup returns
 * null until that page exists. Pages and lists fill after a tab or date is chosen, so each check
 * goes through HomeAppHost.await or HomeAppHost.idle rather than a single read. The last tests
 * work without the UI: they call RegularUseDataRepo from Koin's global context, or a lone
 * WeekRecyclerAdapter.
 */
package com.philips.cdp.ohc.pririren.regular_use

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import binding.HomeBaseBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.HomeAppHost
import com.philips.cdp.ohc.pririren.regular_use.month.MonthViewFragment
import com.philips.cdp.ohc.pririren.regular_use.month.weekViewPopOver.MonthWeekViewDialogFragment
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.regular_use.week.WeekParentFragment
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewFragment
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewModel
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.WeekRecyclerAdapter
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.WeekViewFragment
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeeklyElviVikModel
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.CountDownLatch

/** G2: the progress tab shows the stored sessions by week, by day and by month. */
@RunWith(AppHostRunner::class)
class RegularUseHistoryTest {
    /**
     * One hour in milliseconds (3600 s × 1000). Sessions are placed at fixed offsets from the
     * start of a day with it, for example start of yesterday + 8 × hour for 08:00.
     */
    private val hour = 3600_000L

    /**
     * Runs before every test, so each one starts from HomeAppHost.onboardedUser's state, and any
     * sessions a test stores come after it.
     */
    @Before
    fun setUp() = HomeAppHost.onboardedUser()

    /**
     * JUnit runs this after every test, including a failed one or one that never opened home.
     */
    @After
    fun tearDown() = HomeAppHost.closeHome()

    /**
     * Finds a pager page in this fragment's child manager by the tag "f" plus its position. It is
     * null until the page has been created, which is why callers wrap it in await.
     */
    private fun Fragment.page(position: Int) = childFragmentManager.findFragmentByTag("f$position")

    /**
     * Item count of the list's adapter, or 0 while none is attached, so an await on count() > 0
     * keeps waiting instead of failing on null.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    /**
     * Stores two sessions on one day and checks all three views pick them up: the week list, the
     * day page of that date, and the month list.
     */
    @Test
    fun theProgressTabShowsTheWeekDayAndMonthOfStoredSessions() {
        // Start of yesterday plus 8 h gives 08:00 yesterday. The second session at +12 h is 20:00,
        // so both fall on the same calendar day and the day view must show two.
        val yesterday = PririrenDateUtils.getStartOfDay(Date(System.currentTimeMillis() - 24 * hour)) + 8 * hour
        HomeAppHost.storeSession(yesterday)
        HomeAppHost.storeSession(yesterday + 12 * hour)

        val activity = HomeAppHost.openHome()
        // HomeBaseBinding is bound to the parent of the home tab layout to reach the tabs; index 1
        // is the progress tab.
        val tabs = HomeBaseBinding.bind(activity.findViewById<android.view.View>(R.id.tabLayout).parent as android.view.View)
        tabs.tabLayout.getTabAt(1)!!.select()
        HomeAppHost.idle()
        // The progress fragment is the second home page, so its tag is "f1".
        val progress = activity.supportFragmentManager.findFragmentByTag("f1") as RegularUseFragment
        // The pages lie under the title and the week/month tabs, not over them.
        progress.requireView().run { assertTrue(findViewById<View>(R.id.progressViewPager).top >= findViewById<View>(R.id.progressTabLayout).bottom) }

        // Week: this week's summaries, built from the stored sessions.
        val week = progress.page(0) as WeekParentFragment
        // Page 0 of the week parent must be the week view before its list is read; requireView
        // would fail on a page not yet created.
        assertTrue(HomeAppHost.await { week.page(0) is WeekViewFragment })
        val weekList = week.page(0)!!.requireView().findViewById<RecyclerView>(R.id.weeklyRecyclerView)
        // A non-empty list means the week summaries have been built from the stored sessions.
        assertTrue(HomeAppHost.await { weekList.count() > 0 })

        // Day: choosing yesterday shows its two sessions.
        week.weekViewModel.selectDate(Date(yesterday))
        // After the date is selected on the shared week view model, page 1 of the week pager is
        // expected to become the day view.
        assertTrue(HomeAppHost.await { week.page(1) is DayViewFragment })
        val day = week.page(1) as DayViewFragment
        // The day's rows come from the DayViewModel that Koin resolves for this fragment, and are
        // read as LiveData.
        val sessions = day.getViewModel<DayViewModel>().sessions
        assertTrue(HomeAppHost.await { sessions.value?.size == 2 })
        assertTrue(sessions.value!!.all { it.hasSession() })
        // Two distinct start times rule out one session listed twice.
        assertEquals(2, sessions.value!!.map { it.startTime }.distinct().size)

        // Month: the month tab shows the month's reports.
        progress.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.progressTabLayout).getTabAt(1)!!.select()
        // Month tab index 1 of the progress tab layout makes progress page 1 the month view.
        assertTrue(HomeAppHost.await { progress.page(1) is MonthViewFragment })
        val monthList = progress.page(1)!!.requireView().findViewById<RecyclerView>(R.id.recyclerMonthView)
        assertTrue(HomeAppHost.await { monthList.count() > 0 })
    }

    /** Week: a tap on a day shows its page whole, in the place of the week's, and the chosen day's name and number stand out from its disc. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTapOnADayShowsTheDayPageWhole() {
        val activity = HomeAppHost.openHome()
        HomeBaseBinding.bind(activity.findViewById<View>(R.id.tabLayout).parent as View).tabLayout.getTabAt(1)!!.select()
        HomeAppHost.idle()
        // Home page "f1" is the progress fragment, and its page 0 is the week parent.
        val week = (activity.supportFragmentManager.findFragmentByTag("f1") as RegularUseFragment).page(0) as WeekParentFragment
        assertTrue(HomeAppHost.await { week.page(0) is WeekViewFragment })
        // The week's first day is never after today, so it can be chosen.
        week.requireView().findViewById<RecyclerView>(R.id.datesRecyclerView).getChildAt(0).performClick()
        // isShown is true only when the day page and all its ancestors are visible and attached,
        // so a page hidden behind the week's does not pass.
        assertTrue(HomeAppHost.await { week.page(1)?.view?.isShown == true })
        // The first date cell is looked up again after the click instead of reusing a view from
        // before it.
        val chosen = week.requireView().findViewById<RecyclerView>(R.id.datesRecyclerView).getChildAt(0).findViewById<View>(R.id.parentContainer)
        // Only the cell's background is drawn into a bitmap of the cell's size, so the centre
        // pixel read below is the disc colour without the text on top.
        val disc = Bitmap.createBitmap(chosen.width, chosen.height, Bitmap.Config.ARGB_8888).also { chosen.background.draw(Canvas(it)) }
        val text = chosen.findViewById<TextView>(R.id.date).currentTextColor
        // The date and the day name share one colour, so a single contrast check covers both.
        assertEquals(text, chosen.findViewById<TextView>(R.id.day).currentTextColor)
        // Relative luminance of the text colour and of the disc's centre pixel, sorted so that
        // light ≥ dark whichever is brighter.
        val (light, dark) = listOf(Color.luminance(text), Color.luminance(disc.getPixel(chosen.width / 2, chosen.height / 2))).sortedDescending()
        // Contrast ratio (light + 0.05) / (dark + 0.05). For example, white text (1.0) on a disc
        // of luminance 0.18 gives 1.05 / 0.23 ≈ 4.57, just over 4.5.
        assertTrue("contrast ${(light + 0.05) / (dark + 0.05)}", (light + 0.05) / (dark + 0.05) >= 4.5)
        val pager = week.requireView().findViewById<View>(R.id.weekParentViewPager)
        val day = week.page(1)!!.requireView()
        // Equal width and equal left screen coordinate mean the day page takes the pager's whole
        // place, not a narrower or shifted one.
        assertEquals(pager.width, day.width)
        assertEquals(pager.locationOnScreen()[0], day.locationOnScreen()[0])
    }

    /** Week and month: the back arrow opens the week before (its sessions listed) and the month before, the forward arrow comes back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theArrowsOpenTheWeekAndMonthBeforeAndComeBack() {
        // A session seven days back at 08:00 always lies in the calendar week before this one.
        val lastWeek = PririrenDateUtils.getStartOfDay(Date(System.currentTimeMillis() - 7 * 24 * hour)) + 8 * hour
        HomeAppHost.storeSession(lastWeek)
        val activity = HomeAppHost.openHome()
        HomeBaseBinding.bind(activity.findViewById<View>(R.id.tabLayout).parent as View).tabLayout.getTabAt(1)!!.select()
        HomeAppHost.idle()
        val progress = activity.supportFragmentManager.findFragmentByTag("f1") as RegularUseFragment
        val week = progress.page(0) as WeekParentFragment
        assertTrue(HomeAppHost.await { week.page(0) is WeekViewFragment })
        val weekTitle = week.requireView().findViewById<TextView>(R.id.titleCalendar)
        // The current week's title is kept so the forward arrow can be checked against it.
        val thisWeek = weekTitle.text.toString()
        assertTrue(thisWeek.isNotEmpty())
        week.requireView().findViewById<View>(R.id.backCalendar).performClick()
        // The selected header's range is compared as milliseconds, both ends included, so a
        // session exactly on the start or end still counts.
        assertTrue(lastWeek in week.weekViewModel.selectedHeader.value!!.run { start.time..end.time })
        // Its brushing frequency counts the session.
        val frequency = { week.page(0)!!.requireView().allViews.filterIsInstance<TextView>().map { it.text.toString() }.firstOrNull { it.endsWith(" times") } }
        // The frequency text is the first TextView on the week page ending in " times". The check
        // waits until it exists and no longer reads "0 times", since it fills in after the back
        // arrow.
        assertTrue(HomeAppHost.await { frequency() != null && frequency() != "0 times" })
        week.requireView().findViewById<View>(R.id.forwardCalendar).performClick()
        assertEquals(thisWeek, weekTitle.text.toString())

        progress.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.progressTabLayout).getTabAt(1)!!.select()
        assertTrue(HomeAppHost.await { progress.page(1) is MonthViewFragment })
        val month = progress.page(1)!!.requireView()
        val monthTitle = month.findViewById<TextView>(R.id.titleCalendar)
        // The month title can be empty right after the page appears, so its first value is taken
        // only once it is filled.
        assertTrue(HomeAppHost.await { monthTitle.text.isNotEmpty() })
        val thisMonth = monthTitle.text.toString()
        month.findViewById<View>(R.id.backCalendar).performClick()
        // The back arrow must change the title and the forward arrow must restore the exact same
        // text.
        assertNotEquals(thisMonth, monthTitle.text.toString())
        month.findViewById<View>(R.id.forwardCalendar).performClick()
        assertEquals(thisMonth, monthTitle.text.toString())
    }

    /**
     * Screen x and y of the view's top-left corner, read into a fresh array on each call.
     */
    private fun View.locationOnScreen() = IntArray(2).also { getLocationOnScreen(it) }

    /** Month: the week view of the first week bar with sessions. */
    private fun openTheMonthsWeekView(): MonthWeekViewDialogFragment {
        // Stores a session 150 s ago, but never before today's start. Just after midnight, now −
        // 150 s would be yesterday, so the start of today is used and the session stays in the
        // current month.
        HomeAppHost.storeSession(maxOf(PririrenDateUtils.getStartOfDay(Date()), System.currentTimeMillis() - 150_000))
        val activity = HomeAppHost.openHome()
        HomeBaseBinding.bind(activity.findViewById<View>(R.id.tabLayout).parent as View).tabLayout.getTabAt(1)!!.select()
        HomeAppHost.idle()
        val progress = activity.supportFragmentManager.findFragmentByTag("f1") as RegularUseFragment
        progress.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.progressTabLayout).getTabAt(1)!!.select()
        assertTrue(HomeAppHost.await { progress.page(1) is MonthViewFragment })
        val month = progress.page(1) as MonthViewFragment
        // Only txtValue views that have a click listener count as tappable bars; the first one
        // found in the month's view tree is used.
        fun bar() = month.requireView().allViews.firstOrNull { it.id == R.id.txtValue && it.hasOnClickListeners() }
        // The user scrolls the month down to its bars.
        val monthList = month.requireView().findViewById<RecyclerView>(R.id.recyclerMonthView)
        // The month list is scrolled 50 px on each check until a bar exists, since the list
        // creates only the rows in view.
        assertTrue(HomeAppHost.await { monthList.scrollBy(0, 50); bar() != null })
        val bar = bar()!!
        // A bar of zero size would still take performClick but could not be tapped by a user.
        assertTrue(bar.width > 0 && bar.height > 0)
        bar.performClick()
        assertTrue(HomeAppHost.await { month.childFragmentManager.fragments.any { it is MonthWeekViewDialogFragment } })
        // The dialog is added to the month fragment's child manager, and single() fails if more
        // than one was opened.
        return month.childFragmentManager.fragments.filterIsInstance<MonthWeekViewDialogFragment>().single()
    }

    /** Month: a tap on the bar of a week with sessions opens that week's view, drawn opaque, whose close control closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aWeekBarOfTheMonthOpensTheWeekViewWhichItsCloseControlCloses() {
        val weekView = openTheMonthsWeekView()
        // The cast fails unless the background is a ColorDrawable, and alpha 255 is fully opaque.
        assertEquals(255, (weekView.requireView().background as ColorDrawable).alpha)
        val close = weekView.requireView().findViewById<android.widget.ImageView>(R.id.imgClose)
        assertTrue(close.drawable != null && close.width > 0)
        close.performClick()
        // Dismissal finishes only after the main looper runs, so isAdded is checked after idle.
        HomeAppHost.idle()
        assertFalse(weekView.isAdded)
    }

    /** Month: after a rotation the system builds the week view again, with the week it showed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theMonthsWeekViewRecreatedByTheSystemShowsItsWeek() {
        val weekView = openTheMonthsWeekView()
        val header = weekView.requireView().findViewById<TextView>(R.id.txtHeader).text.toString()
        assertTrue(header.isNotEmpty())
        val manager = weekView.parentFragmentManager
        // Mimics the system rebuilding the dialog. It is created through the manager's fragment
        // factory from its class name, with only the old arguments handed over, so the header must
        // come from those arguments.
        val restored = manager.fragmentFactory.instantiate(weekView.requireActivity().classLoader, MonthWeekViewDialogFragment::class.java.name) as MonthWeekViewDialogFragment
        restored.arguments = weekView.arguments
        // The old dialog is dismissed before the new one is shown, so only one is in the manager
        // when the header is read.
        weekView.dismissNow()
        restored.showNow(manager, null)
        assertEquals(header, restored.requireView().findViewById<TextView>(R.id.txtHeader).text.toString())
    }

    /** Week: the brush-head row, added after the week's sessions, is reported to the list as inserted. */
    @Test
    fun theBrushHeadRowFirstAddedToTheWeekIsAnInsertion() {
        val adapter = WeekRecyclerAdapter()
        val notified = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { notified += "inserted $positionStart" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { notified += "changed $positionStart" }
        })
        // Starts from an empty week. The first updateElviVikModel must insert row 0 and the second
        // must change it. An item count of 1 shows that the second call did not add another row.
        adapter.replaceItems(emptyList())
        adapter.updateElviVikModel(WeeklyElviVikModel(0, 10, 0.5f))
        adapter.updateElviVikModel(WeeklyElviVikModel(0, 9, 0.55f))
        assertEquals(listOf("inserted 0", "changed 0"), notified)
        assertEquals(1, adapter.itemCount)
    }

    /** Month: the week view's chart shows all the week's days side by side within its width. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theMonthsWeekViewShowsTheWeeksDaysSideBySide() {
        val weekView = openTheMonthsWeekView()
        val days = weekView.requireView().allViews.first { it.id == R.id.session_days } as RecyclerView
        // Waits until there are several columns and every adapter item has a laid-out child, so
        // the checks below cover all the days.
        assertTrue(HomeAppHost.await { days.childCount > 1 && days.childCount == days.count() })
        val columns = (0 until days.childCount).map { days.getChildAt(it) }
        // One shared top means all columns sit in a single row.
        assertEquals(1, columns.map { it.top }.distinct().size)
        // Each column starts at or after the previous column's right edge, and the last one ends
        // within the dialog's width.
        assertTrue(columns.zipWithNext().all { (a, b) -> b.left >= a.right } && columns.last().right <= weekView.requireView().width)
    }

    /** A refresh asked for while a fetch reads the database (as a saved manual brushing asks) lets both answer, and later fetches too. */
    @Test
    fun aRefreshDuringAFetchLetsBothAnswer() {
        // The same repository instance the app resolves from Koin.
        val repo = GlobalContext.get().get<RegularUseDataRepo>()
        var first: Any? = null
        // A first fetch is awaited so the repository has answered once before the contended case
        // begins.
        repo.fetchSessions2(Date(), Date()) { first = it }
        assertTrue(HomeAppHost.await { first != null })
        var refreshed = false
        repo.addListener { refreshed = true }
        // The database thread is held while both ask, so that neither is answered before the other has asked.
        val held = CountDownLatch(1)
        // Queues a read on the task handler whose callback blocks on the latch, so later database
        // work waits until countDown.
        AppServices.getTaskHandler(HomeAppHost.context).flossMomentContainerHelper.getMomentInRange(
            UtilityAppContext.getApplicationCache().profile.id, { _, _ -> held.await() }, HomeAppHost.context.contentResolver, 0, 1)
        var fetched: Any? = null
        // The repository is cleared before the fetch, so the fetch is issued against an emptied
        // repository.
        repo.clear()
        repo.fetchSessions2(Date(), Date()) { fetched = it }
        repo.refresh()
        HomeAppHost.idle()
        // Gives both requests 300 ms to be queued behind the held callback before it is released.
        Thread.sleep(300)
        held.countDown()
        assertTrue(HomeAppHost.await { fetched != null && refreshed })
        var later: Any? = null
        // A later fetch must still answer, so the contention must not leave the repository stuck.
        repo.fetchSessions2(Date(0), Date(0)) { later = it }
        assertTrue(HomeAppHost.await { later != null })
    }

    /** A day keeps at most four sessions; past four, a connected session takes a manual one's place. */
    @Test
    fun aDayKeepsFourSessionsPreferringConnectedOnes() {
        // Two days ago at 06:00. Six sessions follow: at +0 h and +6 h with purpose 3 (the purpose
        // filterOutManualSessions drops), and at +1, +2, +3 and +5 h with the default purpose.
        val start = PririrenDateUtils.getStartOfDay(Date(System.currentTimeMillis() - 2 * 24 * hour)) + 6 * hour
        HomeAppHost.storeSession(start, purpose = 3)
        (1..3).forEach { HomeAppHost.storeSession(start + it * hour) }
        HomeAppHost.storeSession(start + 5 * hour)
        HomeAppHost.storeSession(start + 6 * hour, purpose = 3)

        val repo = GlobalContext.get().get<RegularUseDataRepo>()
        // days is only a completion signal; the day is then read back through getSessionsOn.
        var days: TreeMap<String, ArrayList<com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary>>? = null
        repo.fetchSessions2(Date(start), Date(start)) { days = it }
        assertTrue(HomeAppHost.await { days != null })
        val day = repo.getSessionsOn(Date(start))!!
        assertEquals(4, day.size)
        assertTrue(day.none { it.purpose == 3 })
        // (1..5) without 4 gives offsets 1, 2, 3 and 5, exactly the four sessions that are not
        // purpose 3.
        assertEquals((1..5).filter { it != 4 }.map { start + it * hour }, day.map { it.brushingStartTime }.sorted())
    }
}

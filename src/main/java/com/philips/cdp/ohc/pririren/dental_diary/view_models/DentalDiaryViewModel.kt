/*
 * Backs a dental diary screen with week and month pages of daily oral-care data, and lets the user
 * add or remove manual brushing, flossing, tongue-cleaning and mouth-rinse entries for a selected
 * day. Init builds 25 week sections and 7 month sections, with index 0 the oldest, and fetches the
 * current pages. Every fetch runs a callback chain: brushing sessions from RegularUseDataRepo,
 * then floss moments, deleted brush heads, tongue-clean sessions and rinse moments, each step
 * adding to the same ManualData objects. Results leave through StateFlows and the sessions
 * SharedFlow, while selectedDayData, weekSessions and the fetched-page markers are mutable state
 * shared by these callbacks. Writes go through TaskHandler container helpers; on success they
 * update the local lists, emit new counts and ask DataCoreManager to upload.
 */
package com.philips.cdp.ohc.pririren.dental_diary.view_models

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.manualdata.ManualData
import com.philips.cdp.ohc.pririren.AppStatusObserver
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.dental_diary.ManualDataType
import com.philips.cdp.ohc.pririren.dental_diary.ui.fragments.AddManualBrushingJetPackFragment
import com.philips.cdp.ohc.pririren.dental_diary.ui.fragments.SelectRoutineJetpackFragment
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.insights.DayChangeBroadcastReceiver
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.regular_use.date_section_header.DateHeaderModel
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.regular_use.week.WeekParentViewModel
import com.philips.cdp.ohc.pririren.utils.SessionFactory
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.WeekDateHelper
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DentalDiaryViewModel(
    private val taskHandler: TaskHandler,
    private val homeNavigation: HomeNavigation,
    private val contentResolver: ContentResolver,
    private val dataCoreManager: DataCoreManager,
    private val applicationCache: ApplicationCache,
    internal val regularUseDataRepo: RegularUseDataRepo,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    appLifecycleObserver: AppStatusObserver,
    dayChangeBroadcastReceiver: DayChangeBroadcastReceiver
): WeekParentViewModel(sharedPreferencesHelper, appLifecycleObserver, dayChangeBroadcastReceiver) {


    /**
     * Local midnight of the current day, set by setupTodayAndWeekData during init;
     * todaySelectedState compares against it exactly.
     */
    lateinit var today: Calendar
    /**
     * Index of the shown week section; DEFAULT_DAY_LIMIT * 3 = 24 is the last of the 25 sections,
     * the newest week.
     */
    var viewPage = DEFAULT_DAY_LIMIT * 3
    /**
     * Index of the shown month section; 6 is the last of the 7 sections, the current month.
     */
    var monthPage = 6
        private set
    private var skipSwipeTracking = false // Suppresses tracking of the next month page change

    /**
     * Set to an object taken from weekSessions or the month map, so the in-place edits to its id
     * lists by the add and delete paths also show in those collections.
     */
    internal var selectedDayData: ManualData = ManualData()

    private var weekSections: List<DateHeaderModel> = emptyList()
    private var monthSections: List<DateHeaderModel> = emptyList()

    private val _weekTitle = MutableStateFlow("")
    val weekTitle: StateFlow<String> = _weekTitle.asStateFlow()

    private val _monthTitle = MutableStateFlow("")
    val monthTitle: StateFlow<String> = _monthTitle.asStateFlow()

    /**
     * Loaded days keyed by week section index; written by fetchSessionsForWeek and re-emitted
     * through _sessions as a toMap copy.
     */
    internal val weekSessions = HashMap<Int, List<ManualData>>()

    /**
     * Created without replay, so only collectors active at the moment of emission receive a week
     * update.
     */
    internal val _sessions = MutableSharedFlow<Map<Int, List<ManualData>>>()
    val sessions: SharedFlow<Map<Int, List<ManualData>>> = _sessions.asSharedFlow()

    /**
     * Month days grouped by WeekDateHelper.groupByWeek; later steps of the fetch chain edit the
     * contained ManualData objects without assigning a new map.
     */
    internal val _monthSessions = MutableStateFlow<Map<Int, List<ManualData>>>(emptyMap())
    val monthSessions: StateFlow<Map<Int, List<ManualData>>> = _monthSessions.asStateFlow()

    /**
     * Position of the selected day inside a week list, taken from dayOfWeek; -1 means
     * selectedTimestamp is used instead.
     */
    private var selectedPageIndex = 6
    internal var selectedTimestamp = WeekDateHelper.toCalendar(Calendar.getInstance()).timeInMillis

    private val _habits = MutableStateFlow<List<String>>(listOf())
    val habits: StateFlow<List<String>> = _habits.asStateFlow()

    private val _selectedDayData = MutableStateFlow(ManualData())
    val selectedDayData2: StateFlow<ManualData> = _selectedDayData.asStateFlow()

    /**
     * Seeded from an empty ManualData and refreshed in setDataForSelectedDay; _score likewise
     * carries connectedTongueCleanCount.
     */
    private val _totalCount = MutableStateFlow(selectedDayData.connectedBrushingCount)
    val totalCount: StateFlow<Int> = _totalCount.asStateFlow()

    private val _score = MutableStateFlow(selectedDayData.connectedTongueCleanCount)
    val score: StateFlow<Int> = _score.asStateFlow()

    /**
     * Each per-type counter holds the size of the matching list in selectedDayData and is
     * re-emitted after every add, delete or day change.
     */
    internal val brushingCount = MutableStateFlow(selectedDayData.manualBrushingSessions.size)
    val brushingCount2: StateFlow<Int> = brushingCount.asStateFlow()

    internal val flossCount = MutableStateFlow(selectedDayData.manualFlossingIds.size)
    val flossCount2: StateFlow<Int> = flossCount.asStateFlow()

    internal val tongueCount = MutableStateFlow(selectedDayData.manualTongueCleaningIds.size)
    val tongueCount2: StateFlow<Int> = tongueCount.asStateFlow()

    internal val rinseCount = MutableStateFlow(selectedDayData.manualMouthRinseIds.size)
    val rinseCount2: StateFlow<Int> = rinseCount.asStateFlow()

    /**
     * Holds the hour count computed by calculateHoursSinceLastSync.
     */
    private val routineCount = MutableStateFlow<Int>(0)
    val routineCount2: StateFlow<Int> = routineCount.asStateFlow()

    /**
     * Page last handed to a fetch, or -1. fetchWeekData and fetchMonthData skip a page equal to
     * it, and fetchMouthRinseSessions resets both markers to -1 when a chain finishes.
     */
    private var weekFetchedPage = -1
    private var monthFetchedPage = -1
    val todaySelectedState: MutableState<Boolean> = mutableStateOf(false)
    var loadingState: MutableState<Boolean> = mutableStateOf(false)
        private set
    /**
     * Routine selections keyed by timestamp, with names joined by "|"; updateRoutinesForDays
     * relies on the map iterating its keys in ascending order.
     */
    private var routines: Map<Long, String> = HashMap()

    /**
     * Builds the sections and starts the first fetches, then refetches whenever the repo signals a
     * change.
     */
    init {
        setupTodayAndWeekData()

        regularUseDataRepo.addListener {
            fetchWeekData()
            fetchMonthData()
            // While page 23 is shown, the newest week (page 24) is fetched too; fetchWeekData()
            // marks 23 first, so the call with 24 still passes the page guard.
            if(viewPage == (DEFAULT_DAY_LIMIT*3-1)) {
                fetchWeekData(DEFAULT_DAY_LIMIT*3)
            }
        }
    }

    /**
     * Steps back one week per iteration from the given calendar, which it mutates, and returns 25
     * sections ordered oldest first.
     */
    private fun createWeekSections(today: Calendar): ArrayList<DateHeaderModel> {
        val weeks = arrayListOf<DateHeaderModel>()
        repeat(DEFAULT_DAY_LIMIT*3 +1) {
            val weekRange : Pair<Long, Long>
            weekRange = WeekDateHelper.getLastWeekRangeMillis(today.timeInMillis)
            val weekStart = Date(weekRange.first)
            val weekEnd = Date(weekRange.second)
            val title = WeekDateHelper.formatRange(weekStart, weekEnd)
            weeks.add(
                DateHeaderModel(
                    title = title,
                    start = weekStart,
                    end = weekEnd
                )
            )
            today.add(Calendar.WEEK_OF_YEAR, -1)
        }

        // Reversed so that index 24 is the week of the starting date and index 0 the week 24 steps
        // earlier.
        return arrayListOf(*weeks.reversed().toTypedArray())
    }

    /**
     * Same pattern for months: 7 sections, oldest first, with index 6 holding the month of the
     * starting date; the calendar argument is mutated.
     */
    private fun createMonthSections(today: Calendar): ArrayList<DateHeaderModel> {
        val monthsTimeStamp = arrayListOf<DateHeaderModel>()

        repeat(7) {
            val monthRange = WeekDateHelper.getMonthRange(today.time)

            monthsTimeStamp.add(
                DateHeaderModel(
                    title = WeekDateHelper.getMonthName(
                        monthRange.first
                    ),
                    start = monthRange.first,
                    end = monthRange.second
                )
            )
            today.add(Calendar.MONTH, -1)
        }

        return arrayListOf(*monthsTimeStamp.reversed().toTypedArray())
    }

    /**
     * Returns the current day at 00:00:00.000 in the default time zone.
     */
    private fun setupToday(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * Returns true at most once per calendar day per key. When the stored timestamp for the key
     * falls on another day, it stores now and returns true; a second call on the same day returns
     * false.
     */
    private fun shouldTrackEngagement(lastEngagedEventKey: String): Boolean {
        val eventEngagementTracker = sharedPreferencesHelper.dynamicStreamPreference
        if (!WeekDateHelper.isSameDayOfYear(System.currentTimeMillis(), eventEngagementTracker.getLastEngagedEventTimestamp(lastEngagedEventKey))) {
            eventEngagementTracker.setLastEngagedEventTimestamp(lastEngagedEventKey, System.currentTimeMillis())
            return true
        }
        return false
    }

    /**
     * Stores a tongue-clean session dated at the selected day. The callback receives the new row's
     * Uri, and its trailing id is appended to the day's list before the count is emitted, the
     * month refetched and an upload requested.
     */
    internal fun createManualTongueCleanSession(context: Context) {
        val tongueCleanSession = SessionFactory.createTongueCleanSession(selectedDayData.dateTime, applicationCache.profile.id)
        taskHandler.sessionContainerHelper.storeSession(tongueCleanSession, { _: Int, value: Any? ->
            val uri = value as Uri
            selectedDayData.manualTongueCleaningIds.add(ContentUris.parseId(uri).toInt())
            viewModelScope.launch {
                tongueCount.emit(selectedDayData.manualTongueCleaningIds.size)
            }
            fetchMonthData()
            dataCoreManager.uploadIfReady()
        }, contentResolver, context)
    }

    /**
     * Emits the hours between the last handle sync and now into routineCount.
     */
    fun calculateHoursSinceLastSync() {
        viewModelScope.launch {
            routineCount.emit(
                PririrenDateUtils.getHoursBetween(
                    sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp(),
                    System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Brushing only re-emits, because storeBrushingSession has already appended the session. The
     * other types perform the insert themselves and emit from their callbacks.
     */
    fun incrementManualDataOfType(context: Context, manualDataType: ManualDataType) {
        viewModelScope.launch {
            when (manualDataType) {
                ManualDataType.Brushing -> {
                    brushingCount.emit(selectedDayData.manualBrushingSessions.size)
                    _sessions.emit(weekSessions.toMap())
                    fetchMonthData()
                }
                ManualDataType.Flossing -> insertMomentAndUpdateUI(context, manualDataType, flossCount, getManualDataList(manualDataType))
                ManualDataType.TongueCleaning -> createManualTongueCleanSession(context)
                ManualDataType.MouthRinse -> insertMomentAndUpdateUI(context, manualDataType, rinseCount, getManualDataList(manualDataType))
            }
        }
    }

    private fun showLoading() {
        this.loadingState.value = true
    }

    fun hideLoading() {
        this.loadingState.value = false
    }

    /**
     * Only flossing and mouth rinse can be removed here; brushing and tongue cleaning are ignored.
     */
    fun decrementManualDataOfType(manualDataType: ManualDataType) {
        viewModelScope.launch {
            when (manualDataType) {
                ManualDataType.Flossing -> deleteMomentAndUpdateUI(manualDataType, flossCount)
                ManualDataType.MouthRinse -> deleteMomentAndUpdateUI(manualDataType, rinseCount)
                else -> Unit
            }
        }
    }

    /**
     * Removes the newest entry. The store deletion starts asynchronously, while the id leaves the
     * local list at once. The list must be non-empty, since last() throws NoSuchElementException
     * otherwise.
     */
    internal suspend fun deleteMomentAndUpdateUI(manualDataType: ManualDataType, stateFlow: MutableStateFlow<Int>) {
        val manualDataList = getManualDataList(manualDataType)
        removeMomentById(manualDataType, manualDataList.last())
        manualDataList.remove(manualDataList.last())
        stateFlow.emit(manualDataList.size)
        _sessions.emit(weekSessions.toMap())
        fetchMonthData()
    }

    // Manual brushing sessions (purpose 3) as (id, start time) pairs
    internal fun getManualBrushingSessions(sessionsList: ArrayList<SessionDataWithSummary>?): List<Pair<Int, Long>> {
        // A null input yields an empty list.
        val manualSessions = mutableListOf<Pair<Int, Long>>()
        if (sessionsList != null) {
            sessionsList.filter { it.purpose == 3 }.forEach {
                manualSessions.add(Pair(it.primaryId.toInt(), it.brushingStartTime))
            }
        }
        return manualSessions
    }

    /**
     * brushingMetaData holds the source type, the duration in seconds and an (hour, minute) pair.
     * The start is the selected day at that hour and minute; for example, (7, 30) with 120 s gives
     * 07:30 on that day and an end 120000 ms later.
     */
    fun addManualBrushing(context: Context, brushingMetaData: Triple<String, Int, Pair<Int, Int>>) {
        val session = Session()
        session.brushingMode = ""
        session.bhSerialNumber = ""
        session.sourceType = brushingMetaData.first


        val brushTimeSec = brushingMetaData.second
        session.duration = brushTimeSec

        val cal = Calendar.getInstance()
        // Seconds are read before the calendar moves to the selected day, so they come from the
        // current time.
        val seconds = cal[Calendar.SECOND]

        cal.timeInMillis = selectedDayData.dateTime

        cal.set(Calendar.HOUR_OF_DAY, brushingMetaData.third.first)
        cal.set(Calendar.MINUTE, brushingMetaData.third.second)
        cal.set(Calendar.SECOND, seconds)

        session.startTime = cal.timeInMillis
        session.endTime = session.startTime + (brushTimeSec*1000)
        session.profileID = applicationCache.profile.id
        // Purpose 3 marks a manual session; getManualBrushingSessions and applySessionToDay test
        // for the same value.
        session.purpose = 3

        storeBrushingSession(
            context,
            session
        )
    }

    /**
     * On a successful store, appends (new id, start time) to the day's list and keeps it sorted by
     * start time. It then raises the loading flag, emits counts and refreshes the repo, which
     * fires the init listener and refetches. Finally it requests an upload and tracks the save.
     */
    private fun storeBrushingSession(
        context: Context,
        session: Session
    ) {
        taskHandler.sessionContainerHelper.storeSession(session, { _: Int, value: Any? ->
            val list = selectedDayData.manualBrushingSessions
            val uri = value as Uri
            list.add(ContentUris.parseId(uri).toInt() to session.startTime)
            val manualSessions = selectedDayData.manualBrushingSessions

            if (manualSessions.size > 1) {
                manualSessions.sortWith(TimestampComparator())
            }

            // The loading flag stays on until hideLoading is called.
            showLoading()
            incrementManualDataOfType(context, ManualDataType.Brushing)
            regularUseDataRepo.refresh()
            dataCoreManager.uploadIfReady()
            AnalyticsTracker.trackAction(
                "manualBrushingSaved"
            )
        }, contentResolver, context)
    }

    /**
     * Builds a floss or rinse moment timed on the selected day at the current hour and minute; for
     * example, at 14:05 now it gets that day at 14:05. Callers pass getManualDataList(type), so
     * the new id lands in the list the count flow reflects.
     */
    internal fun insertMomentAndUpdateUI(
        context: Context,
        type: ManualDataType,
        stateFlow: MutableStateFlow<Int>,
        manualDataList: MutableList<Int>
    ) {
        val flossMoment = Moment()
        flossMoment.profileId = applicationCache.profile.id
        val cal = Calendar.getInstance()
        val hours = cal[Calendar.HOUR_OF_DAY]
        val min = cal.get(Calendar.MINUTE)
        cal.timeInMillis = selectedDayData.dateTime
        cal.set(Calendar.HOUR_OF_DAY, hours)
        cal.set(Calendar.MINUTE, min)

        flossMoment.timeStamp = cal.timeInMillis

        // Only flossing and mouth rinse map to a helper; for any other type the call is skipped
        // and nothing is stored.
        val containerHelper = getMomentContainerHelper(type)
        containerHelper?.insertMoment(flossMoment,{ _: Int, value: Any? ->
            manualDataList.add(ContentUris.parseId(value as Uri).toInt())
            viewModelScope.launch {
                stateFlow.emit(manualDataList.size)
                _sessions.emit(weekSessions.toMap())
            }
            fetchMonthData()
            dataCoreManager.uploadIfReady()
        }, contentResolver, context)
    }

    /**
     * Returns null for brushing and tongue cleaning.
     */
    private fun getMomentContainerHelper(type: ManualDataType): MomentContainerHelper? {
        return when (type) {
            ManualDataType.Flossing -> taskHandler.flossMomentContainerHelper
            ManualDataType.MouthRinse -> taskHandler.rinseMomentContainerHelper
            else -> null
        }
    }

    /**
     * Looks up the moment by id. If it has a guid, it is deactivated and an upload is requested;
     * without a guid the row is deleted outright. Only flossing or mouth rinse may be passed,
     * since other types make the !! throw.
     */
    private fun removeMomentById(type: ManualDataType, id: Int) {
        val containerHelper = getMomentContainerHelper(type)!!

        containerHelper.getMomentByMomentId(applicationCache.profile.id, id, { _: Int, value: Any? ->
            val momentList = (value as List<*>).filterIsInstance<Moment>()

            // An empty lookup result makes momentList[0] throw IndexOutOfBoundsException.
            val momentGuid = momentList[0].guid
            momentGuid?.let { guid ->
                containerHelper.deactivateMomentByMomentGUID(guid, { _: Int, _: Any? ->
                    dataCoreManager.uploadIfReady()
                }, contentResolver)
            } ?: run {
                containerHelper.deleteMomentByMomentId(id, { _: Int, _: Any? -> }, contentResolver)
            }
        }, contentResolver)
    }

    /**
     * Any type other than Flossing maps to the mouth-rinse list.
     */
    private fun getManualDataList(manualDataType: ManualDataType): MutableList<Int> {
        return when (manualDataType) {
            ManualDataType.Flossing -> selectedDayData.manualFlossingIds
            else -> selectedDayData.manualMouthRinseIds
        }
    }

    fun getManualCountFlow(manualDataType: ManualDataType): StateFlow<Int> {
        return when (manualDataType) {
            ManualDataType.Brushing -> brushingCount2
            ManualDataType.Flossing -> flossCount2
            ManualDataType.TongueCleaning -> tongueCount2
            ManualDataType.MouthRinse -> rinseCount2
        }
    }

    // Walks the days backwards and assigns each day the routines selected at or before it
    internal fun updateRoutinesForDays(days: List<ManualData>) {
        if (routines.isEmpty()) {
            return
        }
        // Example: routines {100: "a|b", 200: "c|"} and days at 50, 150 and 250. Key 200 gives day
        // 250 ["c"], key 100 gives day 150 ["a","b"], and day 50 keeps its habits.
        var index = days.lastIndex
        val iterator = routines.keys.reversed().iterator()
        while (iterator.hasNext() && index >= 0) {
            val routineTimestamp = iterator.next()
            // minus("") drops the first empty entry, such as the trailing one left by "c|".
            val dayRoutines = routines[routineTimestamp]?.split("|")?.minus("") ?: emptyList()
            while (index >= 0 && days[index].dateTime >= routineTimestamp) {
                days[index].habits = dayRoutines.toMutableList()
                index--
            }
        }
    }

    /**
     * Start of the oldest of the 25 week sections.
     */
    fun getFirstWeekStart(): Long = weekSections[0].start.time

    /**
     * True when the day's start lies between the oldest week section's start and today's midnight,
     * so any day in the 25-week window up to today qualifies.
     */
    fun isDateInCurrentWeek(dateTime: Long): Boolean {
        val selectedCal = Calendar.getInstance().apply {
            timeInMillis = PririrenDateUtils.toStartOfDay(dateTime)
        }

        val daysInMillis = selectedCal.timeInMillis

        return daysInMillis in getFirstWeekStart()..today.timeInMillis
    }

    fun openAddManualBrushing() {
        homeNavigation.navigateTo(AddManualBrushingJetPackFragment())
    }

    fun openSelectRoutine() {
        homeNavigation.navigateTo(SelectRoutineJetpackFragment())
    }

    /**
     * When the page really changes, refetches the month directly, bypassing the fetchMonthData
     * guard; the title is emitted even for the same page. pageIndex must be within 0..6.
     */
    suspend fun onPageChanged(pageIndex: Int) {
        val monthSection = monthSections[pageIndex]

        if (monthPage != pageIndex) {
            monthPage = pageIndex
            fetchBrushingSessionsForMonth(
                Pair(
                    monthPage,
                    Pair(monthSection.start, monthSection.end)
                )
            )
            // skipNextSwipeTracking suppresses tracking for one page change only; the flag is
            // cleared afterwards.
            if (!skipSwipeTracking) {
                trackDiaryAction("diaryMonthSwiped")
            }
            skipSwipeTracking = false
        }
            _monthTitle.emit(monthSection.title)
    }


    /**
     * When the week is loaded, keeps the same weekday by position if selectedPageIndex is set, and
     * otherwise selects by selectedTimestamp. After selectDay the index is -1, so the chosen
     * timestamp wins.
     */
    fun setCurrentWeekRangeTitle(pageIndex: Int) {
        viewModelScope.launch {
            _weekTitle.emit(weekSections[pageIndex].title)
            val list = weekSessions[pageIndex]
            if (list != null) {
                val findDayData = findDayDataForTimestamp(
                    Triple(
                        true,
                        pageIndex,
                        if (selectedPageIndex > -1) list[selectedPageIndex].dateTime else selectedTimestamp
                    )
                )
                setDataForSelectedDay(findDayData)
            }
        }
    }

    /**
     * Tracks a week swipe only when landing on page 23, the week before the newest.
     */
    fun onWeekPageChanged(pageIndex: Int) {
        if(viewPage != pageIndex) {
            viewPage = pageIndex
            if(pageIndex == (DEFAULT_DAY_LIMIT*3-1)) {
                trackDiaryAction("diaryWeekSwiped")
            }
        }
    }

    fun skipNextSwipeTracking() {
        skipSwipeTracking = true
    }

    /**
     * Expects a non-empty map, because habits come from its last value and values.last() throws on
     * an empty map. Both pages are then refetched if their guards allow it.
     */
    suspend fun setRoutines(selectedRoutines: Map<Long, String>) {
        routines = selectedRoutines
        _habits.emit(selectedRoutines.values.last().split("|").minus(""))
        fetchWeekData()
        fetchMonthData()
    }

    /**
     * Rebuilds today and both section lists from the current time; each builder gets its own
     * calendar because it mutates it.
     */
    fun setupTodayAndWeekData() {
        today = setupToday()
        weekSections = createWeekSections(WeekDateHelper.toCalendar(Calendar.getInstance()))
        monthSections = createMonthSections(WeekDateHelper.toCalendar(Calendar.getInstance()))

        fetchWeekData()
        fetchMonthData()
        viewModelScope.launch {
            _monthTitle.emit(monthSections[monthPage].title)
        }
    }

    /**
     * Maps each action to its own once-per-day key; any other action, such as
     * dentalDiaryDateEngaged, shares the date-engaged key.
     */
    fun trackDiaryAction(action: String) {
        val lastEngagedEventKey = when (action) {
            "diaryMonthView" -> "dental_diary_month_view"
            "diaryMonthSwiped" -> "dental_diary_month_swiped"
            "diaryWeekSwiped" -> "dental_diary_week_swiped"
            "dentalDiaryEngaged" -> "dental_diary_engaged_timestamp"
            else -> "dental_diary_date_engaged_timestamp"
        }
        if (shouldTrackEngagement(lastEngagedEventKey)) {
            AnalyticsTracker.trackAction(action)
        }
    }

    /**
     * Selects the day at [dateTime], switching the week page first if the day
     * lies in another week.
     *
     * @param dateTime The timestamp (in milliseconds) of the date to be selected.
     */
    fun updateSelectedDay(dateTime: Long) {
        // newPage is -1 when dateTime lies outside the 25 weeks; viewPage then becomes -1 and the
        // weekSessions lookup finds nothing.
        viewModelScope.launch {
            val newPage = getPageIndexForDate(dateTime)

            if (viewPage == newPage) {
                val findDayData = findDayDataForTimestamp(Triple(true, viewPage, dateTime))
                setDataForSelectedDay(findDayData)
            } else {
                viewPage = newPage
                if (weekSessions[viewPage] != null) {
                    val findDayData = findDayDataForTimestamp(Triple(true, viewPage, dateTime))
                    setDataForSelectedDay(findDayData)
                }
            }
        }
        // Tracking runs immediately, outside the coroutine.
        trackDiaryAction("dentalDiaryDateEngaged")
    }

    /**
     * A null value leaves the selection unchanged. Otherwise the day is copied into every counter
     * flow, and todaySelectedState is true only when its dateTime equals today's midnight exactly.
     */
    internal suspend fun setDataForSelectedDay(newValue: ManualData?) {
        if(newValue == null) {
            return
        }
            selectedDayData = newValue
            selectedPageIndex = newValue.dayOfWeek
            _selectedDayData.value = newValue
            selectedTimestamp = newValue.dateTime
            _totalCount.emit(newValue.connectedBrushingCount)
            _score.emit(newValue.connectedTongueCleanCount)
            brushingCount.emit(newValue.manualBrushingSessions.size)
            flossCount.emit(newValue.manualFlossingIds.size)
            tongueCount.emit(newValue.manualTongueCleaningIds.size)
            rinseCount.emit(newValue.manualMouthRinseIds.size)
            todaySelectedState.value = selectedTimestamp == today.time.time
    }

    /**
     * Clearing selectedPageIndex makes the selection go by timestamp. setCurrentTab reads viewPage
     * after updateSelectedDay; on the main thread, viewModelScope's Main.immediate dispatcher has
     * already run the launched block up to the viewPage assignment.
     */
    fun selectDay(dateTime: Long, setCurrentTab: (Int)->Unit) {
        selectedPageIndex = -1
        selectedTimestamp = dateTime
        updateSelectedDay(dateTime)
        setCurrentTab(viewPage)
    }

    /**
     * The triple is (search week, week page, timestamp). With true it searches that week's list;
     * with false it searches every group of the month map. It returns the first day whose start of
     * day equals the timestamp's, or null.
     */
    internal fun findDayDataForTimestamp(triple: Triple<Boolean, Int, Long>): ManualData? {
        return if (triple.first) {
            val sessionList = weekSessions[triple.second]
            val day = PririrenDateUtils.toStartOfDay(triple.third)
            val find = sessionList?.find {
                val data = it.dateTime
                val dataDay = PririrenDateUtils.toStartOfDay(data)
                dataDay == day
            }
            find
        } else {
            val manualDataFromMonth = _monthSessions.value
            val day = PririrenDateUtils.toStartOfDay(triple.third)

            val find = manualDataFromMonth.values.firstNotNullOfOrNull { sessions ->
                sessions.find {
                    val data = it.dateTime
                    val dataDay = PririrenDateUtils.toStartOfDay(data)
                    dataDay == day
                }
            }
            find
        }
    }

    /**
     * Starts the month chain on coroutineDispatcher, unless this page was already handed off and
     * the earlier chain has not yet reset the marker.
     */
    internal fun fetchMonthData() {
        if (monthFetchedPage != monthPage) {
            monthFetchedPage = monthPage
            viewModelScope.launch(coroutineDispatcher) {
                val item = monthSections[monthPage]
                fetchBrushingSessionsForMonth(Pair(monthPage, Pair(item.start, item.end)))
            }
        }
    }

    /**
     * Same guard for weeks, defaulting to the shown page.
     */
    fun fetchWeekData(pageIndex: Int = viewPage) {
        if (weekFetchedPage != pageIndex) {
            weekFetchedPage = pageIndex
            viewModelScope.launch(coroutineDispatcher) {
                val currentWeek = weekSections[pageIndex]
                fetchSessionsForWeek(Pair(pageIndex, Pair(currentWeek.start, currentWeek.end)))
            }
        }
    }

    /**
     * Returns the first week section whose start..end range contains dateTime, or -1.
     */
    private fun getPageIndexForDate(dateTime: Long): Int {
        return weekSections.indexOfFirst { dateTime >= (it.start.time) && dateTime <= (it.end.time) }
    }

    /**
     * Returns the index of the month containing selectedTimestamp, or -1, since indexOf(null)
     * finds nothing.
     */
    fun getMonthIndexOfSelected(): Int {
        return monthSections.indexOf(monthSections.firstOrNull {
            PririrenDateUtils.toStartOfDay(it.start.time) <= selectedTimestamp && selectedTimestamp <= it.end.time
        })
    }

    /**
     * Stores the page's days in weekSessions, then continues the chain with week lookups (true).
     */
    private fun fetchSessionsForWeek(pair: Pair<Int, Pair<Date, Date>>) {
        fetchBrushingSessions(pair.second) { sessions ->
            weekSessions[pair.first] = sessions
            fetchFlossMoments(Triple(true, pair.first, pair.second))
        }
    }

    /**
     * Publishes the month days grouped by week, then continues the chain with month lookups
     * (false).
     */
    private fun fetchBrushingSessionsForMonth(pair: Pair<Int, Pair<Date, Date>>) {
        fetchBrushingSessions(pair.second) { sessions ->
            _monthSessions.value = WeekDateHelper.groupByWeek(sessions)
            fetchFlossMoments(Triple(false, pair.first, pair.second))
        }
    }

    /**
     * The lock covers only starting the repo request; onResult later runs from
     * FetchBrushingSessionsHandler with the filled list.
     */
    private fun fetchBrushingSessions(
        dates: Pair<Date, Date>,
        onResult: (List<ManualData>) -> Unit
    ) {
        synchronized(this) {
            val sessions = arrayListOf<ManualData>()

            regularUseDataRepo.fetchSessions2(dates.first, dates.second, FetchBrushingSessionsHandler(sessions, this) { onResult.invoke(it) })
        }
    }

    /**
     * Orders (id, start time) pairs by start time, ascending.
     */
    private class TimestampComparator : Comparator<Pair<Int, Long>> {
        override fun compare(o1: Pair<Int, Long>, o2: Pair<Int, Long>) : Int {
            val timeStamp1 = o1.second
            val timeStamp2 = o2.second
            return timeStamp1.compareTo(timeStamp2)
        }
    }

    /**
     * First step after brushing: adds each floss moment in the range to the day it falls on, at
     * most 4 ids per day, and drops moments with no matching day. It always continues to
     * setDeletedBrushHeads, even on a null result.
     */
    private fun fetchFlossMoments(pair: Triple<Boolean, Int, Pair<Date, Date>>) {
        val flossMomentContainerHelper = taskHandler.flossMomentContainerHelper
        val profileId: String = applicationCache.profile.id!!

        flossMomentContainerHelper.getMomentInRange(profileId, { _: Int, value: Any? ->
            if (value != null) {
                (value as List<*>).filterIsInstance<Moment>().forEach {
                    val findDayDataForTimestamp = findDayDataForTimestamp(Triple(pair.first, pair.second, it.timeStamp))
                    if(findDayDataForTimestamp != null && findDayDataForTimestamp.manualFlossingIds.size < 4) {
                        findDayDataForTimestamp.manualFlossingIds.add(it.id)
                    }
                }
            }
            setDeletedBrushHeads(pair)
        }, contentResolver, PririrenDateUtils.getStartOfDay(pair.third.first), PririrenDateUtils.getEndOfDay(pair.third.second))
    }

    /**
     * Last step: adds rinse ids with the same cap of 4, then resets both page markers so the next
     * fetch calls run. For a week chain it also re-emits weekSessions and reselects the day at
     * selectedTimestamp, so the counters show the merged data.
     */
    private fun fetchMouthRinseSessions(pair: Triple<Boolean, Int, Pair<Date, Date>>) {
        val rinseMomentContainerHelper = taskHandler.rinseMomentContainerHelper
        val profileId: String = applicationCache.profile.id!!

        rinseMomentContainerHelper.getMomentInRange(profileId, { _: Int, value: Any? ->
            if (value != null) {
                (value as List<*>).filterIsInstance<Moment>().forEach {
                    val findDayDataForTimestamp = findDayDataForTimestamp(Triple(pair.first, pair.second, it.timeStamp))
                    if(findDayDataForTimestamp != null && findDayDataForTimestamp.manualMouthRinseIds.size < 4) {
                        findDayDataForTimestamp.manualMouthRinseIds.add(it.id)
                    }
                }
            }
            weekFetchedPage = -1
            monthFetchedPage = -1
            viewModelScope.launch {
                if (pair.first) {
                    _sessions.emit(weekSessions.toMap())
                    setDataForSelectedDay(findDayDataForTimestamp(Triple(true, pair.second, selectedTimestamp)))
                }
            }
        }, contentResolver, PririrenDateUtils.getStartOfDay(pair.third.first), PririrenDateUtils.getEndOfDay(pair.third.second))
    }

    /**
     * Loads brush heads with DELETED status, treating a null result as none, and passes them to
     * the tongue-clean step.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setDeletedBrushHeads(pair: Triple<Boolean, Int, Pair<Date, Date>>) {
        val elviVikHelper = taskHandler.elviVikContainerHelper
        val profileId: String = applicationCache.profile.id!!
        elviVikHelper.getBHsBasedOnStatus(
            profileId, PririrenConstants.BRUSH_HEAD_STATUS.DELETED, { _: Int, value: Any? ->
                val deletedElviVikSerial = if(value != null) value as List<ElviVik> else emptyList()
                fetchTongueCleanSessions(deletedElviVikSerial, pair)
            }, contentResolver
        )
    }

    /**
     * Drops sessions whose bhSerialNumber matches a deleted brush head's serial, applies the rest
     * to their days and always continues to the rinse step.
     */
    private fun fetchTongueCleanSessions(
        deletedElviVikSerial: List<ElviVik>,
        pair: Triple<Boolean, Int, Pair<Date, Date>>
    ) {
        val sessionContainerHelper = taskHandler.sessionContainerHelper
        sessionContainerHelper.getTongueCleanSessionsByWithinTimeStamp(
            PririrenDateUtils.getStartOfDay(pair.third.first),
            PririrenDateUtils.getEndOfDay(pair.third.second),
            { _: Int, value: Any? ->
                if (value != null) {
                    val activeSessions = (value as List<*>).filterIsInstance<Session>().filter {
                        deletedElviVikSerial.none { deletedSerial ->
                            deletedSerial.serialNumber == it.bhSerialNumber
                        }
                    }
                    activeSessions.forEach { session ->
                        val findDayDataForTimestamp = findDayDataForTimestamp(Triple(pair.first, pair.second, session.startTime))
                        if (findDayDataForTimestamp != null) {
                            applySessionToDay(findDayDataForTimestamp, session)
                        }
                    }
                }
                fetchMouthRinseSessions(pair)
            }, contentResolver
        )
    }

    /**
     * Purpose 3 sessions become manual ids while connected plus manual stays below 4. With 3
     * connected and 0 manual, one id is added; a second is refused because 3 + 1 is not below 4.
     * Other sessions raise connectedTongueCleanCount up to 4.
     */
    private fun applySessionToDay(dayData: ManualData, session: Session) {
        if (session.purpose == 3) {
            if ((dayData.connectedTongueCleanCount + dayData.manualTongueCleaningIds.size) < 4) {
                dayData.manualTongueCleaningIds.add(session.id.toInt())
            }
        } else {
            if (dayData.connectedTongueCleanCount < 4) {
                dayData.connectedTongueCleanCount++
            }
        }
    }

    companion object {
        /**
         * Yields 3 * 8 = 24 as the newest week index and 25 week sections in total.
         */
        private const val DEFAULT_DAY_LIMIT = 8
    }
}

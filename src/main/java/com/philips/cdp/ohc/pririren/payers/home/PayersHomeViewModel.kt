/*
 * Backs the payers home screen with one LiveData per panel, filled by presenter calls launched in
 * viewModelScope. Construction registers a sync-time preference listener and a data-change
 * listener, starts a greeting fetch and adds three trackers to bcbsFormationTracker. A data
 * change, or a sync-time change on a new day, leads to registerAndExecuteRules. That method sets
 * PayersConfig.timestamp from the active insurance while it is still 0, then runs
 * bcbsFormationTracker.track(). Dismissing a card stores a collapsed time in its presenter, and
 * dismissNoDataSyncCard later clears the cards whose collapsed time falls on the current day.
 */
package com.philips.cdp.ohc.pririren.payers.home

import android.content.ContentResolver
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.BcbsFormationTracker
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.DpAppointmentTracker
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.GreetingPanelTracker
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.TwiceAdayTracker
import com.philips.cdp.ohc.pririren.payers.home.dp_panel.presenter.DpPanelPresenter
import com.philips.cdp.ohc.pririren.payers.home.greeting_panel.presenters.PayersGreetingPresenter
import com.philips.cdp.ohc.pririren.payers.home.oral_care.presenters.GaldaLioContentPanelPresenter
import com.philips.cdp.ohc.pririren.payers.home.presenters.TwiceHabitPresenter
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.insurance.Insurance
import com.philips.cdp.ohc.utility.datamodel.model.insurance.InsuranceContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.notification.PayersNotifier
import com.philips.cdp.ohc.pririren.payers.home.tagAction as tagActionAnalytics
import com.philips.cdp.ohc.pririren.payers.home.tagAnalyticsForActivePanels as tagAnalyticsForActivePanelsTracking
import com.philips.cdp.ohc.pririren.payers.home.tagDpCompleted as tagDpCompletedAnalytics
import card.CardWithImageDataModel
import content.GaldaLioItemModel
import greeting.PayersGreeting
import insurance.DateUtils2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payers.NoDataSyncPresenter
import toothbrush.card.ConnectToothbrushPresenter
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Presenters supply panel content, the trackers hold the state rules, and insuranceContainerHelper
 * with contentResolver provides the onboarding time used as the programme start.
 */
class PayersHomeViewModel(
    private val regularUseDataRepo: RegularUseDataRepo,
    private val payersGreetingPresenter: PayersGreetingPresenter,
    private val twiceHabitPresenter: TwiceHabitPresenter,
    private val galdaLioContentPresenter: GaldaLioContentPanelPresenter,
    private val bcbsFormationTracker: BcbsFormationTracker,
    val dpPanelPresenter: DpPanelPresenter,
    private val connectToothBrushPresenter: ConnectToothbrushPresenter,
    val noDataSyncPresenter: NoDataSyncPresenter,
    val twiceAdayTracker: TwiceAdayTracker,
    val dpAppointmentTracker: DpAppointmentTracker,
    val greetingPanelTracker: GreetingPanelTracker,
    val insuranceContainerHelper: InsuranceContainerHelper,
    val contentResolver: ContentResolver,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val coroutineDefaultDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    val greetingLiveData = MutableLiveData<PayersGreeting>()
    val twiceHabitLiveData = MutableLiveData<CardWithImageDataModel>()
    val galdaLioLiveData = MutableLiveData<GaldaLioItemModel?>()
    val connectToothBrushLiveData = MutableLiveData<CardDetail?>()
    val noDataSyncLiveData = MutableLiveData<CardDetail?>()
    val noDataSyncEnabledLiveData = MutableLiveData<Boolean?>()
    val connectToothBrushEnabledLiveData = MutableLiveData<Boolean?>()
    /**
     * Set only by getDpPanelActiveStatus, from the DP appointment tracker's current status.
     */
    val dpPanelStatusLiveData = MutableLiveData<DpPanelPresenter.PanelState>()
    /**
     * Posted as true from a background dispatcher 5000 ms after trackPanels is called, and never
     * set back to false here.
     */
    val panelsLoadingLiveData = MutableLiveData<Boolean?>()

    // -1 until the first data refresh, 0 after it
    private var lastSyncTime = -1L

    // Both registered in init and unregistered in onCleared, so a cleared view model is not kept.
    private val handleSyncTimeListener = SharedPreferencesHelper.PreferenceChangeListener { onSyncTimeChanged() }
    private val dataChangeListener = RegularUseDataRepo.DataChangeListener { onDataRefresh() }

    /**
     * updateCardsOnRefresh does nothing while bcbsFormationTracker has no trackers. A data change
     * only refreshes the cards once initBrushingConsistency has run.
     */
    init {
        registerHandleSyncListener()

        regularUseDataRepo.addListener(dataChangeListener)

        fetchGreetings(null)
        initBrushingConsistency()
    }

    private fun registerHandleSyncListener() {
        sharedPreferencesHelper.syncPreference.registerHandleSyncTimeChange(handleSyncTimeListener)
    }

    private fun initBrushingConsistency() {
        logD(PAYERS_LOG_TAG, "initBrushingConsistency: ")
        bcbsFormationTracker.addTracker(twiceAdayTracker)
        bcbsFormationTracker.addTracker(dpAppointmentTracker)
        bcbsFormationTracker.addTracker(greetingPanelTracker)
    }

    private fun initNoDataSync() {
        logD(PAYERS_LOG_TAG, "initNoDataSync: ")
        // Before the programme is more than one day old the enabled flags are left untouched, so
        // both cards keep their previous or unset state.
        if (!isNoDataSyncDue()) return
        val canShowNoDataSync = noDataSyncPresenter.canShowCard()
        val canShowConnectToothBrush = connectToothBrushPresenter.canShowConnectToothbrushCard()
        connectToothBrushEnabledLiveData.value = canShowConnectToothBrush
        noDataSyncEnabledLiveData.value = canShowNoDataSync
    }

    /**
     * Compares calendar dates derived from PayersConfig.timestamp and the current time. A
     * difference of 1 day gives false, and 2 or more gives true.
     */
    private fun isNoDataSyncDue(): Boolean {
        val programmeStartDate = PririrenDateUtils.formatIsoDate(PayersConfig.timestamp)
        val currentDate = PririrenDateUtils.formatIsoDate(System.currentTimeMillis())
        val diffInDays = DateUtils2.getDiffInDays(programmeStartDate, currentDate)
        return diffInDays > 1
    }

    /**
     * The sync card is collapsed on every change. While lastSyncTime is -1 or 0 it formats to a
     * date near the epoch, which is never today, so the first change always runs the rules. After
     * that, lastSyncTime holds the current time and later changes on the same day skip them.
     * lastSyncTime is updated right after the launch, not when the rules finish.
     */
    private fun onSyncTimeChanged() {
        noDataSyncPresenter.collapseSyncCard()
        val syncTimeDate = PririrenDateUtils.formatIsoDate(lastSyncTime)
        if (!DateUtils2.isDateToday(syncTimeDate)) {
            viewModelScope.launch {
                registerAndExecuteRules()
            }
            lastSyncTime = System.currentTimeMillis()
        }
    }

    /**
     * refresh only launches a coroutine, so the no-data-sync flag read below may still hold the
     * value from an earlier run. When sessions exist for today, both card contents are cleared so
     * the prompts disappear.
     */
    private fun updateCardsOnRefresh() {
        if (bcbsFormationTracker.trackers.isEmpty()) return
        refresh()
        if (!regularUseDataRepo.getSessionsOn(Date()).isNullOrEmpty() && noDataSyncEnabledLiveData.value == true) {
            connectToothBrushLiveData.value = null
            noDataSyncLiveData.value = null
        }
        // From the second refresh on this stores the current time, so onSyncTimeChanged skips the
        // rules for the rest of that day.
        lastSyncTime = if (lastSyncTime == -1L) 0 else System.currentTimeMillis()
    }

    /**
     * Turns the callback lookup into a suspend call. It resumes with the first insurance in the
     * response, or with null when the response is null or the list is empty. The lookup uses the
     * enabled configuration's program code, which is null when no configuration is enabled.
     */
    private suspend fun getActiveInsurance(): Insurance? {
        return suspendCancellableCoroutine { cont ->
            insuranceContainerHelper.getInsuranceByProgramCode(object : CallerDataCallback {
                override fun onContainerResponse(p0: Int, response: Any?) {
                    if (response != null) {
                        val insuranceList = response as ArrayList<Insurance?>
                        if (insuranceList.isNotEmpty()) {
                            logD(
                                PAYERS_LOG_TAG,
                                "getActiveInsurance ${(insuranceList[0] as Insurance).onboardedTimeStamp}"
                            )
                            cont.resume(insuranceList[0] as Insurance)
                            return
                        }
                    }
                    logD(PAYERS_LOG_TAG, "getActiveInsurance null ")
                    cont.resume(null)

                }
            }, contentResolver, PayersConfig.enabledConfiguration?.programCode)
        }
    }

    /**
     * postValue is used because the coroutine runs on coroutineDefaultDispatcher rather than the
     * main thread.
     */
    fun trackPanels() {
        viewModelScope.launch(coroutineDefaultDispatcher) {
            delay(5000)
            panelsLoadingLiveData.postValue(true)
        }
    }

    /**
     * A timestamp of 0 means the programme start is not set yet. Example: with no insurance the
     * start becomes now. With an insurance whose onboardedTimeStamp is 0, the first assignment
     * gives 0 and the second check replaces it with now. The rules of the first tracker in the
     * list are reset only during this first setup, before track() runs.
     */
    private suspend fun registerAndExecuteRules() {
        if (PayersConfig.timestamp == 0L) {
            PayersConfig.timestamp =
                getActiveInsurance()?.onboardedTimeStamp ?: System.currentTimeMillis()
            if (PayersConfig.timestamp == 0L) {
                PayersConfig.timestamp = System.currentTimeMillis()
            }
            logD(PAYERS_LOG_TAG, "refresh: called ${PayersConfig.timestamp}")
            bcbsFormationTracker.trackers[0].resetRules()
        }
        bcbsFormationTracker.track()
    }

    fun refresh() {
        logD(PAYERS_LOG_TAG, "refresh: called")
        viewModelScope.launch {
            registerAndExecuteRules()
            initNoDataSync()
        }
    }

    /**
     * updateIfEligible is attempted only while the twice-a-day tracker is in its Default state.
     */
    fun track2XInvited() {
        logD(PAYERS_LOG_TAG, "track2XInvited: ")
        viewModelScope.launch {
            if (twiceAdayTracker.statusLiveData.value?.userState is TwiceAdayTracker.TrackerState.Default) {
                twiceAdayTracker.updateIfEligible()
            }
        }
    }

    /**
     * Clears only the cards whose stored collapsed time is on the current day.
     * dismissConnectToothBrushCard and dismissNoDataSync store those times, so they have to run
     * before this call for it to hide anything.
     */
    fun dismissNoDataSyncCard() {
        logI(PAYERS_LOG_TAG, "dismissNoDataSyncCard: ")
        val connectBrushCollapsedTime = connectToothBrushPresenter.connectCardCollapsedTime
        val syncCardCollapsedTime = noDataSyncPresenter.getSyncCollapsedTime()
        if (PririrenDateUtils.isSameDay(connectBrushCollapsedTime)) {
            connectToothBrushLiveData.value = null
        }
        if (PririrenDateUtils.isSameDay(syncCardCollapsedTime)) {
            noDataSyncLiveData.value = null
        }
    }

    fun registerWeeklyReminder() {
        viewModelScope.launch {
            logD(PAYERS_LOG_TAG, "registerWeeklyReminder : ")
            PayersNotifier.registerWeeklyReminder()
        }
    }

    fun fetchConnectToothBrushContent() {
        viewModelScope.launch {
            // May set null, which the screen receives the same way as a dismissed card.
            connectToothBrushLiveData.value = connectToothBrushPresenter.fetchConnectCardDetail()
        }
    }

    fun fetchNoDataSyncContent() {
        viewModelScope.launch {
            noDataSyncLiveData.value = noDataSyncPresenter.fetchContent()
        }
    }

    /**
     * Only records the collapse time; the LiveData is cleared later by dismissNoDataSyncCard.
     */
    fun dismissConnectToothBrushCard() {
        connectToothBrushPresenter.setConnectCardCollapsedTime()
    }

    fun dismissNoDataSync() {
        noDataSyncPresenter.saveCollapsedTime()
    }

    private fun onDataRefresh() {
        PririrenLog.d(PAYERS_LOG_TAG, "onDataRefresh: DataRefreshCalled")
        updateCardsOnRefresh()
    }

    fun tagAction(uid: String, action: String) {
        viewModelScope.launch {
            tagActionAnalytics(uid, action)
        }
    }

    fun tagAnalyticsForActivePanels(panelsList: List<HomeCard>) {
        viewModelScope.launch {
            tagAnalyticsForActivePanelsTracking(panelsList)
        }
    }

    fun tagDpCompleted(status: String) {
        viewModelScope.launch {
            tagDpCompletedAnalytics(status)
        }
    }

    /**
     * If the DP tracker has no status yet, nothing is fetched and dpPanelStatusLiveData keeps its
     * old value.
     */
    fun getDpPanelActiveStatus() {
        logD(PAYERS_LOG_TAG, "getDpPanelActiveStatus : ")
        viewModelScope.launch {
            dpAppointmentTracker.statusLiveData.value?.let { uiState ->
                dpPanelStatusLiveData.value =
                    dpPanelPresenter.getDpPanel(uiState)
            }

        }

    }

    /**
     * Fetches the greeting details without a message id, unlike fetchGreetings, which init calls
     * with null.
     */
    fun fetchGreetingsLocal() {
        viewModelScope.launch() {
            logI(PAYERS_LOG_TAG, "fetchGreetingsLocal: ")
            greetingLiveData.value = payersGreetingPresenter.fetchGreetingDetails()
        }
    }

    fun fetchGreetings(messageId: GreetingPanelTracker.Message2?) {
        viewModelScope.launch {
            greetingLiveData.value = payersGreetingPresenter.fetchGreetingPanel(messageId)
        }
    }

    /**
     * The twice-habit card is cleared at once, before the launched steps change the tracker state.
     */
    fun enable2xUser() {
        logI(PAYERS_LOG_TAG, "enable2xUser: ")
        twiceHabitLiveData.value = null
        viewModelScope.launch {
            // Steps run in order on the main thread, where the trackers set their LiveData:
            // greeting, then the achieved state, then a sync of all trackers, then the greeting status.
            twiceAdayTracker.showGreeting()
            twiceAdayTracker.updateStatus(
                TwiceAdayTracker.TrackerState.User2XAchieved().state
            )
            bcbsFormationTracker.sync()
            greetingPanelTracker.getStatus()
        }
    }

    fun updateDpAppointmentStatus() {
        logD(PAYERS_LOG_TAG, "updateDpAppointmentStatus : ")
        viewModelScope.launch {
            dpAppointmentTracker.updateStatus(
                DpAppointmentTracker.DpAppointmentStatus.Completed().status
            )
        }
    }

    fun updateDpAppointmentResponseStatus() {
        logD(PAYERS_LOG_TAG, "updateDpAppointmentResponseStatus : ")
        viewModelScope.launch {
            dpAppointmentTracker.updateAnswers()
        }
    }

    /**
     * The content is fetched only in the User2XInvited state. In any other state, or when there is
     * no status yet, the card is cleared synchronously.
     */
    fun fetchTwiceHabitContent() {
        if (twiceAdayTracker.statusLiveData.value?.userState
            is TwiceAdayTracker.TrackerState.User2XInvited
        ) {
            viewModelScope.launch {
                twiceHabitLiveData.value = twiceHabitPresenter.fetchTwiceHabit()
            }
        } else {
            twiceHabitLiveData.value = null
        }

    }

    /**
     * When the panel should not show, the LiveData is set to null. When the fetched content is
     * null or has no items, the LiveData keeps its previous value. Otherwise the item at the
     * presenter's card number is published.
     */
    fun fetchGaldaLioContent() {
        viewModelScope.launch {
            if (!galdaLioContentPresenter.shouldShowContent()) {
                galdaLioLiveData.value = null
                return@launch
            }
            galdaLioContentPresenter.fetchGaldaLioContent()?.apply {
                with(oralCardContentItems) {
                    if (this.isNullOrEmpty()) return@launch
                    galdaLioLiveData.value =
                        this[galdaLioContentPresenter.getCardNum()]
                }
            }
        }
    }

    /**
     * Reads the "notificationType" extra. A null intent or a missing or empty extra leads to no
     * handling.
     */
    fun handleNotificationIntent(intent: Intent?) {
        val intentType = intent?.getStringExtra("notificationType")
        logI(PAYERS_LOG_TAG, "Pending Intent notification type : $intentType")
        if (!intentType.isNullOrEmpty()) {
            PayersNotifier.handleNotificationOpened(intent, intentType)
        }
    }

    /**
     * Removes the same listener instances added in init; both fields are vals, so the references
     * match.
     */
    override fun onCleared() {
        super.onCleared()
        sharedPreferencesHelper.syncPreference.unRegisterHandleSyncTimeChange(handleSyncTimeListener)
        regularUseDataRepo.removeListener(dataChangeListener)
    }

    companion object {
        private const val PAYERS_LOG_TAG = "PayersHomeFragmentViewModel"
    }
}

/*
 * Builds the home screen's state from injected presenters, use cases and preferences, and exposes
 * it to the fragment as LiveData: greetings, tutorials, Bucket 3 and Bucket 4 insight cards,
 * in-app notifications and session data. Construction registers the object on the event bus and
 * attaches a handle-sync-time preference listener, and onCleared undoes both, clears the Rx
 * subscriptions and detaches the Bucket 3 and Bucket 4 rule listeners. Insight cards arrive
 * through two InsightRulesManager listeners: Bucket 3 items go on to validation, while Bucket 4
 * card details are mapped into Bucket4ContentModel and routed to one of three LiveData by card
 * type. Notification state is handled only by requesting or removing NotificationPriority entries
 * on the NotificationController, driven by battery, handle state, network, firmware, login and DP
 * appointment checks. Each property whose name ends in 1 returns the same LiveData object as its
 * counterpart without the suffix.
 */
package com.philips.cdp.ohc.pririren.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.contentful.vault.Resource
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import eventbus.registerEventBus
import eventbus.unregisterEventBus
import eventbus.EventBusResponse
import insurance.getDiffInDaysLong
import com.philips.cdp.ohc.remoteconfig.CardProvider
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import io.reactivex.disposables.CompositeDisposable as Subscriptions
import app.categories.Category
import app.categories.ConditionalPosition
import app.models.Bucket3ContentModel
import app.models.Bucket4ContentModel
import app.models.GreetingViewDataModel
import app.network.NetworkConnectivityLiveData
import app.notifications.Message
import inappnotifications.NotificationController
import inappnotifications.NotificationFullScreenHelper
import jsonparser.HomeCategoryParser
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.config.ConfigFactory
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.contentful.models.InAppNotificationModel
import com.philips.cdp.ohc.pririren.contentful.models.PlainTextModel
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.home.presenters.Bucket2TutorialsPresenter
import com.philips.cdp.ohc.pririren.home.presenters.GreetingsPresenter
import com.philips.cdp.ohc.pririren.home.presenters.NotificationPresenter
import com.philips.cdp.ohc.pririren.home.presenters.PlainTextPresenter
import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket3RulesUseCase
import com.philips.cdp.ohc.pririren.home.rules_use_case.Bucket4RulesUseCase
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.insights.brushing.InsightRulesManager
import com.philips.cdp.ohc.pririren.insights.brushing.rules.PendingInsightExecutor
import com.philips.cdp.ohc.pririren.insights.constants.Bucket4CardType
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewData
import com.philips.cdp.ohc.pririren.regular_use.week.dayview.DayViewPresenter
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.DonutType
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.model.WeekViewModel2
import com.philips.cdp.ohc.pririren.regular_use.week.weekview.presenter.WeekViewPresenter
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.views.session.Battery.Power
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.SessionDataWithSummary
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Date

/**
 * All collaborators are injected; coroutineDispatcher is used only by
 * trackDynamicStreamContentIds, while the other asynchronous calls are handed viewModelScope.
 */
class HomeFragmentViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val greetingsPresenter: GreetingsPresenter,
    private val notificationPresenter: NotificationPresenter,
    private val bucket2TutorialsPresenter: Bucket2TutorialsPresenter,
    private val inAppNotificationManager: NotificationController,

    //WeekView
    private val dayViewPresenter: DayViewPresenter,
    private val weekViewPresenter: WeekViewPresenter,
    private val bucket3RulesUseCase: Bucket3RulesUseCase,
    private val bucket4RulesUseCase: Bucket4RulesUseCase,
    private val pendingInsightExecutor: PendingInsightExecutor,
    private val applicationCache: ApplicationCache,
    private val homeCategoryConfig: CardProvider,
    private val configFactory: ConfigFactory,

    private val productConfig: CategoryProductInfo,
    private val plainTextPresenter: PlainTextPresenter,
    private val coroutineDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    /**
     * Starts with no value, so the greetingsPresenter calls that receive greetingsLiveData.value
     * can be given null until a first greeting is posted.
     */
    val greetingsLiveData = MutableLiveData<GreetingViewDataModel>()
    /**
     * Starts with an empty Bucket3ContentModel, and fetchBucket3Insights resets it to an empty
     * model before the rules run again.
     */
    val headerCardLiveData =
        MutableLiveData(Bucket3ContentModel())
    /**
     * This LiveData and the next two each start with an empty model; only bucket4InsightListener
     * fills them, choosing one of the three by card type.
     */
    val defaultCardLiveData =
        MutableLiveData(Bucket4ContentModel())

    val donutCardLiveData = MutableLiveData(
        Bucket4ContentModel()
    )
    val otherCardLiveData = MutableLiveData(
        Bucket4ContentModel()
    )

    /**
     * Filled by the blocking-task observer attached in addInAppNotificationListener.
     */
    val inAppNotificationsLiveData = MutableLiveData<List<Message<*>>>()
    val contentHolder = NetworkConnectivityLiveData()
    /**
     * Set to false by onHandleStateChanged while the handle is charging or off; isLowBattery
     * requires it to be true before a low-battery notification is requested.
     */
    private var isHandleActive = true
    /**
     * Points at the presenter's own tutorials LiveData, so presenter updates appear here with no
     * copying; assigning another object to this var would detach it from the presenter.
     */
    var tutorialsLiveData = bucket2TutorialsPresenter.tutorials
    val debugToastLiveData = MutableLiveData<String>()
    val contentfulSyncLiveData = MutableLiveData<Boolean>()
    val preferredNameLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the Rx subscriptions created by fetchSessionsForDay; onCleared clears them.
     */
    private val subscriptions = Subscriptions()
    /**
     * Replaced by the result of each getHomeCategoryConfig call.
     */
    private var homeCategories: ArrayList<Category> = ArrayList()

    /**
     * Null until the content lookup in fetchDartCardContents returns.
     */
    var plainTextModel: PlainTextModel? = null

    /**
     * Acts only when the insight is a Bucket3ItemModel and insightFor is a Long; every other pair
     * is ignored.
     */
    private val bucket3InsightGenerationListener =
        InsightRulesManager.InsightListener { insight: Resource, insightFor: Any ->
            if (insight is Bucket3ItemModel && insightFor is Long) {
                // The validation outcome is reported to a
                // HomeFragmentViewModelBucket3InsightGenerationListener built from this view model
                // and the same timestamp.
                bucket3RulesUseCase.validateBucket3CardDetail(
                    insight,
                    insightFor,
                    HomeFragmentViewModelBucket3InsightGenerationListener(this, insightFor)
                )
                // The timestamp is stored in the same call, whatever outcome the validation later
                // reports to its callback.
                sharedPreferencesHelper.dynamicStreamPreference.setLatestBucket3InsightTimestamp(insightFor)
            }
        }

    /**
     * Whenever the insight is a CardDetail, insightFor must be a Bucket4CardType, because the as
     * cast throws ClassCastException for any other value.
     */
    private val bucket4InsightListener = InsightRulesManager.InsightListener { insight: Resource, insightFor: Any ->
        if (insight is CardDetail) {
            val card = insight
            val type = insightFor as Bucket4CardType
            // The card's shortDescription becomes the model's description; uid, media, title, body
            // and detailContents are copied across unchanged.
            val model = Bucket4ContentModel(
                uid = card.uid,
                media = card.media,
                title = card.title,
                description = card.shortDescription,
                body = card.body,
                bucket4CardType = type,
                detailContents = card.detailContents
            )
            // DEFAULT goes to defaultCardLiveData, DONUT to donutCardLiveData, and any other type
            // to otherCardLiveData; postValue lets the listener run on any thread, and only the
            // last value posted before the main thread applies it is kept.
            when (type) {
                Bucket4CardType.DEFAULT -> defaultCardLiveData.postValue(model)

                Bucket4CardType.DONUT -> donutCardLiveData.postValue(model)

                else -> {
                    otherCardLiveData.postValue(model)
                }
            }
        }
    }

    /**
     * Both registrations are reversed in onCleared.
     */
    init {
        registerEventBus(this)
        registerHandleSyncTimeChange()
    }

    /**
     * The first element of the pair is only logged; the decision comes from isLowBattery. For
     * example, (15, Power.LOW) with a cached device and an active handle requests LOW_BATTERY,
     * while the same pair while charging removes it.
     */
    fun onBatteryLevelChanged(batteryLevel: Pair<Int, Power>) {
        logI("HomeFragmentViewModel", "checkHandleState: " + batteryLevel.first.toString())
        if (isLowBattery(batteryLevel)) {
            inAppNotificationManager.requestNotification(NotificationPriority.LOW_BATTERY)
        } else {
            removeLowBatteryNotification()
        }
    }

    private fun removeLowBatteryNotification() {
        inAppNotificationManager.removeNotification(NotificationPriority.LOW_BATTERY)
    }

    /**
     * Example: with a stored reminder time T in milliseconds, DP_APPOINTMENT is requested once
     * currentTimeMillis exceeds T + 2,592,000,000 and is removed before then.
     */
    private fun updateDpAppointmentNotification() {
        // reminder time plus 30 days
        val dpTimestamp = sharedPreferencesHelper.generalPreference.dpReminderNotificationTime + 2592000000L
        logI("DP appointment next time: ", "${Date(dpTimestamp)}")
        if (System.currentTimeMillis() > dpTimestamp) {
            inAppNotificationManager.requestNotification(NotificationPriority.DP_APPOINTMENT)
        } else {
            inAppNotificationManager.removeNotification(NotificationPriority.DP_APPOINTMENT)
        }
    }

    /**
     * Called only when an update is required; FirmwareUpgradeNotifier decides between the
     * mandatory and the regular update notification.
     */
    private fun updateFirmwareUpdateNotification() {
        when {
            FirmwareUpgradeNotifier.isBelowMandatoryFirmware() -> {
                inAppNotificationManager.requestNotification(NotificationPriority.MANDATORY_FIRMWARE_AVAILABLE)
            }
            else -> {
                inAppNotificationManager.requestNotification(NotificationPriority.FIRMWARE_UPDATE_AVAILABLE)
            }
        }
    }

    /**
     * The listener instance passed here must be the same one registered during init.
     */
    private fun unregisterSyncTimeListener() {
        sharedPreferencesHelper.syncPreference.unRegisterHandleSyncTimeChange(preferenceChangeListener)
    }

    /**
     * Because it is lateinit and has no initializer, it keeps the value assigned during init even
     * though it is declared after the init block.
     */
    private lateinit var preferenceChangeListener: SharedPreferencesHelper.PreferenceChangeListener

    private fun registerHandleSyncTimeChange() {
        // On a handle sync time change, the presenter rebuilds the default greeting from the
        // current one, and postGreetings drops a null result.
        preferenceChangeListener = SharedPreferencesHelper.PreferenceChangeListener {
            greetingsPresenter.provideDefaultGreeting(greetingsLiveData.value) { greeting ->
                postGreetings(greeting)
            }
        }
        sharedPreferencesHelper.syncPreference.registerHandleSyncTimeChange(preferenceChangeListener)
    }

    /**
     * The cached greeting is posted through the greetingsLiveData1 alias, which is the same
     * LiveData as greetingsLiveData.
     */
    private fun fetchGreetingsLocal() {
        greetingsPresenter.deliverCachedGreeting(
            greetingsLiveData
        ) { greeting ->
            greetingsLiveData1.postValue(greeting)
        }
    }

    /**
     * Declared after the init block, so this initializer runs after init; it stays false until
     * setCompletionCardEnabled is called.
     */
    private var showCompletionCard = false

    fun setCompletionCardEnabled(isEnabled: Boolean) {
        showCompletionCard = isEnabled
    }

    /**
     * Only refreshes the logged-out notification.
     */
    private fun onboardingDone() {
        updateLoginStatusNotification()
    }

    fun setUnableToConnect(isConnected: Boolean) {
        updateUnableToConnectNotification(isConnected)
    }

    /**
     * Reuses postGreetings, so a null greeting from the presenter leaves the LiveData unchanged.
     */
    fun onHandleConnectionStatusChange() {
        greetingsPresenter.updateGreetingWithDefaults(
            greetingsLiveData.value,
            ::postGreetings
        )
    }

     fun updateNoNetworkNotification(hasNetwork: Boolean) {
        if (hasNetwork) {
            inAppNotificationManager.removeNotification(NotificationPriority.NO_NETWORK)
        } else {
            inAppNotificationManager.requestNotification(NotificationPriority.NO_NETWORK)
        }
    }

     /**
      * Refreshes the DP appointment notification, then the login notification, and then launches
      * content-id tracking with 500 ms as delayInMillis; the returned Job is not kept.
      */
     fun refreshHomeData() {
        updateDpAppointmentNotification()
        onboardingDone()
        trackDynamicStreamContentIds(500L)
    }

     fun refreshTutorials() {
        bucket2TutorialsPresenter.reload()
    }

    /**
     * Loads tutorials for the current locale into the presenter's LiveData that tutorialsLiveData
     * shares.
     */
    fun fetchTutorials() {
        bucket2TutorialsPresenter.fetchTutorials(viewModelScope, locale)
    }

    /**
     * Example: [A read, B unread] gives [B]. If all are read, or no value is set yet, and
     * showCompletionCard is true, it gives one TutorialModel with id "Bucket2_CompletionCard".
     * With the flag false, all-read gives an empty list and no value gives null.
     */
    internal fun getUnreadTutorials(): List<TutorialModel>? {
        val unreadTutorials = tutorialsLiveData.value?.filter {
            !it.isRead
        }
        return if (unreadTutorials.isNullOrEmpty() && showCompletionCard) {
            listOf(TutorialModel("Bucket2_CompletionCard"))
        } else {
            unreadTutorials
        }
    }

     /**
      * True only when all four preference checks are false.
      */
     fun isNewCustomer(): Boolean {
        return !PreferenceUtils.hasPairedHandle(sharedPreferencesHelper) &&
                !PreferenceUtils.hasSyncedSessions(sharedPreferencesHelper) &&
                !PreferenceUtils.isUserRegistered(sharedPreferencesHelper) &&
                !PreferenceUtils.hasCompletedOnboarding(sharedPreferencesHelper)
    }

    /**
     * Requires onboarding to be pending and no device model name stored.
     */
    fun shouldShowOnboarding(): Boolean {
        return PreferenceUtils.isOnboardingPending(sharedPreferencesHelper) &&
                sharedPreferencesHelper.onboardingPreference.deviceModelName.isEmpty()
    }

    val isDartOnboardingNeeded: Boolean
        get() = PreferenceUtils.isDartOnboardingPending(sharedPreferencesHelper)

    private fun updateUnableToConnectNotification(isConnected: Boolean) {
        if (isConnected) {
            inAppNotificationManager.removeNotification(NotificationPriority.UNABLE_TO_CONNECT_A12)
        } else {
            inAppNotificationManager.requestNotification(NotificationPriority.UNABLE_TO_CONNECT_A12)
        }
    }

    /**
     * All three conditions must hold, so a missing cached device or an inactive handle always
     * yields false.
     */
    private fun isLowBattery(batteryLevel: Pair<Int, Power>): Boolean {
        return (
                batteryLevel.second == Power.LOW
                        && applicationCache.device != null
                        && isHandleActive
                )
    }

    /**
     * Charge and Off mark the handle inactive and remove the low-battery notification. Any other
     * state marks it active without requesting the notification again; the next battery change
     * decides that.
     */
    fun onHandleStateChanged(handleState: HandleState) {
        logI("HomeFragmentViewModel", "checkHandleState hs: ${handleState.name}")
        when (handleState) {
            HandleState.Charge, HandleState.Off -> {
                isHandleActive = false
                removeLowBatteryNotification()
            }
            else -> isHandleActive = true
        }
    }

    /**
     * A stored value of -1 is skipped, so no analytics are sent for it; otherwise the whole days
     * up to now are sent as a string.
     */
    fun trackDaysSinceLastSync() {
        val lastHandleSyncTimeStamp = sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
        if (lastHandleSyncTimeStamp != -1L) {
            val daysSinceLastSync = PririrenDateUtils.getDaysUntil(
                lastHandleSyncTimeStamp,
                System.currentTimeMillis()
            ).toString()
            HomeAnalyticsTracker.sendData("daysSinceLastSync", daysSinceLastSync)
        }
    }

    /**
     * True unless PririrenDateUtils reports the first brushing timestamp as older than one month.
     */
    val hasNoBrushingToday: Boolean
        get() = !PririrenDateUtils.isOlderThanMonths(
            sharedPreferencesHelper.syncPreference.getFirstBrushingTimestamp(),
            1
        )

    /**
     * Read from the contentful preference on every access, so a locale change applies to the next
     * fetch.
     */
    private val locale: String
        get() {
            return sharedPreferencesHelper.contentfulPreference.localeForVaultDb
        }

    fun markTutorialRead(card: TutorialModel) {
        bucket2TutorialsPresenter.markCardRead(card)
    }

    fun resetTutorials() {
        bucket2TutorialsPresenter.markBucketComplete()
    }

    /**
     * Checks only the "dart" feature, so the list holds at most one entry; it returns null rather
     * than an empty list when nothing is stored, and toLong throws NumberFormatException if the
     * stored text is not numeric.
     */
    private val whatsNewTimestamps: List<Long>?
        get() {
            val whatsNewList = arrayListOf<Long>()
            sharedPreferencesHelper.dynamicStreamPreference.getWhatsNewFeatureTimeStamp("dart")?.let {
                val timeStamp = it.toLong()
                whatsNewList.add(timeStamp)
            }
            return if (whatsNewList.isEmpty()) null else whatsNewList
        }

    fun hasUnreadTutorials(): Boolean {
        return bucket2TutorialsPresenter.isBucketComplete()
    }

    val tutorialsLiveData1: MutableLiveData<List<TutorialModel>>
        get() = tutorialsLiveData

    val headerCardLiveData1: MutableLiveData<Bucket3ContentModel>
        get() = headerCardLiveData


    val defaultCardLiveData1: MutableLiveData<Bucket4ContentModel>
        get() = defaultCardLiveData

    /**
     * Delegates to weekViewPresenter in viewModelScope; onSuccess is called by the presenter with
     * the week's data.
     */
    fun fetchWeekSessions(
        startDate: Date,
        endDate: Date,
        type: List<DonutType>,
        onSuccess: (ArrayList<WeekViewModel2>) -> Unit
    ) {
        weekViewPresenter.getData(
            viewModelScope,
            startDate,
            endDate,
            type,
            onSuccess
        )
    }

    val donutCardLiveData1: MutableLiveData<Bucket4ContentModel>
        get() = donutCardLiveData

    val otherCardLiveData1: MutableLiveData<Bucket4ContentModel>
        get() = otherCardLiveData

    /**
     * Re-posts the cached greeting when the app returns to the foreground.
     */
    fun onAppForeground() {
        fetchGreetingsLocal()
    }

    fun dismissDartCard() {
        sharedPreferencesHelper.dartPreference.setDartCardDismissedFlag()
    }

    val debugToastLiveData1: MutableLiveData<String>
        get() = debugToastLiveData

    val greetingsLiveData1: MutableLiveData<GreetingViewDataModel>
        get() = greetingsLiveData

    /**
     * When no update is required, both the regular and the mandatory firmware notifications are
     * removed.
     */
    private fun updateFirmwareNotifications(firmwareUpdateRequired: Boolean) {
        if (firmwareUpdateRequired) {
            updateFirmwareUpdateNotification()
        } else {
            inAppNotificationManager.removeNotification(NotificationPriority.FIRMWARE_UPDATE_AVAILABLE)
            inAppNotificationManager.removeNotification(NotificationPriority.MANDATORY_FIRMWARE_AVAILABLE)
        }
    }

    /**
     * The config callback only writes the parsed category list to preferences; the returned list
     * comes from getWhatsNewCards and does not use the config passed to that callback.
     */
    fun getHomeCategoryConfig(): List<Category> {
        configFactory.getDynamicCategoryConfig(viewModelScope) { config: String? ->
            if (config != null) {
                sharedPreferencesHelper.dynamicStreamPreference.setHomeCategoryList(
                    HomeCategoryParser.parseCategoryList(config)
                )
            }
        }
        val hsTimeStamp = sharedPreferencesHelper.dynamicStreamPreference.homeScreenFirstLandingTimeStamp
        // diff is the number of days since the first landing on the home screen and b2ContentDiff
        // the number of days since the Bucket 2 content change; both go to getWhatsNewCards with
        // the dart what's-new timestamps.
        val diff = getDiffInDaysLong(
            PririrenDateUtils.parseTimestamp(hsTimeStamp),
            System.currentTimeMillis()
        )
        val contentChangeTimestamp = sharedPreferencesHelper.dynamicStreamPreference.bucket2ContentChangeTimestamp
        val b2ContentDiff = getDiffInDaysLong(
            PririrenDateUtils.parseTimestamp(contentChangeTimestamp),
            System.currentTimeMillis()
        )
        homeCategories = homeCategoryConfig.getWhatsNewCards(
            diff,
            whatsNewTimestamps, b2ContentDiff
        )
        return homeCategories
    }

    /**
     * The title is a fixed string resource; the description is looked up by a fixed content ID for
     * the current locale, and the callback also receives that content ID.
     */
    fun fetchDartCardContents(
        onDescriptionFetched: (titleResID: Int, description: String,
                               contentID:String) -> Unit) {

        val dartTitleResID = R.string.DART_NEW_USER_BH_REORDER
        val dartDescriptionContentID = "Dart_Signup_New_User_Content"

        plainTextPresenter.fetchPlainTextBasedOnContentID(
            scope = viewModelScope,
            contentID = dartDescriptionContentID,
            locale = locale,
        ) { plainTextModel ->
            this.plainTextModel = plainTextModel
            onDescriptionFetched(dartTitleResID, plainTextModel.description!!, dartDescriptionContentID)
        }
    }

    val inAppNotificationsLiveData1: MutableLiveData<List<Message<*>>>
        get() = inAppNotificationsLiveData

    /**
     * Each list from the controller's blocking-task observer is posted to
     * inAppNotificationsLiveData.
     */
    private fun addInAppNotificationListener() {
        inAppNotificationManager.observeBlockingTasks { notifications: List<Message<*>> ->
            inAppNotificationsLiveData1.postValue(notifications)
        }
    }

    /**
     * The observer is attached before the list is fetched, and disableAppointmentFullScreen is
     * applied to the fetched list before it is handed to the controller.
     */
    fun fetchInAppNotificationContent() {
        addInAppNotificationListener()
        notificationPresenter.fetchInAppNotificationList(
            viewModelScope,
            { list: List<InAppNotificationModel>? ->
                NotificationFullScreenHelper.disableAppointmentFullScreen(list)
                inAppNotificationManager.setNotifications(list)
            },
            locale
        )
    }

    /**
     * False when no device is cached; otherwise DartUtils decides from the device's model number.
     */
    private val isDartEnabledForDevice: Boolean
        get() {
            return applicationCache.device?.let {
                DartUtils.isHandleSupportedByDart(productConfig, it.modelNumber)
            } ?: false
        }

    /**
     * True only for a supported device whose card has not been dismissed and whose skill is not
     * enabled.
     */
    fun shouldShowDartCard(): Boolean {
        return if (isDartEnabledForDevice) {
            val dartPreference = sharedPreferencesHelper.dartPreference
            !dartPreference.hasDartCardBeenDismissed()
                    && !dartPreference.isAmazonDartSkillEnabled
        } else { false }
    }

    /**
     * The header is reset and the listener registered before the content is initialised, so
     * insights produced during initialisation reach bucket3InsightGenerationListener.
     */
    fun fetchBucket3Insights() {
        headerCardLiveData.postValue(Bucket3ContentModel())
        bucket3RulesUseCase.registerListener(bucket3InsightGenerationListener)
        bucket3RulesUseCase.initBucket3Content(viewModelScope)
    }

    fun clearPendingInsights() {
        pendingInsightExecutor.registerAppLifecycleObserver()
    }

    /**
     * As with Bucket 3, the listener is attached before the use case starts.
     */
    fun fetchBucket4Insights() {
        bucket4RulesUseCase.addListener(bucket4InsightListener)
        bucket4RulesUseCase.start(viewModelScope)
    }

    fun recordLastVisit() {
        sharedPreferencesHelper.dynamicStreamPreference.setLastVisitedTimeStamp(System.currentTimeMillis())
    }

    /**
     * A null result from getSessionsOn becomes an empty list, and manual sessions are removed. The
     * Boolean is CompositeDisposable.add's result: true when the subscription was added, false
     * when the composite is already disposed.
     */
    fun fetchSessionsForDay(date: Date,
        onSessionsFetched: (List<DayViewData>) -> Unit): Boolean {

        val sessions: List<SessionDataWithSummary> = dayViewPresenter
            .getSessionsOn(date).orEmpty()
            .filterNot { it.isManualSession() }
        return subscriptions.add(dayViewPresenter
            .getDayViewDataForSessions(viewModelScope, sessions).subscribe { dayViewData ->
                onSessionsFetched(dayViewData)
            }
        )
    }

    val onlineStoredSessionsCount: Int
        get() = sharedPreferencesHelper.syncPreference.getOnlineStoredSessionsCount()

    /**
     * Undoes the event bus and preference registrations from init, clears the day-view
     * subscriptions, and detaches both rule use cases.
     */
    override fun onCleared() {
        super.onCleared()
        unregisterEventBus(this)
        subscriptions.clear()
        bucket3RulesUseCase.removeRuleCallback()
        bucket3RulesUseCase.unregisterListener(bucket3InsightGenerationListener)
        bucket4RulesUseCase.stop()
        bucket4RulesUseCase.removeListener(bucket4InsightListener)
        unregisterSyncTimeListener()
    }

    /**
     * Forwards the covered-session count from the Bucket 4 use case to fetchCallback unchanged.
     */
    fun fetchSessionsForWeek(
        startDate: Date,
        endDate: Date,
        fetchCallback: (coveredSessionsCnt: Long) -> Unit
    ) {
        bucket4RulesUseCase.fetchSessionsForWeek(
            viewModelScope,
            startDate, endDate
        ) { coveredSessionsCnt ->
            fetchCallback(coveredSessionsCnt)
        }
    }

    /**
     * Runs on the main thread, so LiveData can be set through .value directly. DEBUG_TOAST expects
     * a String value, and any other key is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        when (response.key) {
            EventBusKey.CONTENTFUL_SYNC_COMPLETE -> contentfulSyncLiveData.value = true
            EventBusKey.DEBUG_TOAST -> debugToastLiveData.value = response.value as String
            EventBusKey.LOGIN_SUCCESS -> {
                fetchGreetingsLocal()
            }
            EventBusKey.PREFERRED_NAME_SET -> preferredNameLiveData.value = true
            else -> {
                logI("HomeFragmentViewModel", "onEventReceived: " + response.key)
            }
        }
    }

    val contentfulSyncLiveData1: MutableLiveData<Boolean>
        get() = contentfulSyncLiveData

    val contentHolder1: NetworkConnectivityLiveData
        get() = contentHolder

    /**
     * The fully qualified name calls the top-level function rather than this member, which an
     * unqualified call would resolve to. The Job runs in viewModelScope on coroutineDispatcher and
     * is cancelled when the view model is cleared.
     */
    fun trackDynamicStreamContentIds(delayInMillis: Long): Job {
        return viewModelScope.launch(context = coroutineDispatcher) {
            com.philips.cdp.ohc.pririren.home.trackDynamicStreamContentIds(delayInMillis, this@HomeFragmentViewModel)
        }

    }

    /**
     * Asks the provider for the default cards on every access.
     */
    val HomeCategoryItems: List<ConditionalPosition>
        get() = homeCategoryConfig.getDefaultCards()

    /**
     * Write-once per feature name: after setWhatsNewTimestamp("dart", 1000) and then ("dart",
     * 2000), the stored value stays "1000". It is stored as text, and whatsNewTimestamps parses it
     * back with toLong.
     */
    fun setWhatsNewTimestamp(whatsNewFeatureName: String, l: Long) {
        val dynamicStreamPreference = sharedPreferencesHelper.dynamicStreamPreference
        if (dynamicStreamPreference.getWhatsNewFeatureTimeStamp(whatsNewFeatureName) == null) {
            dynamicStreamPreference.setWhatsNewFeatureTimeStamp(whatsNewFeatureName, l.toString()
            )
        }
    }

    val preferredNameLiveData1: MutableLiveData<Boolean>
        get() = preferredNameLiveData

    fun getPreferences(): SharedPreferencesHelper {
        return sharedPreferencesHelper
    }

    fun getWhatsNewFeatureTimeStamp(whatsNewFeatureName: String): String? {
        return sharedPreferencesHelper.dynamicStreamPreference.getWhatsNewFeatureTimeStamp(whatsNewFeatureName)
    }

    /**
     * Fetches greetings for the current locale and posts each one through the greetingsLiveData1
     * alias.
     */
    fun fetchGreetings() {
        greetingsPresenter.fetchGreetings(
            viewModelScope,
            greetingsLiveData,
            { greeting ->
                greetingsLiveData1.postValue(greeting)
            }, locale)
    }

    /**
     * A null greeting is ignored, so the last posted greeting stays visible.
     */
    private fun postGreetings(it: GreetingViewDataModel?) {
        it?.let { greeting ->
            greetingsLiveData.postValue(greeting)
        }
    }

    /**
     * The notifications follow the argument rather than the stored flag. A true value is written
     * only when the flag is not already set, and false always clears it.
     */
    fun updateFirmwareStatus(firmwareUpdateRequired: Boolean) {
        if (firmwareUpdateRequired) {
            if (!sharedPreferencesHelper.firmwarePreference.isFirmwareUpdateRequired) {
                //once true, should not reset false
                sharedPreferencesHelper.firmwarePreference.isFirmwareUpdateRequired = true
            }
        } else {
            sharedPreferencesHelper.firmwarePreference.isFirmwareUpdateRequired = false
        }

        updateFirmwareNotifications(firmwareUpdateRequired)
    }

    /**
     * A logged-in user with a token removes CUSTOMER_LOGGED_OUT. Otherwise the notification is
     * requested and a "Logged out" analytics action is sent on every call.
     */
    private fun updateLoginStatusNotification() {
        if (PririrenUtils.isUserLoggedInWithToken()) {
            inAppNotificationManager.removeNotification(NotificationPriority.CUSTOMER_LOGGED_OUT)
        } else {
            inAppNotificationManager.requestNotification(NotificationPriority.CUSTOMER_LOGGED_OUT)
            AnalyticsTracker.trackAction(
                "sendData",
                "LoginStatus", "Logged out"
            )
        }
    }

    companion object
}

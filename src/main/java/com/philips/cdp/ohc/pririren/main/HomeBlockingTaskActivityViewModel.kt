/*
 * Decides which blocking screens the home screen must show and feeds them, in a fixed order, into
 * a BlockingTaskController queue whose contents are mirrored into notificationListLiveData. Each
 * handle method checks one condition and, when it holds, enqueues a task type with a lambda that
 * calls the BlockingTaskFragmentOps launcher. The conditions are login, app upgrade, consent,
 * version changes, account deletion, date-bounded notices and promotions. The launcher is captured
 * once by initializeIfRequired, so one of the two init entry points must run before any queued
 * lambda fires. The UI reports the task it is showing through setBlockingTaskInfo and closes it
 * through dismissPendingBlockingTaskInfo, which also removes it from the queue. The nested
 * callable classes wrap these steps so they can be handed to fragments and other components as
 * callbacks.
 */
package com.philips.cdp.ohc.pririren.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.blocking.BlockingTaskController
import app.blocking.BlockingTaskEvent
import app.blocking.BlockingTaskFragmentOps
import app.brushing.SessionManager2
import app.notifications.Message
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.remoteconfig.ConfigProvider
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.config.VersionConfig
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail
import com.philips.cdp.ohc.pririren.gdpr.consenthandlers.GdprLaunchHelper.isPersonalConsentRequired
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes
import com.philips.cdp.ohc.pririren.main.presenters.BrushingDataPurgePresenter
import com.philips.cdp.ohc.pririren.main.presenters.DataCoreUploadPresenter
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails
import com.philips.cdp.ohc.pririren.productconfigutil.Notifications
import com.philips.cdp.ohc.pririren.upgrade.MandatoryAppUpgrade
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.BlackFridayExpandedFragment
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.METSunsetExpandedFragment
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.RuleModelContainer
import com.philips.platform.pif.DataInterface.USR.enums.Error

class HomeBlockingTaskActivityViewModel(
    private val dbDataRepoPresenter: BrushingDataPurgePresenter,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val blockingTaskQueue: BlockingTaskController,
    private val versionConfig: VersionConfig,
    private val homeVentureActivityViewModel: HomeVentureActivityViewModel,
    private val mandatoryAppUpgrade: MandatoryAppUpgrade,
    private val sessionManager: SessionManager2,
    private val coCoManager: CoCoManager,
    private val dataCoreUploadPresenter: DataCoreUploadPresenter,
    private val zalvoriaConsentManager: ZalvoriaConsentManager,
    private val productConfig: CategoryProductInfo,
    private val promotionConfig: ConfigProvider,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val coroutineDefaultDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * Adapts a plain lambda to a named function type; each invocation runs the wrapped callback
     * once.
     */
    class PurgeDataCallback(private val dataPurgeFinishCb: () -> Unit): () -> Unit {
        override fun invoke() {
            this.dataPurgeFinishCb.invoke()
        }
    }

    /**
     * Looks up the card for the post-update notice and hands it to MetSunsetDetailHandler. Since
     * that handler takes a nullable CardDetail, the public overload of fetchContentIDForCard is
     * chosen, which reports a missing card as null.
     */
    class MetSunsetPromptStarter(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.fetchContentIDForCard("Important_Notice_MET_Post_Update", MetSunsetDetailHandler(
                model
            ))
        }
    }
    class MetSunsetDetailHandler(private val model: HomeBlockingTaskActivityViewModel) : (CardDetail?) -> Unit {

        /**
         * Opens the expanded notice only when a card was found; a null card opens nothing and
         * leaves the pending task as it was.
         */
        private fun showMETSunsetDetail(contentDetail: CardDetail?) {
            contentDetail?.let {
                model.blockingTaskLauncher.openBlockingTaskFragment(
                    METSunsetExpandedFragment.newInstance("Important_Notice_MET_Post_Update", "MET_POST_SUNSET", R.string.TXT_CONTINUE, MetSunsetDismiss(model)))
            }
        }

        override fun invoke(contentDetail: CardDetail?) {
            showMETSunsetDetail(contentDetail)
        }
    }

    /**
     * Used as the fragment's continue action, so closing the notice clears the pending task and
     * removes it from the queue.
     */
    class MetSunsetDismiss(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.dismissPendingBlockingTaskInfo()
        }
    }

    /**
     * Shows the dialog for the notice's own content id and feature, the same call handleMETSunset
     * queues for an active notice.
     */
    class MetSunsetDetailLauncher(
        private val model: HomeBlockingTaskActivityViewModel,
        private val notification: Notifications): () -> Unit {
        override fun invoke() {
            model.blockingTaskLauncher.showBlockingDialog(notification.contentID, notification.feature)
        }
    }

    class MandatoryUpgradeStarter(
        private val model: HomeBlockingTaskActivityViewModel,
        private val upgradeMessage: String
    ) : () -> Unit {
        override fun invoke() {
            model.blockingTaskLauncher.showBlockingMessage(upgradeMessage)
        }
    }

    /**
     * Discards the error without any action.
     */
    class DeleteAccountErrorIgnore : (Error) -> Unit {
        override fun invoke(error: Error) {
        }
    }

    /**
     * Logout failures are dropped, so DeleteAccountLogoutCallback does not run and the
     * ACCOUNT_DELETE_REQUESTED task stays queued.
     */
    class DeleteAccountLogoutErrorIgnore : (Error) -> Unit {
        override fun invoke(error: Error) {

        }
    }

    /**
     * Runs after a successful logout. It removes the deletion task by its enum ordinal, the same
     * id removeBlockingTask uses, and dismisses the message shown for it.
     */
    class DeleteAccountLogoutCallback(private val model: HomeBlockingTaskActivityViewModel):  () -> Unit {
        override fun invoke() {
            model.blockingTaskQueue.removeBlockingTask(BlockingTaskTypes.ACCOUNT_DELETE_REQUESTED.ordinal)
            model.blockingTaskLauncher.dismissBlockingMessage()

        }
    }

    class DeleteAccountLogoutRequest(private val model: HomeBlockingTaskActivityViewModel):  () -> Unit {
        override fun invoke() {

            // The local session is switched to the no-brushing state before the remote logout is
            // requested, so this happens even if the logout later fails.
            model.clearSessionData()
            model.coCoManager.plfPim.logOut(DeleteAccountLogoutCallback(model), DeleteAccountLogoutErrorIgnore())

        }
    }

    class VenturePendingTaskClearCallback(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.blockingTaskLauncher.clearBlockingState()
        }
    }

    /**
     * Passed to checkPostRegistration; when invoked it queues the VENTURE_DD_CO_NOTIFIED task,
     * whose launch action clears the launcher's blocking state.
     */
    class VenturePendingTaskRegistration(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.blockingTaskQueue.showBlockingTask(
                BlockingTaskTypes.VENTURE_DD_CO_NOTIFIED,
                VenturePendingTaskClearCallback(model))
        }
    }

    class BlackFridayDetailDismiss(private val model: HomeBlockingTaskActivityViewModel) : () -> Unit {
        override fun invoke() {
            model.dismissPendingBlockingTaskInfo()
        }
    }

    /**
     * Keeps the notification so the fragment is built from its data; the card only decides whether
     * anything opens.
     */
    class BlackFridayDetailHandler(
        private val model: HomeBlockingTaskActivityViewModel,
        private val notification: Notifications): (CardDetail?) -> Unit {
        private fun showBlackFridayDetail(contentDetail: CardDetail?) {
            contentDetail?.let {
                model.blockingTaskLauncher.openBlockingTaskFragment(
                    BlackFridayExpandedFragment.createFragment(notification, BlackFridayDetailDismiss(model)))
            }
        }

        override fun invoke(contentDetail: CardDetail?) {
            showBlackFridayDetail(contentDetail)
        }
    }


    /*
     * Fetch specific contentful details based on content Id
     * */
    fun fetchContentIDForCard(
        contentID: String,
        result: (CardDetail?) -> Unit) {
        // Runs on viewModelScope's own dispatcher, unlike the private overload, which switches to
        // coroutineDispatcher. Only the first card is used, and an empty result is reported as
        // null.
        viewModelScope.launch {
            val healthFeedSDKLoader = RuleModelContainer()
            val cardInfoForRuleId = healthFeedSDKLoader.fetchCardBasedOnRuleId(
                contentID,
                sharedPreferencesHelper.contentfulPreference.localeForVaultDb
            )
            if (cardInfoForRuleId.isNotEmpty()) {
                result(cardInfoForRuleId[0])
            } else {
                result(null)
            }
        }
    }


    /**
     * Written with postValue in initializeIfRequired, so observers get updates on the main thread
     * whatever thread the queue reports from.
     */
    val notificationListLiveData = MutableLiveData<List<Message<*>>>()
    /**
     * True only between construction and the end of initBlockingNotificationOnCocoInitComplete,
     * and only when the stored version code was migrated.
     */
    private var isAppUpgraded = false
    /**
     * Set once by initializeIfRequired; any task lambda that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blockingTaskLauncher: BlockingTaskFragmentOps
    /**
     * The task the UI reported as showing; null means none is pending.
     */
    private var pendingBlockingTaskInfo: BlockingTaskEvent? = null
    /**
     * Non-null while a tryAfterSomeTime delay is running, which turns further calls into no-ops.
     */
    private var tryAfterSomeTimeJob: Job? = null
    /**
     * Last map returned by versionConfig.fetchVersion, kept so storeAnsweredVersion can persist a
     * value after the user answers.
     */
    private var fetchedVersions = HashMap<String, Double?>()

    init {
        // Runs the migration once per view-model instance; every later read of the flag depends on
        // its result.
        isAppUpgraded = migrateDialogSeenPreferences()
    }

    private fun canShowConsentCenterOnAppUpgrade(): Boolean {
        // A null result from the consent manager counts as no pending consents and so keeps the
        // consent screen from being queued.
        val pendingConsentsInServer = zalvoriaConsentManager.getPendingConsentsForMigration()
        return isPersonalConsentRequired(sharedPreferencesHelper) && pendingConsentsInServer?.isNotEmpty() == true
    }

    private fun executeVenturePendingTask() {
        // The three checks run one after another on coroutineDispatcher. Only
        // checkPostRegistration gets a callback here, and that callback queues the venture task.
        viewModelScope.launch(coroutineDispatcher) {
            homeVentureActivityViewModel.checkPostRegistration(VenturePendingTaskRegistration(this@HomeBlockingTaskActivityViewModel))
            // Check Dental partner user sync.
            homeVentureActivityViewModel.checkDeltaDentalUserSync()
            homeVentureActivityViewModel.checkConsentsOnResume()
        }
    }

    /**
     * Switches to coroutineDispatcher for the lookup and calls result only when a first card
     * exists, so an empty lookup calls nothing.
     */
    private suspend fun fetchContentIDForCard(contentID: String, result: (CardDetail) -> Unit) {
        withContext(coroutineDispatcher) {
            RuleModelContainer().fetchCardBasedOnRuleId(contentID, sharedPreferencesHelper.contentfulPreference.localeForVaultDb).firstOrNull()?.let(result)
        }
    }

    private fun handleAllVersionUpdates() {
        logI("HOME..HomeBlockingTaskActivityViewModel", "handleAllVersionUpdates")
        // The callback stores the map first and then queues privacy before terms, so privacy shows
        // first when both versions are present.
        versionConfig.fetchVersion(viewModelScope) {
            fetchedVersions = it
            handlePrivacyVersionUpdate(it)
            handleTermsAndConditionsUpdate(it)
        }
    }

    private fun handleAppUpgrade() {
        logI("HOME..HomeBlockingTaskActivityViewModel", "handleAppUpgrade: isAppUpgraded = $isAppUpgraded")

        // Only the first init path sees the flag set. After
        // initBlockingNotificationOnCocoInitComplete resets it, this method and handleDataPurge
        // queue nothing.
        if (isAppUpgraded) {
            blockingTaskQueue.showBlockingTask(BlockingTaskTypes.HANDLE_APP_UPGRADE) {
                blockingTaskLauncher.showBlockingSpinner()
            }
        }
    }

    private fun handleBlackFridaySalePromotions() {
        // Without marketing consent no promotion is queued; the launcher gets onBlockingStart
        // instead and the rest is skipped.
        if (!coCoManager.plfPim.marketingConsentStatus) {
            blockingTaskLauncher.onBlockingStart()
            return
        }
        val notificationList = promotionConfig.getConfig()?.notifications
        // Every notification active today with feature "Promotion" queues its own
        // BLACK_FRIDAY_SALE_PROMOTION task, so two active promotions give two entries of the same
        // type.
        notificationList?.forEach { notification ->
            if (isNotificationActiveToday(notification, "Promotion")
            ) {
                blockingTaskQueue.showBlockingTask(BlockingTaskTypes.BLACK_FRIDAY_SALE_PROMOTION) {
                    // The card is fetched only when the queued task is launched; if no card
                    // exists, nothing opens.
                    fetchContentFromContentful(notification.contentID) { cardDetail ->
                        BlackFridayDetailHandler(this@HomeBlockingTaskActivityViewModel, notification)(cardDetail)
                    }
                }
            }
        }
    }

    private fun handleDataPurge() {
        logI("HOME..HomeBlockingTaskActivityViewModel", "handleDataPurge: isAppUpgraded = $isAppUpgraded")
        if (isAppUpgraded) {
            blockingTaskQueue.showBlockingTask(BlockingTaskTypes.DATA_PURGE) {
                blockingTaskLauncher.hideBlockingSpinner()
            }
        }
    }

    private fun handleDeleteAccount() {
        logI("HOME..HomeBlockingTaskActivityViewModel", "handleDeleteAccount: isDeleteRequested() = ${coCoManager.plfPim.deleteStatus}")
        // User details are refreshed before the delete flag is read, so the first log shows the
        // cached value and the second shows the refreshed one. On failure no task is queued.
        coCoManager.plfPim.fetchUserDetails({
            logI("HOME..HomeBlockingTaskActivityViewModel", "handleDeleteAccount: isDeleteRequested() = ${coCoManager.plfPim.deleteStatus}")
            if (coCoManager.plfPim.deleteStatus) {
                blockingTaskQueue.showBlockingTask(BlockingTaskTypes.ACCOUNT_DELETE_REQUESTED) {
                    blockingTaskLauncher.dismissBlockingMessage()
                }
            }
        }, {
            // Failures are ignored here.
        })
    }

    private fun handleMETSunset() {
        logI("HOME..HomeBlockingTaskActivityViewModel", "handleMETSunset")
        // An active notice takes precedence. The post-sunset prompt is queued only when no notice
        // matched and isMetSunsetDialogPending holds, and both cases use MET_SUNSET.
        findActiveMetSunsetNotification { notification ->
            if (notification != null) {
                blockingTaskQueue.showBlockingTask(BlockingTaskTypes.MET_SUNSET) {
                    blockingTaskLauncher.showBlockingDialog(notification.contentID, notification.feature)
                }
            } else if (isMetSunsetDialogPending()) {
                blockingTaskQueue.showBlockingTask(BlockingTaskTypes.MET_SUNSET) {
                    MetSunsetPromptStarter(this@HomeBlockingTaskActivityViewModel)()
                }
            }
        }
    }

    private fun handleMandatoryAppUpgrade() {
        logI("HOME..HomeBlockingTaskActivityViewModel", "mandatoryAppUpgrade $mandatoryAppUpgrade")
        // checkMandatoryAppUpgrade supplies the message, which the queued task later passes to
        // showBlockingMessage.
        mandatoryAppUpgrade.checkMandatoryAppUpgrade(viewModelScope) { message ->
            blockingTaskQueue.showBlockingTask(BlockingTaskTypes.MANDATORY_APP_UPGRADE) {
                blockingTaskLauncher.showBlockingMessage(message)
            }
        }
    }

    private fun handlePrivacyVersionUpdate(versionMap: HashMap<String, Double?>) {
        // A key present with a null value counts as no update. For example, {"privacyVersion":
        // null} queues nothing, while {"privacyVersion": 2.0} queues PRIVACY_UPGRADE.
        if (versionMap.containsKey("privacyVersion") && versionMap["privacyVersion"] != null) {
            blockingTaskQueue.showBlockingTask(BlockingTaskTypes.PRIVACY_UPGRADE) {
                blockingTaskLauncher.refreshBlockingState()
            }
        }
    }

    private fun handleTermsAndConditionsUpdate(versionMap: HashMap<String, Double?>) {
        if (versionMap.containsKey("termsAndConditions") && versionMap["termsAndConditions"] != null) {
            blockingTaskQueue.showBlockingTask(BlockingTaskTypes.TERMS_AND_CONDITION_UPGRADE) {
                blockingTaskLauncher.onBlockingCancel()
            }
        }
    }

    private fun handleUserLogout() {
        logI("HOME..HomeBlockingTaskActivityViewModel", "handleUserLogout: isUserLoggedIn() = ${isUserLoggedIn2()}")
        // When isPhCloudUnsupported holds for the product config, the logout check is skipped
        // entirely, even for a user without a token.
        if (isNotificationBlockedByConfig()) return

        if (!isUserLoggedIn2()) {
            blockingTaskQueue.showBlockingTask(BlockingTaskTypes.USER_LOGOUT) {
                blockingTaskLauncher.showBlockingError()
            }
        }
    }

    private fun initializeIfRequired(launcherInterface: BlockingTaskFragmentOps) {
        // Only the first launcher is kept and only one queue observer is registered; a launcher
        // passed on a later call is ignored.
        if (::blockingTaskLauncher.isInitialized) return

        logI("HOME..HomeBlockingTaskActivityViewModel", "initializeIfRequired ...... init done")
        this.blockingTaskLauncher = launcherInterface
        blockingTaskQueue.observeBlockingTasks {
            notificationListLiveData.postValue(it)
        }
    }

    /**
     * Migrates SharedPreferences for dialog-seen tracking when the
     * app version code has changed.
     *
     * If the stored version is older than a known threshold:
     * - If brand-new install (version 0), records MET post sunset date
     * - Update the stored version code.
     *
     * @return `true` if migrated
     */
    private fun migrateDialogSeenPreferences(): Boolean {
        val dynamicStreamPreference = sharedPreferencesHelper.dynamicStreamPreference
        // Example: a stored code of 0 records MET_POST_SUNSET as seen now, writes 238, resets the
        // MET seen time to -1 and returns true. A stored 150 skips only the first step, and a
        // stored 238 or higher returns false and changes nothing.
        if (dynamicStreamPreference.appVersionCode < 238) {
            if (dynamicStreamPreference.appVersionCode == 0) {
                dynamicStreamPreference.setDialogSeenTime("MET_POST_SUNSET", System.currentTimeMillis())
            }
            dynamicStreamPreference.setAppVersionCode(238)
            // A seen time of -1 lies below the start millis of any date after the epoch, so the
            // seen-time check in isNotificationActiveToday passes again for MET notices.
            dynamicStreamPreference.setDialogSeenTime("MET", -1)
            return true
        }
        return false
    }

    private fun isNotificationBlockedByConfig(): Boolean {
        return ProductConfigSupport.isPhCloudUnsupported(productConfig)
    }

    private fun isNotificationActiveToday(notification: Notifications, feature: String): Boolean {
        if (notification.feature == feature) {
            val startDateMillis = PririrenDateUtils.parseDate(notification.startDate).time
            var endDateMillis = PririrenDateUtils.parseDate(notification.endDate).time
            // Example: start 5000 and end 3000 make the end become now, so the notice stays active
            // from its start up to today.
            if (endDateMillis < startDateMillis) {
                // If endDate is earlier than startDate, treat it as open-ended (active indefinitely)
                endDateMillis = System.currentTimeMillis()
            }
            // The notice counts only if it started after the feature's recorded seen time; once
            // markDialogSeen stores a time past the start, it is no longer active.
            if (startDateMillis > sharedPreferencesHelper.dynamicStreamPreference.getDialogSeenTime(notification.feature)) {
                val currentDateMillis = PririrenDateUtils.getTodayStartMillis()
                // Compares against the start of today rather than the current instant, so a start
                // later today does not count yet.
                if (startDateMillis <= currentDateMillis && currentDateMillis <= endDateMillis) {
                    return true
                }
            }
        }
        return false
    }

    private fun isUserLoggedIn2() = PririrenUtils.isUserLoggedInWithToken()

    private fun isMetSunsetDialogPending(): Boolean {
        // Pending means the product config blocks cloud notifications and the stored seen time for
        // MET_POST_SUNSET equals -1. migrateDialogSeenPreferences records a real time only when
        // the stored version code was 0.
        return isNotificationBlockedByConfig() && sharedPreferencesHelper.dynamicStreamPreference.getDialogSeenTime("MET_POST_SUNSET") == -1L
    }

    /**
     * Finds the MET sunset notification matching the app version and active date.
     */
    private fun findActiveMetSunsetNotification(callback: (Notifications?) -> Unit) {
        // Throws NullPointerException when the regional details are null.
        val regionalProductDetails: CountryBasedProductDetails = productConfig.getRegionalProductDetails()!!
        var metSunsetNotification: Notifications? = null
        val appVersion = "10.17.2"
        regionalProductDetails.notifications?.forEach { notification ->
            logI("HOME..HomeBlockingTaskActivityViewModel", "feature = ${notification.feature}, appVersion = $appVersion, startDate = ${notification.startDate}, endDate = ${notification.endDate}, contentID = ${notification.contentID}, METSunsetSeenTime = ${sharedPreferencesHelper.dynamicStreamPreference.getDialogSeenTime(notification.feature)}")
            // Matches when the notification's appVersion is a substring of the fixed version
            // string. If several match, the last one in the list wins, and the callback runs
            // synchronously after the loop.
            if (appVersion.contains(notification.appVersion) && isNotificationActiveToday(notification, "MET")) {
                metSunsetNotification = notification
            }
        }
        callback(metSunsetNotification)
    }

    fun clearSessionData() {
        sessionManager.startNoBrushing()
    }

    fun refreshSession() {
        sessionManager.resumeConnection()
    }

    /**
     * The lookup runs in viewModelScope, so cancelling the returned Job or clearing the view model
     * stops it before result is called.
     */
    fun fetchContentFromContentful(contentID: String, result: (CardDetail) -> Unit): Job {
        return viewModelScope.launch {
            fetchContentIDForCard(contentID, result)
        }
    }

    fun fetchMandatoryAppUpgradeContent(result: (CardDetail) -> Unit): Job {
        return viewModelScope.launch {
            fetchContentIDForCard("MandatoryAppUpgrade_Content_Android", result)
        }
    }

    /**
     * Requires a token-based login, a personal-consent requirement and at least one consent
     * pending migration.
     */
    fun handleConsentUpgrade() {
        logI("HOME..HomeBlockingTaskActivityViewModel", "handleConsentUpgrade : isUserLoggedIn() = ${isUserLoggedIn2()}, canShowConsentCenterOnAppUpgrade = ${canShowConsentCenterOnAppUpgrade()}")
        if (isUserLoggedIn2() && canShowConsentCenterOnAppUpgrade()) {
            blockingTaskQueue.showBlockingTask(BlockingTaskTypes.MANDATORY_CONSENT_UPGRADE) {
                blockingTaskLauncher.onBlockingStop()
            }
        }
    }

    fun handleStartupNotifications() {
        handleMETSunset()
        handleMandatoryAppUpgrade()
        handleBlackFridaySalePromotions()
    }

    /**
     * Initialize BlockingTaskLauncher.
     * Some default popups will be called here.
     */
    fun initBlockingNotificationOnCocoInitComplete(blockingNotificationLauncherInterface: BlockingTaskFragmentOps) {
        logI("HOME..HomeBlockingTaskActivityViewModel", "initBlockingNotificationOnCocoInitComplete .......")
        // Must run before the handlers, because their queued lambdas call the launcher.
        initializeIfRequired(blockingNotificationLauncherInterface)

        // setting up queue in order of FIFO
        // The order of the below function calling should not be changed
        // because order here decides the order in which the popups will be shown
        handleUserLogout()
        handleAppUpgrade()
        handleConsentUpgrade()
        executeVenturePendingTask()

        // Reset only after the handlers have read it, so the upgrade task and
        // shouldShowUpgradeDialog take effect once per instance.
        isAppUpgraded = false
    }

    /**
     * Again initialize BlockingTaskLauncher
     */
    fun initBlockingNotificationOnUserRegistrationComplete(blockingNotificationLauncherInterface: BlockingTaskFragmentOps) {
        logI("HOME..HomeBlockingTaskActivityViewModel", "initBlockingNotificationOnUserRegistrationComplete ......")
        initializeIfRequired(blockingNotificationLauncherInterface)

        // setting up queue in order of FIFO
        // The order of the below function calling should not be changed
        // because order here decides the order in which the popups will be shown
        handleDataPurge()
        handleMETSunset()
        handleMandatoryAppUpgrade()
        handleAllVersionUpdates()
        handleDeleteAccount()
        handleUserLogout()
        handleBlackFridaySalePromotions()
    }

    fun setBlockingTaskInfo(blockingTaskInfo: BlockingTaskEvent) {
        // The task is recorded before its onLaunch runs, so code triggered from onLaunch already
        // sees it as pending.
        pendingBlockingTaskInfo = blockingTaskInfo
        blockingTaskInfo.data?.onLaunch?.invoke()
    }

    fun hasPendingBlockingTask(): Boolean {
        return pendingBlockingTaskInfo != null
    }

    fun consumePendingBlockingTask(notificationList: List<Message<*>>): Boolean {
        // Example: pending id 7 with list ids [3, 7] returns false and keeps the task; list [3]
        // clears it and returns true. An empty list with a pending task also returns true.
        if (hasPendingBlockingTask() && notificationList.none { it.messageId == pendingBlockingTaskInfo!!.messageId }) {
            pendingBlockingTaskInfo = null
            return true
        }
        return false
    }

    override fun onCleared() {
        // Cancels a running delay so onTimeOut is never called after the view model is cleared.
        tryAfterSomeTimeJob?.cancel()
    }

    fun onUserSignedOut() {
        sessionManager.startConnector()
    }

    fun uploadDataCoreIfNeeded(extractDialogShown: Boolean) {
        if (extractDialogShown) {
            // Uploads only when the caller reports the extract dialog was shown, passing
            // Dispatchers.Main and true to the presenter.
            dataCoreUploadPresenter.uploadUnSynData(viewModelScope, Dispatchers.Main, true)
        }
    }

    fun purgeData(dataPurgeFinishCb: () -> Unit) {
        logI("HOME..HomeBlockingTaskActivityViewModel", "purgeData")
        // The cutoff comes from addDaysFromNow(-180), i.e. 180 days back; the callback is
        // forwarded unchanged.
        dbDataRepoPresenter.clearBrushingDataPostDate(PririrenDateUtils.addDaysFromNow(-180), 500) {
            dataPurgeFinishCb()
        }
    }

    fun removeBlockingNotification(blockingNotificationInfo: BlockingTaskEvent) {
        blockingTaskQueue.removeBlockingTask(blockingNotificationInfo.messageId)
    }

    /**
     * Typed tasks use their enum ordinal as the queue id, the same id DeleteAccountLogoutCallback
     * removes.
     */
    fun removeBlockingTask(blockingTaskType: BlockingTaskTypes) {
        blockingTaskQueue.removeBlockingTask(blockingTaskType.ordinal)
    }

    fun dismissPendingBlockingTaskInfo() {
        pendingBlockingTaskInfo?.let { currentBlockingTaskInfo ->
            pendingBlockingTaskInfo = null
            removeBlockingNotification(currentBlockingTaskInfo)
        }
    }

    /**
     * Backing out of the DRS teaser closes it like the other blocking screens.
     */
    fun onTeaserBackPressed() = dismissPendingBlockingTaskInfo()

    /**
     * Stores the fetched version of the given type once the user has answered its update notice.
     */
    fun storeAnsweredVersion(configType: String) {
        // Stores a value only for a type present with a non-null value in the last fetched map; an
        // unknown type is ignored.
        fetchedVersions[configType]?.let { versionConfig.storeVersion(it, configType) }
    }

    fun markDialogSeen(featureName: String) {
        // Records the current instant, so isNotificationActiveToday drops any notice of this
        // feature that started before this moment.
        sharedPreferencesHelper.dynamicStreamPreference.setDialogSeenTime(featureName, System.currentTimeMillis())
    }

    fun tryAfterSomeTime(onTimeOut: () -> Unit) {
        logI("HOME..HomeBlockingTaskActivityViewModel", "tryAfterSomeTime job = $tryAfterSomeTimeJob")
        // Calls made while a delay is running are ignored, and their onTimeOut is never called.
        if (tryAfterSomeTimeJob != null) return
        // Waits 1000 ms on coroutineDefaultDispatcher and clears the job so a new call can start.
        // It then runs onTimeOut in a new coroutine on viewModelScope's own dispatcher.
        tryAfterSomeTimeJob = viewModelScope.launch(coroutineDefaultDispatcher) {
            delay(1000L)
            logI("HOME..HomeBlockingTaskActivityViewModel", "tryAfterSomeTime timeout")
            tryAfterSomeTimeJob = null
            viewModelScope.launch { onTimeOut() }
        }
    }

    fun shouldShowUpgradeDialog(): Boolean {
        // True only before the first init path resets the flag, and only for a token-based login.
        return isAppUpgraded && PririrenUtils.isUserLoggedInWithToken()
    }

    companion object

}

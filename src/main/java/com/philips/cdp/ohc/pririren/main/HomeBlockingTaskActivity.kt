/*
 * Watches the view model's live list of blocking messages and turns the first one into a dialog, a
 * fragment or a screen change, handling one message at a time. onResume attaches a single
 * observer, and each new list goes through processBlockingData. That step either clears a dialog
 * whose pending task the view model consumed, or passes the first message to the view model when
 * nothing is pending and the back stack is empty. The BlockingTaskFragmentOps overrides show their
 * dialogs through one shared BlockingTaskDialog, then record answers, purge data or clear the
 * pending task. The dialog's shown and dismissed callbacks clear session data, and dismissing also
 * refreshes the session.
 */
package com.philips.cdp.ohc.pririren.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import analytics2.AnalyticsHelper
import app.blocking.BlockingTaskEvent
import app.blocking.BlockingTaskFragmentOps
import app.dialogs.BlockingTaskDialog
import app.notifications.Message
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.METSunsetExpandedFragment
import com.philips.cdp.ohc.pririren.gdpr.AppResetUtil
import com.philips.cdp.ohc.pririren.local_notifications.AppUpdateReceiver
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes
import com.philips.cdp.ohc.pririren.profile.DeleteAccountRequestedFragment
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import org.koin.androidx.viewmodel.ext.android.getViewModel

open class HomeBlockingTaskActivity : HomePopupNotificationActivity(), BlockingTaskFragmentOps {

    companion object {
        private const val HOME_BLOCKING_TAG = "HOME..HomeBlockingTaskActivity"
    }

    /**
     * Set in initUi; using it before then throws UninitializedPropertyAccessException, so
     * showBlockingError's logout dialog depends on initUi having run.
     */
    private lateinit var startActForResult: ActivityResultLauncher<Intent>

    /**
     * NONE skips locking, so the first access must not race between threads.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<HomeBlockingTaskActivityViewModel>()
    }

    /**
     * One shared helper for every override, so a single dismiss() closes whatever it is showing at
     * the moment.
     */
    private val blockingDialogsLazy = lazy {
        BlockingTaskDialog(
            this,
            ::onBlockingTaskDialogShown, ::onBlockingTaskDialogDismissed, supportFragmentManager
        )
    }

    override fun initUi(bundle: Bundle?) {
        super.initUi(bundle)
        startActForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { handleLogoutResult(100, it) }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground. Without this guard, each resume would
        // add another observer lambda and process each emission several times.
        if (!blockingViewModel.notificationListLiveData.hasActiveObservers()) {
            logInfo(HOME_BLOCKING_TAG, "Attach live data observer for blocking data")
            blockingViewModel.notificationListLiveData.observe(this) { processBlockingData() }
        }
    }

    override fun onBlockingStart() {
        Notify.cancelNotification(this, NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_EARLY)
        Notify.cancelNotification(this, NotifyChannel.Type.BLACK_FRIDAY_SALE_PROMOTION_END)
    }

    override fun onBlockingStop() {
        logInfo(HOME_BLOCKING_TAG, "handleConsentUpgrade")
        startActivity(UiUtils.createOnboardingIntent(this))
    }

    override fun onBlockingCancel() {
        logInfo(HOME_BLOCKING_TAG, "openTermsAndConditionsDialog")
        // The answered version is stored only when the user accepts the dialog. The string is the
        // key the view model records it under.
        getBlockingDialogs().showTermsUpdate { blockingViewModel.storeAnsweredVersion("termsAndConditions") }
        sendInAppNotificationAnalytics("Terms and condition update")
    }

    override fun refreshBlockingState() {
        logInfo(HOME_BLOCKING_TAG, "openPrivacyNoticeDialog")
        getBlockingDialogs().showPrivacyNoticeUpdate { blockingViewModel.storeAnsweredVersion("privacyVersion") }
        sendInAppNotificationAnalytics("Privacy notice update")
    }

    override fun clearBlockingState() {
        logInfo(HOME_BLOCKING_TAG, "openDDCoNotifiedDialog")
        getBlockingDialogs().showRegistrationSuccess()
    }

    override fun showBlockingError() {
        logInfo(HOME_BLOCKING_TAG, "openUserLoggedOutDialog")
        getBlockingDialogs().showLoggedOut {
            // The registration result comes back through the launcher from initUi into
            // handleLogoutResult.
            startActForResult.launch(Intent(this, UserRegistrationActivity::class.java))
        }
    }

    override fun hideBlockingSpinner() {
        logInfo(HOME_BLOCKING_TAG, "openDataPurgeDialog")
        // The wait dialog stays up until purgeData calls back.
        getBlockingDialogs().showPleaseWait()
        blockingViewModel.purgeData {
            logInfo(HOME_BLOCKING_TAG, "DataPurge finished")
            // The purge callback may arrive off the main thread, so the dismiss is posted to the
            // UI thread.
            runOnUiThread { getBlockingDialogs().dismiss() }
        }
    }

    override fun showBlockingSpinner() {
        logInfo(HOME_BLOCKING_TAG, "handleAppUpgrade")
        with(AppUpdateReceiver()) {
            triggerUpdateTasks(this@HomeBlockingTaskActivity)
            recordConsentHandled(this@HomeBlockingTaskActivity)
        }
        sendLoginStatusAnalytics()
        createBaselineMomentIfApplicable()
        // Clearing the pending task lets the next list emission be processed.
        blockingViewModel.dismissPendingBlockingTaskInfo()
    }

    private fun sendLoginStatusAnalytics() {
        // shouldShowUpgradeDialog returning true is reported as "Logged in", and false as "Logged
        // out".
        val status = if (blockingViewModel.shouldShowUpgradeDialog()) {
            "Logged in"
        } else {
            "Logged out"
        }
        AnalyticsTracker.trackAction("sendData", "LoginStatus", status)
    }

    private fun sendInAppNotificationAnalytics(status: String) {
        AnalyticsHelper.track("sendData", "inAppNotification", status)
    }

    private fun createBaselineMomentIfApplicable() {
        val bleViewModel = this.bleViewModel
        if (bleViewModel.isTeaserAvailable) {
            bleViewModel.fetchBaselineSession {
                // A null result means no baseline session exists yet, so one is stored. An
                // existing one is left alone.
                if (it == null) {
                    bleViewModel.storeBaselineSession()
                }
            }
        }
    }

    override fun dismissBlockingMessage() {
        AppResetUtil.logOutAndClearData(this) {
            // The fragment opens only after logout and the data clear have finished.
            fragmentStack.openFragment(DeleteAccountRequestedFragment())
        }
    }

    override fun showBlockingMessage(upgradeMessage: String) {
        logInfo(HOME_BLOCKING_TAG, "openMandatoryAppUpgradeDialog")
        blockingViewModel.fetchMandatoryAppUpgradeContent {
            // The fetched content replaces the defaults field by field. A null title keeps the
            // default title even when shortDescription is present.
            var title = getString(R.string.FWUP_APP_UPDATE_MANDATORY)
            var msg = getString(R.string.FWUP_APP_UPDATE_MANDATORY_1)
            if (it != null) {
                it.title?.let { t ->
                    title = t
                }
                it.shortDescription?.let { t ->
                    msg = t
                }
            }
            blockingViewModel.onUserSignedOut()
            // The fetch callback's thread is not guaranteed, so the dialog is posted to the main
            // looper.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                getBlockingDialogs().showUpgradeMessage({
                    UiUtils.openPlayStore(this@HomeBlockingTaskActivity)
                }, title, msg)
            }
        }
    }

    override fun showBlockingDialog(contentID: String, featureName: String) {
        logInfo(HOME_BLOCKING_TAG, "openMETSunsetDialog : contentID = $contentID")
        val viewModel = blockingViewModel
        // Missing content clears the pending task instead of leaving the queue blocked.
        viewModel.fetchContentFromContentful(contentID) { it ->
            if (it != null) {
                runOnUiThread {
                    getBlockingDialogs().showDataSyncInfo(
                        it.title!!, it.shortDescription!!,
                        { blockingViewModel.markDialogSeen(featureName) },
                        {
                            fragmentStack.openFragment(
                                METSunsetExpandedFragment.newInstance(
                                    contentID,
                                    featureName,
                                    R.string.DATA_SYNC_INFO_ACTION_TEXT,
                                    {})
                            )
                        })
                }
            } else {
                viewModel.dismissPendingBlockingTaskInfo()
            }
        }
    }

    override fun openBlockingTaskFragment(fragment: Fragment, addToBackStack: Boolean) {
        logInfo(HOME_BLOCKING_TAG, "openBlockingTaskFragment() -> fragment : $fragment")
        // Opened only if the flag is not set or no other fragment is in the back stack
        if (addToBackStack.not() || supportFragmentManager.backStackEntryCount == 0) {
            fragmentStack.openFragment(fragment)
        }
    }

    fun openPrivacyConsent() {
        blockingViewModel.initBlockingNotificationOnUserRegistrationComplete(this)
    }

    fun openProfileConsent() {
        blockingViewModel.initBlockingNotificationOnCocoInitComplete(this)
    }

    /**
     * Only the launcher from initUi calls this, with 100. RESULT_OK from registration decides the
     * argument to uploadDataCoreIfNeeded.
     */
    private fun handleLogoutResult(requestCode: Int, result: ActivityResult) {
        if (requestCode == 100) {
            blockingViewModel.apply {
                dismissPendingBlockingTaskInfo()
                uploadDataCoreIfNeeded(result.resultCode == Activity.RESULT_OK)
                removeBlockingTask(BlockingTaskTypes.USER_LOGOUT)
                // The logout task is removed from the view model before handleConsentUpgrade runs.
                handleConsentUpgrade()
            }
        }
    }

    /**
     * Reads the current live data value instead of an emitted argument, so delayed retries see the
     * newest list. A null value does nothing.
     */
    private fun processBlockingData() {
        logInfo(HOME_BLOCKING_TAG, "onBlockingNotificationDataReceive")
        blockingViewModel.notificationListLiveData.value?.let { notifications ->
            if (dismissBlockingDialogIfRemoved(notifications).not()) {
                proceedWithBlockingData(notifications)
            }
        }
    }

    /**
     * Passed as a callback, so the returned view model is not used by this class.
     */
    private fun onBlockingTaskDialogDismissed(): HomeBlockingTaskActivityViewModel {
        return blockingViewModel.apply {
            dismissPendingBlockingTaskInfo()
            refreshSession()
        }
    }

    private fun onBlockingTaskDialogShown() {
        blockingViewModel.clearSessionData()
    }

    private fun proceedWithBlockingData(notifications: List<Message<*>>) {
        logInfo(HOME_BLOCKING_TAG, "proceedWithHandlingBlockingNotificationData")
        when {
            // Only one blocking task is handled at a time. While one is pending, new lists are
            // ignored until it is dismissed or consumed.
            notifications.isEmpty() || blockingViewModel.hasPendingBlockingTask() -> {
                return
            }
            // With a fragment on the back stack the message is not shown. tryAfterSomeTime reruns
            // processBlockingData, which reads the list again, so the retry uses the newest list.
            supportFragmentManager.backStackEntryCount > 0 -> {
                blockingViewModel.tryAfterSomeTime { processBlockingData() }
            }
            else -> {
                logInfo(HOME_BLOCKING_TAG, "onBlockingNotificationDataReceive process")
                // Only the first message is handled. Every message must implement
                // BlockingTaskEvent, or this cast throws.
                blockingViewModel.setBlockingTaskInfo(notifications.first() as BlockingTaskEvent)
            }
        }
    }

    private fun dismissBlockingDialogIfRemoved(notificationList: List<Message<*>>): Boolean {
        // Takes this branch when the view model reports that its pending task was consumed against
        // this list.
        return if (blockingViewModel.consumePendingBlockingTask(notificationList)) {
            logInfo(HOME_BLOCKING_TAG, "dismissing top blocking dialog or fragment")
            getBlockingDialogs().dismiss()
            // Waits until fragment transactions settle before showing the next task. It reuses
            // this list instead of reading the live data again.
            fragmentStack.executeWhenIdle { proceedWithBlockingData(notificationList) }
            true
        } else {
            false
        }
    }

    /**
     * Each access goes through the lazy, so the view model is resolved once on first use.
     */
    private val blockingViewModel: HomeBlockingTaskActivityViewModel
        get() = viewModelLazy.value

    private fun getBlockingDialogs(): BlockingTaskDialog {
        return blockingDialogsLazy.value
    }
}

/*
 * Exposes the active brush head's name, sessions left and remaining percent as LiveData, and
 * raises or removes brush head zone notifications from that data. loadElviVikInfo and the change
 * broadcast both end in publishElviVik, which posts the model, flags a name change, checks the
 * zone and syncs the completed-session count. The zone check turns remaining sessions into a zone
 * level and compares it with the stored brush head. When the level differs, it writes the new
 * level back and picks a notification. The receiver registered in init is unregistered in
 * onCleared.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.weekview.model

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.elvivik.nebraska.NebraskaElviVikResolver
import com.philips.cdp.ohc.pririren.BaseViewModel
import inappnotifications.NotificationController
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.BrushingAnalytics
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LastActiveBHInfoViewModel(
    private val taskHandler: TaskHandler,
    private val contentResolver: ContentResolver,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val nebraskaInfo: NebraskaElviVikResolver,
    private val coroutineDefaultDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val applicationCache: ApplicationCache,
    private val inAppNotificationManager: NotificationController,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val elviVikContainerHelper: ElviVikContainerHelper
) : BaseViewModel() {
    /**
     * Serial of the brush head from the last zone check, used to spot a brush head swap when the
     * zone level has not changed.
     */
    private var lastSerialNumber: String? = null
    /**
     * Set to true only when the resolved analytics name changes, and never reset to false here.
     */
    private val elviVikChangedFlag = MutableLiveData(false)

    private val elviVikChangeReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                // Republishes from the cache and ignores the intent's contents; with no active
                // brush head the broadcast is dropped.
                applicationCache.getActiveElviVik()
                    ?.let { publishElviVik(it) }
            }
        }

    var lastActiveElviVikInfo: MutableLiveData<WeeklyElviVikModel> = MutableLiveData()
        private set

    /**
     * Registered as not exported, so only this app's broadcasts of that action reach the receiver.
     */
    init {
        ContextCompat
            .registerReceiver(
                context,
                elviVikChangeReceiver,
                IntentFilter("com.philips.cdp.ohc.drs.elvivik.change.action"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
    }

    //  ---------------------------------------------------
    //  EXPOSED FUNCTIONS
    //  ---------------------------------------------------

    fun getElviVikChangedFlag(): MutableLiveData<Boolean> = elviVikChangedFlag

    /**
     * Prefers the brush head tied to the latest valid primary session and otherwise falls back to
     * loadNonRfIdElviVikInfo.
     */
    fun loadElviVikInfo() {
        viewModelScope.launch(coroutineDispatcher) {
            ElviVikUtils.queryLatestSession(taskHandler, contentResolver) { session, elviVik ->
                if (ElviVikUtils.isValidPrimarySession(session, elviVik)) {
                    publishElviVik(elviVik!!)
                } else {
                    loadNonRfIdElviVikInfo()
                }
            }
        }
    }

    /**
     * Returns null when no brush head is active, or true at 30% or less remaining, e.g. 27 of 90
     * sessions left gives 30% and so true.
     */
    fun isElviVikNearlyEmpty(): Boolean? {
        val currentElviVik: ElviVik = applicationCache.getActiveElviVik() ?: return null
        val currentRemainingPercent = calculateRemainingPercent(currentElviVik)
        return currentRemainingPercent <= 30f
    }

    //  ---------------------------------------------------
    //  CORE LOGIC
    //  ---------------------------------------------------

    private fun publishElviVik(currentElviVik: ElviVik) {
        // postValue lets this run from the broadcast receiver or from a background callback.
        val elviVikModel = nebraskaInfo.resolveElviVik(currentElviVik)
        lastActiveElviVikInfo.postValue(
            WeeklyElviVikModel(
                elviVikModel.elviVikNameId,
                currentElviVik.sessionLeftCount,
                calculateRemainingPercent(currentElviVik)
            )
        )

        // The shared last-connected name persists in nebraskaInfo, so the flag fires only on a
        // real change of analytics name.
        if (nebraskaInfo.lastConnectedElviVikName != elviVikModel.analyticsName) {
            nebraskaInfo.lastConnectedElviVikName = elviVikModel.analyticsName
            elviVikChangedFlag.postValue(true)
        }

        checkThisElviVikInWarningZone(currentElviVik)
        updateCompletedSessions(currentElviVik)
    }

    /**
     * Checks brush head status and toggles the warning zone notification as needed.
     */
    private fun checkThisElviVikInWarningZone(currentElviVik: ElviVik) {
        // The stored record for this serial supplies the last saved zone level to compare against.
        viewModelScope.launch(coroutineDispatcher) {
            elviVikContainerHelper.getBHOnlyBySerialNumber(
                currentElviVik.serialNumber,
                { _, args ->
                    if (args != null) {
                        val dbElviVik = args as ElviVik
                        val currentElviVikRemaining = calculateRemainingPercent(currentElviVik)
                        // The result is a zone level rather than a percent used, e.g. 40 of 100
                        // sessions left gives 40% remaining, which rounds to 50.
                        val usedPercentage = roundToZoneLevel(
                            currentElviVikRemaining,
                            currentElviVik.sessionLeftCount
                        )

                        logI(TAG, "BH data current BH Sno: ${currentElviVik.serialNumber}")
                        logI(TAG, "BH data current remaining: $currentElviVikRemaining round off: $usedPercentage")
                        logI(TAG, "BH data DB remaining percentage: ${dbElviVik.usedPercentage}")

                        when {

                            // No sessions left always raises the red zone, whatever level is
                            // stored.
                            currentElviVik.sessionLeftCount <= 0 -> triggerNotification(
                                NotificationPriority.BH_RED_ZONE,
                                currentElviVik.sessionLeftCount
                            )
                            // An unchanged level on a new serial only clears the normal-zone
                            // alert. On the same serial, the stored level is re-announced only
                            // while a normal-zone alert is showing.
                            usedPercentage == dbElviVik.usedPercentage -> {
                                if (lastSerialNumber != currentElviVik.serialNumber) {
                                    inAppNotificationManager.removeNotification(
                                        NotificationPriority.BH_NORMAL_ZONE
                                    )
                                } else if (hasNormalZoneAlert()) {
                                    checkUsageZone(dbElviVik)
                                }

                            }
                            else -> {
                                // A changed level is saved to the database first, then drives the
                                // notification choice.
                                currentElviVik.usedPercentage = usedPercentage
                                updateElviVikUsage(currentElviVik)
                                checkUsageZone(currentElviVik)
                            }
                        }
                        // Only updated when the stored record exists, since a null result skips
                        // the whole block.
                        lastSerialNumber = currentElviVik.serialNumber
                    }
                },
                contentResolver
            )
        }
    }

    /**
     * Fed with roundToZoneLevel output, so levels 100 remove the normal alert, 25, 50 and 75 raise
     * it, 1 to 14 raise the warning and 0 raises the red zone.
     */
    private fun checkUsageZone(elviVik: ElviVik) {
        when {
            elviVik.usedPercentage >= 100f -> {
                inAppNotificationManager.removeNotification(
                    NotificationPriority.BH_NORMAL_ZONE
                )
            }

            elviVik.usedPercentage in 25f..75f -> {
                triggerNotification(
                    NotificationPriority.BH_NORMAL_ZONE,
                    elviVik.sessionLeftCount
                )
            }

            elviVik.usedPercentage in 1f..14f -> {
                triggerNotification(
                    NotificationPriority.BH_WARNING_ZONE,
                    elviVik.sessionLeftCount
                )
            }

            elviVik.usedPercentage <= 0f -> {
                triggerNotification(
                    NotificationPriority.BH_RED_ZONE,
                    elviVik.sessionLeftCount
                )
            }
        }
    }

    // -------------------------------------------------------------------------
    // PRIVATE HELPERS
    // -------------------------------------------------------------------------
    private fun calculateRemainingPercent(currentElviVik: ElviVik): Float =
        (currentElviVik.sessionLeftCount * 100f) / currentElviVik.sessionsLimit

    /**
     * Below 15 sessions left, the count itself is the level, e.g. 10 left gives 10 and a warning
     * zone. Otherwise the remaining percent rounds up to 25, 50, 75 or 100.
     */
    private fun roundToZoneLevel(leftElviVikPercent: Float, sessionLeftCount: Int): Float {
        return when {
            sessionLeftCount <= 0 -> 0f
            sessionLeftCount in 1..14 -> sessionLeftCount.toFloat()
            leftElviVikPercent < 25f -> 25f
            leftElviVikPercent < 50f -> 50f
            leftElviVikPercent < 75f -> 75f
            else -> 100f
        }
    }

    /**
     * Fallback when the latest session isn't a valid primary session. The callback result is
     * always cast to ElviVik.
     */
    private fun loadNonRfIdElviVikInfo() {
        // Used when no valid primary session is found; the callback's result is published as the
        // brush head.
        viewModelScope.launch(coroutineDispatcher) {
            ElviVikUtils.fetchSessionCount(contentResolver) { _: Int, result: Any? ->
                publishElviVik(result as ElviVik)
            }
        }
    }

    private fun hasNormalZoneAlert(): Boolean {
        return inAppNotificationManager.isShowing(
            NotificationPriority.BH_NORMAL_ZONE
        )
    }

    /**
     * The stored count keeps analytics from resending when the used-session count has not moved.
     */
    private fun updateCompletedSessions(currentElviVik: ElviVik) {
        val currentCompleted = currentElviVik.sessionsUsed
        if (sharedPreferencesHelper.elviVikPreference
                .completedSessions != currentCompleted
        ) {
            sharedPreferencesHelper.elviVikPreference
                .completedSessions = currentCompleted
            // Sends the sessions still left, computed as limit minus used.
            BrushingAnalytics.sendBrushingData(
                currentElviVik.sessionsLimit - currentCompleted,
                currentElviVik
            )
        }
    }

    /**
     * The count is substituted into the notification's message, which serves as a format string.
     */
    private fun triggerNotification(notificationPriority: NotificationPriority, elviVikUsedData: Int) {
        val inAppNotificationModel =
            inAppNotificationManager.getNotification(notificationPriority)
        logI(TAG, "BH data alert status: $inAppNotificationModel")
        // When no notification model exists yet, the call retries itself every 2 seconds on the
        // default dispatcher until one appears.
        if (inAppNotificationModel == null) {
            viewModelScope.launch(coroutineDefaultDispatcher) {
                delay(2000)
                triggerNotification(notificationPriority, elviVikUsedData)
            }

        } else {
            // Keep the original message intact across updates so each update substitutes
            // the new count into a clean template.
            if (inAppNotificationModel.originalMessage == null) {
                inAppNotificationModel.originalMessage = inAppNotificationModel.message
            }
            // The saved template is formatted rather than the last message, so each update starts
            // from the unfilled placeholder.
            val baseMessage = inAppNotificationModel.originalMessage!!
            inAppNotificationModel.message = String.format(baseMessage, elviVikUsedData)
            inAppNotificationManager.requestNotification(notificationPriority)
        }
    }

    /**
     * Persists the new level; the callback only logs how many rows changed.
     */
    private fun updateElviVikUsage(elviVik: ElviVik) {
        elviVikContainerHelper.updateElviVikUsagePercent(elviVik, { _, result ->
            logI(TAG,
                "BH usage percent updated, number of rows : ${result as Int}"
            )
        }, contentResolver)
    }

    /**
     * Pairs with the registration in init so the receiver does not outlive the view model.
     */
    override fun onCleared() {
        context.unregisterReceiver(elviVikChangeReceiver)
    }

    companion object {
        private const val TAG = "LastActiveBHInfoViewModel"
    }
}

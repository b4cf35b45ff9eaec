/*
 * Tracks one current brush head in the private elviVik field and answers questions about its
 * remaining sessions, type and model for the brush head screen. The field is filled from the
 * application cache, from a session query, after a primary-session check, or directly through
 * setElviVik. Many methods dereference the field with !! and throw when it is null, so callers
 * must load a head first. The null-guarded checks are isReplacementDue, isRfidElviVik,
 * isElviVikMonitorEnabled and isNonSmartElviVik. The class also reads dart preferences, removes
 * the normal-zone notification, reports used sessions to analytics and triggers the upload and
 * dashboard refresh.
 */
package com.philips.cdp.ohc.pririren.bhm

import android.content.ContentResolver
import app.elvivik.nebraska.NebraskaElviVikResolver
import app.elvivik.nebraska.NebraskaModel
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.backend.communication.DataCoreManager
import com.philips.cdp.ohc.pririren.elvivik.ElviVikManager
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.insights.brushing.rules.weekly_rules.WeeklyBucketType
import com.philips.cdp.ohc.pririren.mouthgl.utils.Dread
import com.philips.cdp.ohc.pririren.nebraska.BhTypes
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.BrushingAnalytics
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.datamodel.model.insightgeneric.InsightContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog
import inappnotifications.NotificationController
import java.text.DateFormat
import java.util.Locale

/**
 * ViewModel for the Smart BHM screen.
 */
class SmartBhmViewModel(
    private val nebraskaInfo: NebraskaElviVikResolver,
    private val applicationCache: ApplicationCache,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val taskHandler: TaskHandler,
    private val contentResolver: ContentResolver,
    private val elviVikManager: ElviVikManager,
    private val inAppNotificationManager: NotificationController,
    private val productConfig: CategoryProductInfo,
    private val dataCoreManager: DataCoreManager,
    private val regularUseDataRepo: RegularUseDataRepo,
    private val insightContainerHelper: InsightContainerHelper
) : BaseViewModel() {

    companion object {}

    /**
     * Null means no head is known. needsReplacement, isNearlyExhausted, isSessionsExhausted,
     * hasValidRingId, getElviVikTimeRange, getElviVikTypeName and notifyNormalZoneIfExhausted
     * throw in that state.
     */
    private var elviVik: ElviVik? = null

    /**
     * The field changes only when the cache returns a head. A null result leaves the previous
     * field value in place, removes the BH_NORMAL_ZONE notification, and is still returned.
     */
    fun refreshActiveElviVik(): ElviVik? {
        logD("UIModule", "OnReceive Brush Head change invoked in Brush replacement")
        val head = applicationCache.getActiveElviVik()
        logD("UIModule", "OnReceive Brush Head :$head")

        head?.let {
            elviVik = applicationCache.getActiveElviVik()
        }

        if (head == null) {
            inAppNotificationManager.removeNotification(NotificationPriority.BH_NORMAL_ZONE)

        }

        return head
    }

    /**
     * Resolved again on every access rather than stored, and null while no head is set.
     */
    val elviVikInfo: NebraskaModel?
        get() = elviVik?.let { nebraskaInfo.resolveElviVik(it) }

    fun isReplacementAllowed(): Boolean = true

    /**
     * The && short-circuit keeps needsReplacement, which uses !!, from running when no head is
     * set.
     */
    fun isReplacementDue(): Boolean = elviVik != null && needsReplacement()

    fun isRfidElviVik(): Boolean = elviVik != null && hasValidRingId()

    /**
     * The RFID monitor applies to a head of any RFID model; a non-RFID head or none gets the plain
     * monitor.
     */
    fun isElviVikMonitorEnabled(): Boolean = elviVik?.let {
        PririrenConstants.BRUSH_HEAD_TYPES.fromIndex(it.modelId) != PririrenConstants.BRUSH_HEAD_TYPES.NON_RFID
    } ?: false

    /**
     * With no head, isNonSmartElviVik is true, so this returns false.
     */
    fun isSmartElviVik(): Boolean = !isNonSmartElviVik()

    /**
     * The null check is required because notifyNormalZoneIfExhausted reads the head through !!.
     */
    fun onUiRefreshed() {
        if (elviVik != null) notifyNormalZoneIfExhausted()
    }

    fun requestSessionAndElviVik(result: (Session?, ElviVik?) -> Unit) {
        ElviVikUtils.queryLatestSession(taskHandler, contentResolver) { session, head ->
            result(session, head)
        }
    }

    /**
     * The callback is moved to the UI thread, and result runs only after the field has been
     * updated. A non-null value that is not a ElviVik throws at the cast.
     */
    fun observeElviVikChange(result: () -> Unit) {
        // Only the second callback value is used, and the first one is ignored.
        ElviVikUtils.fetchSessionCount(contentResolver) { i, o ->
            Dread.onUiThread {
                if (o != null) {
                    elviVik = o as ElviVik

                    logI("ShBrushReplacementFragment", " Non RF Brush head found... ")
                } else {
                    elviVik = null
                    logI("ShBrushReplacementFragment", " NO Brush head found... ")
                }
                result()
            }
        }
    }

    /**
     * Read from preferences on every call, so a change takes effect at the next check, such as
     * DartBhmFragment's onResume.
     */
    fun isDartSkillEnabled(): Boolean = sharedPreferencesHelper.dartPreference.isAmazonDartSkillEnabled

    /**
     * Inclusive window of 1 to 14 sessions left. For example, 14 gives true, 15 gives false, and 0
     * gives false.
     */
    fun isElviVikLowOnSessions() =
        elviVik != null &&
            elviVik!!.sessionLeftCount > 0 && elviVik!!.sessionLeftCount <= 14

    /**
     * The field is assigned only when isValidPrimarySession passes, then the head's usage, limit,
     * model and serial are logged. A failed check returns false and keeps the old field.
     */
    fun updateElviVikIfValid(lastOnlineSession: Session?, elviVik: ElviVik?): Boolean {
        return if (ElviVikUtils.isValidPrimarySession(lastOnlineSession, elviVik)) {
            this.elviVik = elviVik
            val count = elviVik!!.lifeTimeUsage
            val lifeTimeLimit = this.elviVik!!.lifeTimeLimit
            val model = this.elviVik!!.modelId
            logI(
                "ShBrushReplacementFragment",
                "RF brush head --> elviVikCount : $count elviVikLifeTimeLimit : $lifeTimeLimit ModelID: $model RFID : ${this.elviVik!!.serialNumber}"
            )
            true
        } else false
    }

    /**
     * Throws if no brush head is set. For example, 0 left gives true, 100 gives false and 10
     * gives true.
     */
    fun needsReplacement(): Boolean = elviVik!!.sessionLeftCount <= 0 || isElviVikLowOnSessions()

    /**
     * The result is taken directly from ProductConfigSupport.isPhCloudUnsupported for the injected
     * product config.
     */
    fun isProductConfigured(): Boolean = ProductConfigSupport.isPhCloudUnsupported(productConfig)


    /**
     * Treats a missing head as non-smart. Otherwise it resolves the head and compares bhType with
     * NON_SMART_BH.
     */
    fun isNonSmartElviVik() =
        elviVik == null || nebraskaInfo.resolveElviVik(elviVik!!).bhType == BhTypes.NON_SMART_BH

    /**
     * Inclusive range of 1 to 179 sessions left. For example, 179 gives true, 180 gives false, and
     * 0 gives false.
     */
    fun isNearlyExhausted(): Boolean {
        val left = elviVik!!.sessionLeftCount
        return left in 1..179
    }


    fun isSessionsExhausted() = elviVik!!.sessionLeftCount <= 0

    fun hasValidRingId(): Boolean =
        ElviVikUtils.isValidElviVikModel(elviVik!!.ringId)


    fun isSmartReorderNotSubscribed(): Boolean =
        !sharedPreferencesHelper.dartPreference.isSmartReorderSubscribed


    /**
     * Returns early with no head. The preference write and the analytics call happen only when
     * sessionsUsed differs from the stored value, so repeated calls with the same count report
     * once. The reported value is sessionsLimit minus used, so a limit of 180 with 30 used sends
     * 150.
     */
    fun syncCompletedSessions() {
        val count = elviVik?.sessionsUsed ?: return

        if (sharedPreferencesHelper.elviVikPreference.completedSessions != count) {
            sharedPreferencesHelper.elviVikPreference.completedSessions = count
            BrushingAnalytics.sendBrushingData(elviVik!!.sessionsLimit - count, elviVik)
        }
    }


    /**
     * Returns without action when zero or fewer sessions are left. Otherwise it removes the
     * BH_NORMAL_ZONE notification.
     */
    fun notifyNormalZoneIfExhausted() {
        if (isSessionsExhausted()) return
        inAppNotificationManager.removeNotification(NotificationPriority.BH_NORMAL_ZONE)
    }


    fun setElviVik(elviVik: ElviVik?) {
        this.elviVik = elviVik
    }

    fun getElviVik(): ElviVik? {

        return elviVik
    }


    /**
     * For a NON_RFID model, the range runs from the profile's elviVikChangeTimestamp to the
     * current time in milliseconds. Every other model type yields (0, 0).
     */
    fun getElviVikTimeRange(): Pair<Long, Long> {
        val start: Long
        val end: Long

        when (PririrenConstants.BRUSH_HEAD_TYPES.fromIndex(this.elviVik!!.modelId)) {
            PririrenConstants.BRUSH_HEAD_TYPES.NON_RFID -> {
                start = applicationCache.getProfile().elviVikChangeTimestamp

                end = System.currentTimeMillis()
            }

            else -> {
                start = 0L
                end = 0L
                PririrenLog.i("SmartBhmViewModel", "elviVikStartTime: $start, elviVikEndTime: $end")
            }
        }
        return Pair(start, end)
    }

    /**
     * Returns an empty string when the cache has no device. Otherwise it joins the medium date and
     * the lowercased time of day from appConnectTime with a space, using the default locale. It
     * throws if formatTimeOfDay returns null.
     */
    fun formatLastConnectTime(): String {
        val device = applicationCache.getDevice() ?: return ""
        val miliSec=device.appConnectTime
        val date = PririrenDateUtils.formatWith(miliSec, DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()))
        val time = PririrenDateUtils.formatTimeOfDay(miliSec)!!.lowercase(Locale.getDefault())
        return "$date $time"
    }


    /**
     * Resolved from both modelId and ringId, and throws when no head is set.
     */
    fun getElviVikTypeName(): String =
        PririrenConstants.BRUSH_HEAD_TYPES.resolveDiscoveryName(elviVik!!.modelId, elviVik!!.ringId)


    /**
     * Collects the bucketId of every WeeklyBucketType into a list. The upload is passed as the
     * callback of the weekly reset, while regularUseDataRepo.refresh is called as soon as
     * resetWeeklyInsightFirstDayOfWeek returns rather than from that callback.
     */
    fun uploadUnSyncedMomentsAndRefreshDashboard() {
        val weeklyBucketIds = WeeklyBucketType
            .values()
            .mapTo(ArrayList()) { it.bucketId }

        insightContainerHelper.resetWeeklyInsightFirstDayOfWeek(
            weeklyBucketIds
        ) { dataCoreManager.uploadIfReady() }
        regularUseDataRepo.refresh()
    }
}

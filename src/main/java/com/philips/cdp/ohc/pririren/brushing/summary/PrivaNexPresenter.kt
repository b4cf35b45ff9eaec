/*
 * Saves the extra-care step the user confirms on the brushing summary and logs summary analytics.
 * A confirmed popup goes through handlePopup to saveMoment: a tongue-clean choice is stored as a
 * new session, while floss and mouthwash choices are stored as moments through their own container
 * helpers. Each store call runs asynchronously and reports back through a callback that clears the
 * regular-use report data. Building the presenter also refreshes the ElviVik wear data for the
 * given context.
 */
package com.philips.cdp.ohc.pririren.brushing.summary

import android.content.Context

import com.philips.cdp.ohc.pririren.brushing.summary.popup.PopupType
import com.philips.cdp.ohc.pririren.regular_use.report.RegularUseDataRepo
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.SessionFactory
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.moment.Moment
import com.philips.cdp.ohc.utility.datamodel.model.moment.MomentContainerHelper
import com.philips.cdp.ohc.utility.datamodel.model.session.Session

class PrivaNexPresenter(private val context: Context,private val regularUseDataRepo: RegularUseDataRepo) {

    init {
        ElviVikUtils.refreshElviVikWear(context)
    }

    /**
     * Only floss and mouthwash have a moment helper; every other type maps to null, so saveMoment
     * stores nothing for it.
     */
    private fun getHelperForPopup(popupActions: PopupType): MomentContainerHelper? {
        return when (popupActions) {
            PopupType.FLOSS -> AppServices.getTaskHandler().flossMomentContainerHelper
            PopupType.MOUTHWASH -> AppServices.getTaskHandler().rinseMomentContainerHelper
            else -> null
        }
    }

    /**
     * A tongue-clean choice is stored as a session stamped with the current time and the cached
     * profile id, not as a moment.
     */
    private fun saveSession(cache: ApplicationCache) {
        val session: Session =
            SessionFactory.createTongueCleanSession(System.currentTimeMillis(), cache.profile.id)
        AppServices.getTaskHandler().sessionContainerHelper.storeSession(
            session,
            { status, data -> onSessionStored(status, data) },
            context.contentResolver,
            context
        )
    }

    /**
     * Clears the cached regular-use data whatever status comes back, so the report is rebuilt from
     * the new records.
     */
    private fun onSessionStored(status: Int, data: Any?) {
        regularUseDataRepo.clear()
    }

    private fun saveMoment(type: PopupType) {
        // Without a cache there is no profile id, so nothing is stored and no callback runs.
        val cache = AppServices.getCache() ?: return
        val moment = Moment()
        moment.timeStamp = System.currentTimeMillis()
        moment.profileId = cache.profile.id
        // The moment built above is used only on the floss and mouthwash path.
        if (type == PopupType.TONGUE) {
            saveSession(cache)
        } else {
            val helper = getHelperForPopup(type)
            helper?.insertMoment(
                moment,
                { status, data -> onMomentInserted(status, data) },
                context.contentResolver,
                context
            )
        }
    }

    /**
     * Same effect as onSessionStored, for moment inserts.
     */
    private fun onMomentInserted(status: Int, data: Any?) {
        regularUseDataRepo.clear()
    }

    /**
     * The count query runs only when a cache exists, but the notification event is always logged
     * with the resumed flag.
     */
    fun onSummaryDisplayed(resumed: Boolean) {
        val cache = AppServices.getCache()
        cache?.let {
            AppServices.getTaskHandler(context).sessionContainerHelper
                .getSessionsCount(context.contentResolver,
                    { status, data -> onSessionCountLoaded(status, data) },
                    cache.profile.id)
        }
        SessionReportAnalytics.logCompleteCleanNotification(resumed)
    }

    /**
     * The callback data is treated as the profile's session count and logged as text.
     */
    private fun onSessionCountLoaded(status: Int, data: Any?) {
        val i= data as Int
        SessionReportAnalytics.logBrushingSessions(i.toString())
    }

    /**
     * A dismissed popup (show false) stores nothing.
     */
    fun handlePopup(popupActions: PopupType, show: Boolean) {
        if (show) {
            saveMoment(popupActions)
        }
    }
}

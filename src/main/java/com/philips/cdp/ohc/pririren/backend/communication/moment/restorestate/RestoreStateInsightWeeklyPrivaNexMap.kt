/*
 * Restores weekly brushing summary map moments for one step of the restore chain. The backend is
 * queried through getWeeklyPrivaNexInsightMoment, with the base class's response listener. In
 * onMomentFound, a non-empty response goes to an InsightWeeklyPrivaNexMapMomentRestorer and an
 * empty one goes to onMomentNotFound. Once the restorer reports completion, checkForNextMomentType
 * points the manager at restoreContentLike and triggers its next check.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate

import android.content.Context

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment.InsightWeeklyPrivaNexMapMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment.InsightWeeklyPrivaNexMapMomentRestorer
import com.philips.cdp.ohc.pririren.utils.AppServices

class RestoreStateInsightWeeklyPrivaNexMap(context: Context, dataRestoreManage: DataRestoreManager) : RestoreStates(context, dataRestoreManage, InsightWeeklyPrivaNexMapMomentResponse::class.java) {
    /**
     * The restorer calls this when its work ends, and only then does the chain advance to the
     * content-like step.
     */
    var weeklyPrivaNexRestoreListener: InsightWeeklyPrivaNexMapMomentRestorer.InsightWeeklyPrivaNexMomentRestoreListener = object : InsightWeeklyPrivaNexMapMomentRestorer.InsightWeeklyPrivaNexMomentRestoreListener {
        override fun onRestoreOfWeeklyPrivaNexCompleted() {
            checkForNextMomentType()
        }
    }

    override fun restoreMoments() {

    }

    override fun checkForMoments() {
        AppServices.getBackendService(context).getWeeklyPrivaNexInsightMoment(httpClientDateRestoreResponseListener)
    }

    override fun checkForNextMomentType() {
        // The state is updated first and the check follows, so the content-like step is the
        // current one when the manager checks again.
        dataRestoreManager.updateRestoreState(dataRestoreManager.restoreContentLike)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState = RestoreState.RESTORE_STATE_INSIGHT_WEEKLY_BRUHSING_SUMMARY_MAP

    /**
     * The parameter is nullable here, but the non-null cast below throws on null as well as on a
     * wrong type, so a response object is still required.
     */
    override fun onMomentFound(obj: Any?) {
        val insightWeeklyPrivaNexMapMomentResponse = obj as InsightWeeklyPrivaNexMapMomentResponse
        // For example, a response with zero moments skips the restorer and goes straight to
        // onMomentNotFound.
        if (insightWeeklyPrivaNexMapMomentResponse.moments.size != 0) {
            InsightWeeklyPrivaNexMapMomentRestorer(weeklyPrivaNexRestoreListener)
                    .restoreWeeklyPrivaNexInsightMoments(insightWeeklyPrivaNexMapMomentResponse)
        } else {
            onMomentNotFound()
        }
    }
}

/*
 * Restores weekly insight moments for one step of the restore chain. checkForMoments asks the
 * backend for them. onMomentFound passes a non-empty InsightWeeklyMomentResponse to an
 * InsightWeeklyMomentRestorer and sends an empty one to onMomentNotFound. The restorer's
 * completion callback calls checkForNextMomentType, which switches the manager to
 * restoreStatePrisaVoMap and asks it to check for moments again.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate

import android.content.Context

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment.InsightWeeklyMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment.InsightWeeklyMomentRestorer
import com.philips.cdp.ohc.pririren.utils.AppServices

class RestoreStateInsightWeekly(context: Context, dataRestoreManage: DataRestoreManager) : RestoreStates(context, dataRestoreManage, InsightWeeklyMomentResponse::class.java) {
    /**
     * Being a var, this callback can be replaced. onMomentFound reads it only when it builds the
     * restorer, so a replacement affects only restores started after it.
     */
    var insightWeeklyMomentRestorerListener: InsightWeeklyMomentRestorer.InsightWeeklyMomentRestorerListener = object : InsightWeeklyMomentRestorer.InsightWeeklyMomentRestorerListener {
        override fun onRestoreOfInsightWeeklyCompleted() {
            checkForNextMomentType()
        }
    }

    override fun restoreMoments() {

    }

    override fun checkForMoments() {
        AppServices.getBackendService(context).getInsightWeeklyMoment(httpClientDateRestoreResponseListener)
    }

    override fun checkForNextMomentType() {
        // The next state is set before checkForExistingMoment is called, so that check is issued
        // only once the manager has been switched away from this step.
        dataRestoreManager.updateRestoreState(dataRestoreManager.restoreStatePrisaVoMap)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState = RestoreState.RESTORE_STATE_INSIGHT_WEEKLY

    override fun onMomentFound(obj: Any) {
        // A null or differently typed response makes this cast throw.
        val insightWeeklyMomentResponse = obj as InsightWeeklyMomentResponse
        if (insightWeeklyMomentResponse.moments.size != 0) {
            InsightWeeklyMomentRestorer(insightWeeklyMomentRestorerListener)
                    .restoreInsightsWeeklyMoments(insightWeeklyMomentResponse)
        } else {
            onMomentNotFound()
        }
    }
}

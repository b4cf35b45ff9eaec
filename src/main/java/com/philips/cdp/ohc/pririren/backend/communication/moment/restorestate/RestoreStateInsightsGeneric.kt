/*
 * Restores generic insight moments for one step of the restore chain. checkForMoments fetches them
 * through getInsightGenericMoment. onMomentFound either passes a non-empty
 * InsightGenericMomentResponse to an InsightGenericMomentRestorer or calls onMomentNotFound when
 * the list is empty. The restorer's completion callback runs checkForNextMomentType, which moves
 * the manager to restoreStateInsightsWeekly and starts its next check.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate

import android.content.Context

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment.InsightGenericMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment.InsightGenericMomentRestorer
import com.philips.cdp.ohc.pririren.utils.AppServices

class RestoreStateInsightsGeneric(context: Context, dataRestoreManage: DataRestoreManager) : RestoreStates(context, dataRestoreManage, InsightGenericMomentResponse::class.java) {

    /**
     * This is the only place checkForNextMomentType is called in this class, so after a non-empty
     * response the chain continues only once the restorer calls back.
     */
    var insightGenericMomentRestorerListener: InsightGenericMomentRestorer.InsightGenericMomentRestorerListener = object : InsightGenericMomentRestorer.InsightGenericMomentRestorerListener {
        override fun onRestoreOfInsightGenericCompleted() {
            checkForNextMomentType()
        }
    }

    override fun restoreMoments() {
    }

    override fun checkForMoments() {
        AppServices.getBackendService(context).getInsightGenericMoment(httpClientDateRestoreResponseListener)
    }

    override fun checkForNextMomentType() {
        // The state is switched to the weekly insights step before the manager is asked to check
        // again.
        dataRestoreManager.updateRestoreState(dataRestoreManager.restoreStateInsightsWeekly)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState = RestoreState.RESTORE_STATE_INSIGHT_GENERIC

    override fun onMomentFound(obj: Any) {
        // Any other response type makes this cast throw ClassCastException.
        val insightGenericMomentResponse = obj as InsightGenericMomentResponse
        // An empty list skips the restorer entirely, and onMomentNotFound decides what happens
        // next.
        if (insightGenericMomentResponse.moments.size != 0) {
            InsightGenericMomentRestorer(insightGenericMomentRestorerListener)
                    .restoreInsightsGenericMoments(insightGenericMomentResponse)
        } else {
            onMomentNotFound()
        }
    }

}

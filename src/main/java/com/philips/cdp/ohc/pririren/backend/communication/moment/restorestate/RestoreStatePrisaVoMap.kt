/*
 * Restores session map moments for one step of the restore chain. This step reports
 * RESTORE_STATE_INSIGHT_SESSION_MAP and fetches its data through getSessionInsightMoment.
 * onMomentFound gives a non-empty PrisaVoMapMomentResponse to a PrisaVoMapMomentRestorer and
 * routes an empty one to onMomentNotFound. When the restorer finishes, checkForNextMomentType
 * points the manager at restoreStateInsightWeeklyPrivaNexMap and asks it to check for moments
 * again.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate

import android.content.Context

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment.PrisaVoMapMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment.PrisaVoMapMomentRestorer
import com.philips.cdp.ohc.pririren.utils.AppServices

class RestoreStatePrisaVoMap(context: Context, dataRestoreManage: DataRestoreManager) : RestoreStates(context, dataRestoreManage, PrisaVoMapMomentResponse::class.java) {
    /**
     * The restorer calls this on completion, and that call alone advances the chain after a
     * non-empty response.
     */
    var prisaVoRestoreListener: PrisaVoMapMomentRestorer.PrisaVoMapMomentRestorerListener = object : PrisaVoMapMomentRestorer.PrisaVoMapMomentRestorerListener {
        override fun onRestoreOfPrisaVoMapCompleted() {
            checkForNextMomentType()
        }
    }

    override fun restoreMoments() {

    }

    override fun checkForMoments() {
        AppServices.getBackendService(context).getSessionInsightMoment(httpClientDateRestoreResponseListener)
    }

    override fun checkForNextMomentType() {
        // The next state is set before the check is triggered, so the check is issued only after
        // the manager has moved to the weekly brushing summary map step.
        dataRestoreManager.updateRestoreState(dataRestoreManager.restoreStateInsightWeeklyPrivaNexMap)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState = RestoreState.RESTORE_STATE_INSIGHT_SESSION_MAP

    override fun onMomentFound(obj: Any) {
        // A null or differently typed response makes this cast throw.
        val prisaVoMapMomentResponse = obj as PrisaVoMapMomentResponse
        // A zero-size moment list counts as no moments, so onMomentNotFound runs instead of the
        // restorer.
        if (prisaVoMapMomentResponse.moments.size != 0) {
            PrisaVoMapMomentRestorer(prisaVoRestoreListener)
                    .restoreInsightsSessionMoments(prisaVoMapMomentResponse)
        } else {
            onMomentNotFound()
        }
    }
}

/*
 * Restores generic insight moments as one step of a chained data restore. registerSync sends the
 * request with sendInsights, and the reply arrives in handleResponse. Non-empty replies go to an
 * InsightGenericMomentRestorer whose listener calls restoreData, which sets the manager to
 * insightWeeklyState and has it check again. Empty replies go to notifyRestore.
 */
package app.moments.restore

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment.InsightGenericMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsgenericmoment.InsightGenericMomentRestorer
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState
import com.philips.cdp.ohc.pririren.utils.AppServices

class InsightGenericRestoreTask(
    context: Context, dataRestoreManage: DataRestoreManager
) : BaseRestoreTask(context, dataRestoreManage, InsightGenericMomentResponse::class.java) {
    /**
     * One listener per task, shared by every restorer it creates; it only forwards to restoreData.
     */
    private val restoreCallback =
        InsightGenericMomentRestorer.InsightGenericMomentListener { restoreData() }

    override fun registerSync() {
        AppServices.getBackendService(context).sendInsights(request)
    }

    /**
     * Moves the manager on to the next restore step, then checks it.
     */
    override fun restoreData() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.insightWeeklyState)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState {
        return RestoreState.RESTORE_STATE_INSIGHT_GENERIC
    }

    override fun handleResponse(obj: Any) {
        // Throws if obj is not an InsightGenericMomentResponse.
        val mRestoreResponse = obj as InsightGenericMomentResponse
        if (mRestoreResponse.moments.isNotEmpty()) {
            InsightGenericMomentRestorer(restoreCallback).restoreFromResponse(mRestoreResponse)
        } else {
            notifyRestore()
        }
    }

    override fun onRelease() {
    }
}

/*
 * Restores weekly insight moments as one step of a chained data restore. registerSync sends the
 * request with sendInsightsWeekly, and the reply comes to handleResponse. A non-empty reply goes
 * to InsightWeeklyMomentRestorer.handleMomentResponse, whose listener calls restoreData; an empty
 * reply goes to notifyRestore. restoreData sets the manager to prisaVoMapState and has it check
 * again.
 */
package app.moments.restore

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment.InsightWeeklyMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklymoment.InsightWeeklyMomentRestorer
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState
import com.philips.cdp.ohc.pririren.utils.AppServices

class InsightWeeklyRestoreTask(
    context: Context,
    dataRestoreManage: DataRestoreManager
) : BaseRestoreTask(context, dataRestoreManage, InsightWeeklyMomentResponse::class.java) {
    private val restoreCallback =
        InsightWeeklyMomentRestorer.InsightWeeklyListener { restoreData() }

    override fun registerSync() {
        AppServices.getBackendService(context).sendInsightsWeekly(request)
    }

    /**
     * Moves the manager on to the next restore step, then checks it.
     */
    override fun restoreData() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.prisaVoMapState)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState {
        return RestoreState.RESTORE_STATE_INSIGHT_WEEKLY
    }

    override fun handleResponse(obj: Any) {
        // Throws if obj is not an InsightWeeklyMomentResponse, the type passed to BaseRestoreTask.
        val response = obj as InsightWeeklyMomentResponse
        if (response.moments.isNotEmpty()) {
            InsightWeeklyMomentRestorer(restoreCallback).handleMomentResponse(response)
        } else {
            notifyRestore()
        }
    }

    /**
     * The task holds nothing beyond its listener, so there is nothing to free.
     */
    override fun onRelease() {
    }
}

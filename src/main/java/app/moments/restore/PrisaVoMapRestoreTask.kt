/*
 * Restores PrisaVo map moments as one step of a chained data restore. registerSync sends the
 * request with sendInsightMap, and the reply comes to handleResponse. A non-empty reply goes to
 * PrisaVoMapMomentRestorer.handleResponse, whose listener calls restoreData; an empty reply goes
 * to notifyRestore. restoreData sets the manager to insightWeeklyPrivaNexMapState and has it check
 * again.
 */
package app.moments.restore

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment.PrisaVoMapMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightsessionmapmoment.PrisaVoMapMomentRestorer
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState
import com.philips.cdp.ohc.pririren.utils.AppServices

class PrisaVoMapRestoreTask(
    context: Context,
    dataRestoreManage: DataRestoreManager
) : BaseRestoreTask(context, dataRestoreManage, PrisaVoMapMomentResponse::class.java) {
    private val restoreCallback = PrisaVoMapMomentRestorer.RestoreListener { restoreData() }

    override fun registerSync() {
        AppServices.getBackendService(context).sendInsightMap(request)
    }

    /**
     * Moves the manager on to the next restore step, then checks it.
     */
    override fun restoreData() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.insightWeeklyPrivaNexMapState)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState {
        return RestoreState.RESTORE_STATE_INSIGHT_SESSION_MAP
    }

    override fun handleResponse(obj: Any) {
        // Throws if obj is not a PrisaVoMapMomentResponse, the type passed to BaseRestoreTask.
        val restoreResponse = obj as PrisaVoMapMomentResponse
        if (restoreResponse.moments.isNotEmpty()) {
            PrisaVoMapMomentRestorer(restoreCallback).handleResponse(restoreResponse)
        } else {
            notifyRestore()
        }
    }

    override fun onRelease() {
    }
}

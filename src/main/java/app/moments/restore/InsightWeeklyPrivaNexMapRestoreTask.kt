/*
 * Restores weekly PrivaNex map insight moments as one step of a chained data restore. registerSync
 * sends the request with sendWeeklyInsightsMoment. handleResponse hands a non-empty reply to an
 * InsightWeeklyPrivaNexMapMomentRestorer, whose listener calls restoreData, and sends an empty one
 * to notifyRestore. restoreData sets the manager to contentLikeState and has it check again.
 */
package app.moments.restore

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment.InsightWeeklyPrivaNexMapMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.insightweeklybrushingsummarymapmoment.InsightWeeklyPrivaNexMapMomentRestorer
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState
import com.philips.cdp.ohc.pririren.utils.AppServices

class InsightWeeklyPrivaNexMapRestoreTask(
    context: Context, dataRestoreManage: DataRestoreManager
) : BaseRestoreTask(
    context, dataRestoreManage, InsightWeeklyPrivaNexMapMomentResponse::class.java
) {
    /**
     * Kept as a field, so every restorer built by this task reports back through the same
     * listener.
     */
    private val restoreCallback =
        InsightWeeklyPrivaNexMapMomentRestorer.InsightWeeklyPrivaNexMapMomentListener {
            restoreData()
        }

    override fun registerSync() {
        AppServices.getBackendService(context).sendWeeklyInsightsMoment(request)
    }

    /**
     * Moves the manager on to the next restore step, then checks it.
     */
    override fun restoreData() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.contentLikeState)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState {
        return RestoreState.RESTORE_STATE_INSIGHT_WEEKLY_BRUHSING_SUMMARY_MAP
    }

    /**
     * Unlike the sibling tasks, obj is typed Any?, but a null still fails the non-null cast, as
     * does any type other than InsightWeeklyPrivaNexMapMomentResponse.
     */
    override fun handleResponse(obj: Any?) {
        val mRestoreResponse = obj as InsightWeeklyPrivaNexMapMomentResponse
        if (mRestoreResponse.moments.isNotEmpty()) {
            InsightWeeklyPrivaNexMapMomentRestorer(restoreCallback)
                .restoreFromResponse(mRestoreResponse)
        } else {
            notifyRestore()
        }
    }

    override fun onRelease() {
    }
}

/*
 * Restores content-like moments as one step of a chained data restore. registerSync sends the
 * request through the backend service, and the reply arrives in handleResponse. When the reply
 * holds moments, a ContentLikeMomentRestorer restores them and its listener calls restoreData; an
 * empty reply goes to notifyRestore instead. restoreData sets the manager to its completedState
 * and has it check again.
 */
package app.moments.restore

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment.ContentLikeMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment.ContentLikeMomentRestorer
import com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate.RestoreState
import com.philips.cdp.ohc.pririren.utils.AppServices

class ContentLikeMomentRestoreTask(
    context: Context,
    dataRestoreManage: DataRestoreManager
) : BaseRestoreTask(context, dataRestoreManage, ContentLikeMomentResponse::class.java) {
    private val restoreCallback =
        ContentLikeMomentRestorer.RestorerListener { restoreData() }

    override fun registerSync() {
        AppServices.getBackendService(context).sendContentLikeMoment(request)
    }

    /**
     * Moves the manager on to the next restore step, then checks it.
     */
    override fun restoreData() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.completedState)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState {
        return RestoreState.RESTORE_STATE_CONTENTFUL_LIKE
    }

    /**
     * The cast throws if obj is not a ContentLikeMomentResponse, which is the same type given to
     * BaseRestoreTask.
     */
    override fun handleResponse(obj: Any) {
        val mRestoreResponse = obj as ContentLikeMomentResponse
        if (mRestoreResponse.moments.isNotEmpty()) {
            ContentLikeMomentRestorer(restoreCallback).restoreFromResponse(mRestoreResponse)
        } else {
            notifyRestore()
        }
    }

    override fun onRelease() {
    }
}

/*
 * Restores content-like moments as one step of the restore chain. checkForMoments requests them
 * from the backend with the base class's response listener. onMomentFound either hands a non-empty
 * response to a ContentLikeMomentRestorer or falls back to onMomentNotFound. When that restorer
 * reports completion, checkForNextMomentType sets the manager to its restoreStateCompleted state
 * and asks it to check again, so no other moment type follows this one.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.restorestate

import android.content.Context

import com.philips.cdp.ohc.pririren.backend.communication.DataRestoreManager
import com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment.ContentLikeMomentResponse
import com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment.ContentLikeMomentRestorer
import com.philips.cdp.ohc.pririren.utils.AppServices

class RestoreStateContentLike(context: Context, dataRestoreManage: DataRestoreManager) : RestoreStates(context, dataRestoreManage, ContentLikeMomentResponse::class.java) {
    /**
     * The chain moves on only from this completion callback, so it advances when the restorer
     * signals it is done, not when onMomentFound returns.
     */
    private val contentLikeMomentRestorerListener = object : ContentLikeMomentRestorer.ContentLikeMomentRestorerListener {
        override fun onRestoreOfContentLikeCompleted() {
            checkForNextMomentType()
        }
    }

    override fun restoreMoments() {
    }

    override fun checkForMoments() {
        AppServices.getBackendService(context).getContentLikeMoment(httpClientDateRestoreResponseListener)
    }

    override fun checkForNextMomentType() {
        dataRestoreManager.updateRestoreState(dataRestoreManager.restoreStateCompleted)
        dataRestoreManager.checkForExistingMoment()
    }

    override fun getRestoreState(): RestoreState = RestoreState.RESTORE_STATE_CONTENTFUL_LIKE

    override fun onMomentFound(obj: Any) {
        // A response of any other type makes this cast throw ClassCastException.
        val momentResponse: ContentLikeMomentResponse = obj as ContentLikeMomentResponse
        when {
            // A zero-size moment list is handled exactly like no moments at all, so the restorer
            // is never created for an empty response.
            momentResponse.moments.size != 0 -> ContentLikeMomentRestorer(contentLikeMomentRestorerListener).restoreOfContentLikeMoments(momentResponse)
            else -> onMomentNotFound()
        }
    }


}

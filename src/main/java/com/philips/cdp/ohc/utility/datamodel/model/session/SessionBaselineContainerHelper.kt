/*
 * Turns baseline-session requests into messages on a TaskHandler and carries them out in
 * onResponse. Each public request method builds a Message whose arg1 is a request code and whose
 * obj is a list in the layout shown in onResponse. onResponse switches on that code, reads the
 * arguments by fixed index, and calls the matching SessionBaselineContainer method with the given
 * resolver. It then hands the result to the CallerDataCallback at index 1. Codes it does not
 * recognise are passed to the superclass.
 */
package com.philips.cdp.ohc.utility.datamodel.model.session

import android.content.ContentResolver
import android.os.Message

import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.log.PririrenLog

import java.util.ArrayList

class SessionBaselineContainerHelper(taskHandler: TaskHandler) :
    SessionContainerHelper(taskHandler) {

    /**
     * onResponse casts sessionContainer to SessionBaselineContainer, so the container used there
     * must be of this type or every branch fails with a ClassCastException.
     */
    override fun createNewSessionContainer(): SessionBaselineContainer {
        return SessionBaselineContainer()

    }

    override fun onResponse(response: Any, requestID: Int, resolver: ContentResolver) {
        PririrenLog.v("DBTaskHandler", "Request Received  $requestID $response")
        // Payload layout: [helper, callback, resolver, request arguments...]
        val msgDataList = response as ArrayList<Any?>
        // Each branch reads its arguments at the indexes where the matching request method added
        // them. For example, update reads the session at 3 and the Long id at 4. Reordering the
        // add calls in one place without changing the other breaks the casts.
        when (requestID) {
            STORE_BASELINE_SESSION -> {
                val session = msgDataList[3] as Session
                val uri =
                    (sessionContainer as SessionBaselineContainer).storeSession(
                        resolver,
                        session
                    )
                (msgDataList[1] as CallerDataCallback).onContainerResponse(
                    requestID,
                    uri
                )
            }
            UPDATE_SESSION_BY_BASELINE_SESSION_ID -> {
                val session = msgDataList[3] as Session
                // The id was added as a Long in updateBaselineSessionById, so it is unboxed back
                // to Long here.
                val sessionId = msgDataList[4] as Long
                val uri =
                    (sessionContainer as SessionBaselineContainer).updateSessionBySessionId(
                        resolver,
                        session,
                        sessionId
                    )
                (msgDataList[1] as CallerDataCallback).onContainerResponse(
                    requestID,
                    uri
                )
            }
            GET_BASELINE_SESSION -> {
                val profileId = msgDataList[3] as String
                val baselineSession =
                    (sessionContainer as SessionBaselineContainer).getBaselineSession(
                        resolver,
                        profileId
                    )
                (msgDataList[1] as CallerDataCallback).onContainerResponse(
                    requestID,
                    baselineSession
                )
            }
            SESSION_BASELINE_MARK -> {
                val session = msgDataList[3] as Session
                // The callback receives the updated row count, not a Session or Uri; zero means no
                // row had that _id.
                val updatedRows = (sessionContainer as SessionBaselineContainer).markBaselineSessionForUpdate(
                    resolver,
                    session
                )
                (msgDataList[1] as CallerDataCallback).onContainerResponse(
                    requestID,
                    updatedRows
                )
            }
            else -> super.onResponse(response, requestID, resolver)
        }
    }

    fun storeBaselineSession(
        session: Session, callback: CallerDataCallback,
        resolver: ContentResolver
    ) {
        // Indexes 0 to 2 are always the helper, the callback and the resolver. The session follows
        // at index 3, which is where the STORE_BASELINE_SESSION branch looks for it.
        taskHandler.addMessages(Message().apply {
            arg1 = STORE_BASELINE_SESSION
            obj = ArrayList<Any?>().apply {
                // The helper puts itself first so the payload records which helper it belongs to.
                add(this@SessionBaselineContainerHelper)
                add(callback)
                add(resolver)
                add(session)
            }
        })
    }

    fun updateBaselineSessionById(
        session: Session,
        sessionId: Long, callback: CallerDataCallback,
        resolver: ContentResolver
    ) {

        taskHandler.addMessages(Message().apply {
            arg1 = UPDATE_SESSION_BY_BASELINE_SESSION_ID
            obj = ArrayList<Any?>().apply {
                add(this@SessionBaselineContainerHelper)
                add(callback)
                add(resolver)
                add(session)
                add(sessionId)
            }
        })
    }

    fun getBaselineSession(
        profileId: String,
        callback: CallerDataCallback,
        resolver: ContentResolver
    ) {
        taskHandler.addMessages(Message().apply {
            arg1 = GET_BASELINE_SESSION
            obj = ArrayList<Any?>().apply {
                add(this@SessionBaselineContainerHelper)
                add(callback)
                add(resolver)
                add(profileId)
            }
        })
    }

    fun markBaselineSessionForUpdate(
        session: Session, callback: CallerDataCallback,
        resolver: ContentResolver
    ) {
        taskHandler.addMessages(Message().apply {
            arg1 = SESSION_BASELINE_MARK
            obj = ArrayList<Any?>().apply {
                add(this@SessionBaselineContainerHelper)
                add(callback)
                add(resolver)
                add(session)
            }
        })
    }

    /**
     * These codes must differ from any the superclass handles. Otherwise the when in onResponse
     * would take those requests before they reach super.onResponse.
     */
    companion object {
        private const val STORE_BASELINE_SESSION = 538
        private const val UPDATE_SESSION_BY_BASELINE_SESSION_ID = 539
        private const val GET_BASELINE_SESSION = 540
        private const val SESSION_BASELINE_MARK = 541
    }
}

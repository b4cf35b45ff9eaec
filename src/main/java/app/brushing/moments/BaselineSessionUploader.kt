/*
 * Uploads baseline brushing sessions to the cloud and then hands control back to the shared sync
 * flow through syncListener.startUpload. uploadPendingSessions asks the baseline container helper
 * for the cached profile's pending sessions and uploads the first one. When nothing is pending,
 * fetchBaselineSession checks how old the last baseline sync is and may load the stored baseline
 * session, mark it for update and upload it. Each step waits for the previous helper callback, so
 * control moves through callbacks rather than returned values.
 */
package app.brushing.moments

import android.content.Context
import com.philips.cdp.ohc.pririren.backend.communication.DataUploadManager
import com.philips.cdp.ohc.pririren.backend.communication.UploadListener
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.datamodel.model.CallerDataCallback
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import app.resources2.FirebaseTraceHelper

class BaselineSessionUploader(
      context: Context,
      dataUploadListener: UploadListener,
      dataUploadManager: DataUploadManager
) :
      BrushingMomentSync(context, dataUploadListener, dataUploadManager) {

      override fun saveSessionLocally(session: Session, saveLocally: Boolean) {
            // Marks the session for cloud update through the baseline helper and only calls
            // startUpload once the helper's callback reports back; the saveLocally flag plays no
            // part here.
            AppServices.getBackendService(context).taskHandler.sessionBaselineContainerHelper.updateSessionForCloud(session, { _, responseObj ->
                  PririrenLog.i(
                        "Backend",
                        "Baseline session update with Data Core response = $responseObj"
                  )
                  syncListener.startUpload()
            }, context.contentResolver)
      }

      override fun uploadPendingSessions() {
            PririrenLog.d("Backend", "checkForLocalBrushingBaselineMoment to upload")
            // With no cached profile there is no id to query, so the method stops here before any
            // helper call.
            if (AppServices.getCache(context).profile == null)
                  return
            AppServices.getBackendService(context).taskHandler.sessionBaselineContainerHelper.getSessionsToUploadToCloud(AppServices.getCache(context).profile.id, { _, o ->
                  if (o == null) {
                        fetchBaselineSession()
                  } else {
                        // The cast throws if the result is not a List, and filterIsInstance
                        // silently drops any element that is not a Session.
                        val sessions = (o as List<*>).filterIsInstance<Session>()
                        // Records the filtered count, so with three sessions found the metric is 3
                        // even though only one is uploaded below.
                        FirebaseTraceHelper.putMetric("all_moment_sync", "brushing_moments", sessions.size.toLong())
                        if (sessions.isEmpty()) {
                              fetchBaselineSession()
                        } else {
                              PririrenLog.d(
                                    "Backend",
                                    "checkForLocalBrushingBaselineMoment found sessions to upload :" + sessions.size
                              )
                              // Only the first pending session is uploaded in this call, so three
                              // pending sessions give one upload here.
                              val session = sessions[0]
                              session.setIsMomentTypeBaseline()
                              uploadBrushingSession(session)
                        }
                  }
            }, context.contentResolver)
      }

      private fun fetchBaselineSession() {
            // Passes 60 as the day count, so a timestamp 61 days old requires a sync and one 10
            // days old skips straight to startUpload.
            val isSyncRequired = PririrenDateUtils.isOlderThanDays(
                  SharedPreferencesHelper.getInstance(context).syncPreference.getBaselineLastSyncedTimeStamp(),
                  60
            )
            if (isSyncRequired) {
                  val sessionBaselineContainerHelper =
                        AppServices.getBackendService(context).taskHandler.sessionBaselineContainerHelper
                  val cache = AppServices.getCache(context)!!
                  val profileNUUID = cache.profile.id
                  // If the profile has no id, neither the helper nor startUpload is called from
                  // this branch.
                  if (profileNUUID != null) {
                        val callerDataCallback = CallerDataCallback { _, callerObject ->
                              if (callerObject != null) {
                                    val session = callerObject as Session
                                    // The session is tagged as a baseline moment and uploaded only
                                    // after the helper confirms the mark for update.
                                    sessionBaselineContainerHelper.markBaselineSessionForUpdate(session, { _, _ ->
                                          session.setIsMomentTypeBaseline()
                                          uploadBrushingSession(session)
                                    }, context.contentResolver)
                              } else {
                                    // No stored baseline session exists, so the general upload
                                    // continues without a baseline upload.
                                    syncListener.startUpload()
                              }
                        }
                        sessionBaselineContainerHelper.getBaselineSession(profileNUUID, callerDataCallback, context.contentResolver)
                  }
            } else {
                  syncListener.startUpload()
            }
      }

      companion object
}

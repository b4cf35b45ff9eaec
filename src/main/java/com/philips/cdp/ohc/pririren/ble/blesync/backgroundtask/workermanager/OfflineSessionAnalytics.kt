/*
 * Builds and sends analytics for offline session transfers and for battery level.
 * trackTransferResult sorts a finished transfer into full, failed or partial and passes it to the
 * matching private method. Each of those builds a string map tagged with "specialEvents", logs it,
 * records it through CrashLogger and sends it as a "sendData" action. The object keeps no state
 * between calls.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.utils.CrashLogger
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog

object OfflineSessionAnalytics {
    fun trackFullSync(downloadedSessions: Int, timeTaken: Long) {
        // Zero or negative counts send nothing, so a full sync that downloaded no sessions is
        // never reported.
        if (downloadedSessions <= 0) {
            return
        }
        val contextData = HashMap<String, String>()
        contextData["specialEvents"] =
            "FullSync"
        putTransferStats(
            contextData,
            downloadedSessions, timeTaken
        )
        PririrenLog.i("Analytics", contextData.toString())
        CrashLogger.logKeyValue(
            "BLE", "trackOfflineSessionsTransferredFully = " + contextData
        )
        AnalyticsTracker.trackAction(
            "sendData", contextData
        )
    }

    private fun trackPartialSync(
        totalSessions: Int, downloadedSessions: Int,
        timeTaken: Long, errorMessage: String?
    ) {
        val contextData = HashMap<String, String>()
        contextData["specialEvents"] =
            "PartialSync"
        // For example, totalSessions 5 and downloadedSessions 3 give ServerResponse "2".
        val sessionsNotReceived = totalSessions - downloadedSessions
        contextData["ServerResponse"] = "" + sessionsNotReceived
        contextData["error"] = prefixError(errorMessage)
        putTransferStats(
            contextData,
            downloadedSessions, timeTaken
        )
        PririrenLog.i("Analytics", contextData.toString())
        CrashLogger.logKeyValue(
            "BLE",
            "trackOfflineSessionsTransferredPartially = $contextData"
        )
        AnalyticsTracker.trackAction(
            "sendData", contextData
        )
    }

    private fun trackFailedSync(errorMessage: String?) {
        val contextData = HashMap<String, String>()
        contextData["specialEvents"] =
            "FailSync"
        contextData["error"] = prefixError(errorMessage)
        PririrenLog.i("Analytics", contextData.toString())
        CrashLogger.logKeyValue(
            "BLE",
            "trackOfflineSessionsTransferredFailed = $contextData"
        )
        AnalyticsTracker.trackAction(
            "sendData", contextData
        )
    }

    fun trackTransferResult(
        syncStartTime: Long, totalSessions: Int, downloadedSessions: Int,
        errorMessage: String
    ) {
        // A zero start time means no sync start was recorded, and no sessions means nothing to
        // report. Both cases return silently.
        if (totalSessions <= 0 || syncStartTime == 0L) {
            return
        }

        val samplesNotTransferred = totalSessions - downloadedSessions
        // The branch depends on how many sessions are missing. If none are missing, the sync is
        // full. If all are missing (nothing downloaded), it failed and no time is measured.
        // Otherwise it is partial. For a total of 4: downloaded 4 is full, 0 is failed, and 1 is
        // partial with 3 missing. If downloaded exceeds the total, the difference is negative and
        // goes to partial.
        if (samplesNotTransferred == 0) {
            val syncTimeTaken =
                System.currentTimeMillis() - syncStartTime
            trackFullSync(downloadedSessions, syncTimeTaken)
        } else if (samplesNotTransferred == totalSessions) {
            trackFailedSync(errorMessage)
        } else {
            val syncTimeTaken =
                System.currentTimeMillis() - syncStartTime
            trackPartialSync(
                totalSessions, downloadedSessions,
                syncTimeTaken, errorMessage
            )
        }
    }

    fun trackBatteryStatusAtConnection(batteryStatus: Int) {
        // Values of -1 and below are skipped, and 0 is still sent.
        if (batteryStatus > -1) {
            SyncLogger.logNothing("trackBatteryStatusAtConnection batteryStatus : $batteryStatus")
            trackBatteryLevelAction(batteryStatus.toString())
        }
    }

    private fun trackBatteryLevelAction(batteryLevel: String) {
        AnalyticsTracker.trackAction(
            "sendData",
            "batteryLevel", batteryLevel
        )
    }

    private fun putTransferStats(
        contextData: HashMap<String, String>, downloadedSessions: Int, timeTaken: Long
    ): HashMap<String, String> {
        contextData["numberOfBrushingSessionsTransferred"] =
            downloadedSessions.toString()
        // Milliseconds are cut to whole seconds, so 12,345 ms becomes "12".
        contextData["timeTakenToTransfer"] =
            (timeTaken / 1000).toInt().toString()
        return contextData
    }

    private fun prefixError(errorMessage: String?): String {
        // A null message yields "OfflineSync:null".
        return "OfflineSync:$errorMessage"
    }
}

/*
 * Syncing state that tracks a transfer's percentage: each OfflineSessionSyncData update sets both
 * the time label and the progress from syncPercent. It keeps the TROUBLESHOOT_SYNC click from
 * GyroSyncingDeviceState but passes -1 as the last sync time. startReconnectFlow can also queue a
 * TROUBLESHOOT_RECONNECT task.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import app.blocking.BlockingTaskController
import app.blocking.BlockingTaskFragmentOps
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.ble.OfflineSessionSyncData
import com.philips.cdp.ohc.pririren.main.blocking_fragments.ReconnectFragment
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

class SyncingDeviceState(
    private var offlineSessionSyncData: OfflineSessionSyncData,
    private val blockingTaskQueue: BlockingTaskController,
    private val blockingTaskLauncher: BlockingTaskFragmentOps,
) : GyroSyncingDeviceState(
    blockingTaskQueue,
    blockingTaskLauncher,
    lastHandleSyncTimeStamp = -1
) {

    /**
     * Sets progress to 0 and turns off the inherited gyro animation. The init block below runs
     * after these initializers, so the first update replaces this 0 with the real percentage;
     * moving init above them would reset progress to 0.
     */
    override var progress = 0F
    override var animationType = AnimationTypes.NONE

    init {
        updateOfflineSessionSyncData(offlineSessionSyncData)
    }

    fun updateOfflineSessionSyncData(offlineSessionSyncData: OfflineSessionSyncData) {
        this.offlineSessionSyncData = offlineSessionSyncData
        // For example, syncPercent 42 gives timeLabel (42, SYNCING_PERCENTAGE) and progress 42.0f.
        timeLabel = Pair(offlineSessionSyncData.syncPercent, R.string.SYNCING_PERCENTAGE)
        setSyncProgress(offlineSessionSyncData.syncPercent.toFloat())
    }

    fun setSyncProgress(progress: Float) {
        this.progress = progress
    }

    fun startReconnectFlow() {
        enqueueSyncReconnectInfoFragment()
    }

    private fun enqueueSyncReconnectInfoFragment() {
        blockingTaskQueue.showBlockingTask(BlockingTaskTypes.TROUBLESHOOT_RECONNECT) {
            SyncLogger.logInfo("HomeDeviceStatus","addMessage : TROUBLESHOOT_RECONNECT")
            blockingTaskLauncher.openBlockingTaskFragment(ReconnectFragment())
        }
    }

    companion object
}

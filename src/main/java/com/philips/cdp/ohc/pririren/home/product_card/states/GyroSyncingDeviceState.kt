/*
 * Open base for the syncing states, with full progress, a gyro sync animation, a syncing label and
 * isVisible false. Its click handler queues a TROUBLESHOOT_SYNC blocking task that opens
 * KeepCloseToSyncFragment. SyncingDeviceState extends it to show real sync percentages.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import app.blocking.BlockingTaskController
import app.blocking.BlockingTaskFragmentOps
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.blocking_fragments.KeepCloseToSyncFragment
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

open class GyroSyncingDeviceState(
    private val blockingTaskQueue: BlockingTaskController,
    private val blockingTaskLauncher: BlockingTaskFragmentOps,
    lastHandleSyncTimeStamp: Long
) : LastSyncedState(lastHandleSyncTimeStamp) {

    override var isVisible = false
    private var syncedAgoIsEnabled = true
    private var syncStatusIconRes = R.drawable.status_syncing
    override var progress = 100.0f
    override var backgroundColorRes = R.color.sync_progress_blue
    override var tintColorRes = R.color.sync_progress_background_blue
    override var brushIconRes = R.drawable.brush_connected
    override var buttonTextRes = R.string.SYNCING
    override var buttonIconRes = R.drawable.info
    override var animationType = AnimationTypes.GYRO_SYNC

    /**
     * isEnabled and statusIconRes read private fields that nothing here changes, so they stay true
     * and status_syncing.
     */
    override val isEnabled get() = syncedAgoIsEnabled
    override val statusIconRes get() = syncStatusIconRes

    override fun onNavigationClick() {
        blockingTaskQueue.showBlockingTask(BlockingTaskTypes.TROUBLESHOOT_SYNC) {
            blockingTaskLauncher.openBlockingTaskFragment(KeepCloseToSyncFragment())
        }
    }
}

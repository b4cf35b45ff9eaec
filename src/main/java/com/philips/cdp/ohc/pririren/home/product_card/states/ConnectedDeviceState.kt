/*
 * Product card state for a connected brush, with full progress, the connected brush icon and a
 * fixed syncing status icon. Building it removes any queued TROUBLESHOOT_RECONNECT blocking task,
 * the same task type that SyncingDeviceState.startReconnectFlow adds.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import app.blocking.BlockingTaskController
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

class ConnectedDeviceState(
    blockingTaskQueue: BlockingTaskController,
    lastHandleSyncTimeStamp: Long
) : LastSyncedState(lastHandleSyncTimeStamp) {

    private var syncStatusIconRes = R.drawable.status_syncing
    override var progress = 100.0f
    override var backgroundColorRes = R.color.sync_progress_blue
    override var tintColorRes = R.color.sync_progress_background_blue
    override var brushIconRes = R.drawable.brush_connected
    override var buttonTextRes = R.string.PROD_CONNECTED
    override var animationType = AnimationTypes.CONNECTED

    init {
        blockingTaskQueue.removeBlockingTask(BlockingTaskTypes.TROUBLESHOOT_RECONNECT.ordinal)
    }

    override val statusIconRes get() = syncStatusIconRes
}

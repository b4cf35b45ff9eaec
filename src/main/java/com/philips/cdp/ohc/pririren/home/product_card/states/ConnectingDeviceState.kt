/*
 * Product card state for a connection in progress: isVisible is false, progress is full, the
 * connecting animation plays, and navigation points at ProductCardConnectionFragment by class
 * name.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import app.blocking.BlockingTaskController
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.NavigationInfo
import com.philips.cdp.ohc.pririren.home.product_card.screens.connect.ProductCardConnectionFragment
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

class ConnectingDeviceState(
    blockingTaskQueue: BlockingTaskController,
    lastHandleSyncTimeStamp: Long
) : LastSyncedState(lastHandleSyncTimeStamp) {

    override var isVisible = false
    override var progress = 100.0f
    override var backgroundColorRes = R.color.sync_progress_blue
    override var buttonTextRes = R.string.CONNECTING
    override var buttonIconRes = R.drawable.info
    override var animationType = AnimationTypes.CONNECTING

    /**
     * Removes the TROUBLESHOOT_SYNC task type that GyroSyncingDeviceState.onNavigationClick
     * queues, so constructing this state withdraws that sync task.
     */
    init {
        blockingTaskQueue.removeBlockingTask(BlockingTaskTypes.TROUBLESHOOT_SYNC.ordinal)
    }

    override val navigationTarget: NavigationInfo get() = NavigationInfo(
        ProductCardConnectionFragment::class.java.name
    )
}

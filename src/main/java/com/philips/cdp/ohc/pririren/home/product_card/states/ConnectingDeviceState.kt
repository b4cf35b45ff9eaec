package com.philips.cdp.ohc.pririren.home.product_card.states

import app.blocking.BlockingTaskController
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.NavigationInfo
import com.philips.cdp.ohc.pririren.home.product_card.screens.connect.ProductCardConnectionFragment
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

/**
 * Hidden, with a full progress bar and the CONNECTING animation.
 */
class ConnectingDeviceState(
    blockingTaskQueue: BlockingTaskController,
    lastHandleSyncTimeStamp: Long
) : LastSyncedState(lastHandleSyncTimeStamp) {

    private var isVisible = false
    private var progress = 100.0f
    private var backgroundColorRes = R.color.sync_progress_blue
    private var buttonTextRes = R.string.CONNECTING
    private var buttonIconRes = R.drawable.info
    private var animationType = AnimationTypes.CONNECTING

    /**
     * Like DeviceSearchState, this drops a queued TROUBLESHOOT_SYNC task. A queued
     * TROUBLESHOOT_RECONNECT is left for ConnectedDeviceState to remove.
     */
    init {
        blockingTaskQueue.removeBlockingTask(BlockingTaskTypes.TROUBLESHOOT_SYNC.ordinal)
    }

    override fun getAnimationType() = animationType
    override fun isVisible(): Boolean = isVisible

    /**
     * Always targets the connection screen, unlike DeviceSearchState, which may route through BLE
     * consent.
     */
    override fun getNavigationTarget(): NavigationInfo = NavigationInfo(
        ProductCardConnectionFragment::class.java.name
    )

    override fun getButtonTextRes() = buttonTextRes
    override fun getButtonIconRes() = buttonIconRes
    override fun getBackgroundColorRes() = backgroundColorRes
    override fun getProgress() = progress
}

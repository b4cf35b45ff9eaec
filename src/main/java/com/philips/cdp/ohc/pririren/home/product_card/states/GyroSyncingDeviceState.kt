package com.philips.cdp.ohc.pririren.home.product_card.states

import app.blocking.BlockingTaskController
import app.blocking.BlockingTaskFragmentOps
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.main.blocking_fragments.KeepCloseToSyncFragment
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

/**
 * Open so SyncingDeviceState can reuse the blocking-task handling. These fields are never
 * reassigned here, so every getter returns a fixed value.
 */
open class GyroSyncingDeviceState(
    private val blockingTaskQueue: BlockingTaskController,
    private val blockingTaskLauncher: BlockingTaskFragmentOps,
    lastHandleSyncTimeStamp: Long
) : LastSyncedState(lastHandleSyncTimeStamp) {

    /**
     * Hidden by default, with the progress bar full at 100 and the GYRO_SYNC animation.
     */
    private var isVisible = false
    private var syncedAgoIsEnabled = true
    private var syncStatusIconRes = R.drawable.status_syncing
    private var progress = 100.0f
    private var backgroundColorRes = R.color.sync_progress_blue
    private var tintColorRes = R.color.sync_progress_background_blue
    private var brushIconRes = R.drawable.brush_connected
    private var buttonTextRes = R.string.SYNCING
    private var buttonIconRes = R.drawable.info
    private var animationType = AnimationTypes.GYRO_SYNC

    override fun getAnimationType() = animationType
    override fun isVisible() = isVisible
    override fun getBrushIconRes() = brushIconRes
    override fun getButtonTextRes() = buttonTextRes
    override fun getButtonIconRes(): Int = buttonIconRes
    override fun isEnabled() = syncedAgoIsEnabled
    override fun getTintColorRes(): Int = tintColorRes
    override fun getBackgroundColorRes() = backgroundColorRes
    override fun getProgress() = progress
    override fun getStatusIconRes() = syncStatusIconRes

    /**
     * The fragment is created inside the lambda given to the controller, so the controller decides
     * when it opens. DeviceSearchState and ConnectingDeviceState remove TROUBLESHOOT_SYNC.
     */
    override fun onNavigationClick() {
        blockingTaskQueue.showBlockingTask(BlockingTaskTypes.TROUBLESHOOT_SYNC) {
            blockingTaskLauncher.openBlockingTaskFragment(KeepCloseToSyncFragment())
        }
    }
}

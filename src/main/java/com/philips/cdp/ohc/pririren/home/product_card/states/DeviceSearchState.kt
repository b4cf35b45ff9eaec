/*
 * Product card state offering connection help, whose navigation target depends on whether device
 * searching is allowed. Like ConnectingDeviceState, it removes any queued TROUBLESHOOT_SYNC task
 * when it is built.
 */
package com.philips.cdp.ohc.pririren.home.product_card.states

import app.blocking.BlockingTaskController
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.product_card.NavigationInfo
import com.philips.cdp.ohc.pririren.home.product_card.screens.ble_consent.ProductCardBleConsentFragment
import com.philips.cdp.ohc.pririren.home.product_card.screens.connect.ProductCardConnectionFragment
import com.philips.cdp.ohc.pririren.main.blocking_task.BlockingTaskTypes

class DeviceSearchState(
    private val canPerformDeviceSearching: Boolean,
    blockingTaskQueue: BlockingTaskController,
    lastHandleSyncTimeStamp: Long,
    private val onClickNavigation: () -> Unit
) : LastSyncedState(lastHandleSyncTimeStamp) {

    override var buttonTextRes = R.string.CONNECTION_HELP
    override var buttonIconRes: Int = R.drawable.chevron

    init {
        blockingTaskQueue.removeBlockingTask(BlockingTaskTypes.TROUBLESHOOT_SYNC.ordinal)
    }

    /**
     * Reads the flag fixed at construction each time: true gives ProductCardConnectionFragment and
     * false gives ProductCardBleConsentFragment, each identified by class name.
     */
    override val navigationTarget: NavigationInfo get() {
        return if (canPerformDeviceSearching) {
            NavigationInfo(ProductCardConnectionFragment::class.java.name, )
        } else {
            NavigationInfo(ProductCardBleConsentFragment::class.java.name, )
        }
    }

    /**
     * Clicks go to the caller's callback, not to navigationTarget.
     */
    override fun onNavigationClick() {
        onClickNavigation()
    }
}

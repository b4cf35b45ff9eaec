/*
 * Declares what ProductCardView needs from its bound data: bindView casts the data to this type
 * and renders the result of getDeviceState. The other members feed device info, sync data, battery
 * level, flags, callbacks and view models into whatever implementation computes that state.
 */
package com.philips.cdp.ohc.pririren.home.product_card

import androidx.lifecycle.LifecycleOwner
import app.blocking.BlockingTaskFragmentOps
import com.philips.cdp.ohc.pririren.ble.OfflineSessionSyncData
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.home.product_card.states.ProductCardState
import com.philips.cdp.ohc.pririren.views.session.Battery

interface DeviceStateManager {
    fun getDeviceState() : ProductCardState
    /**
     * The listener type is nested in DeviceStateManagerImpl, so this interface depends on that
     * class.
     */
    fun setProductState(listener: DeviceStateManagerImpl.DeviceStateListener)

    fun updateFlags(
        lastSyncForceWalkthrough: Boolean,
        showSyncError: Boolean,
        bleFlow: Boolean)

    fun setDeviceInfo(bleDeviceInfoContainer: BleActivityViewModel)

    fun setSyncData(offlineSessionSyncData: OfflineSessionSyncData)

    fun refresh()

    fun setBatteryLevel(pair: Pair<Int, Battery.Power>)

    fun setDeviceCallback(callback: BlockingTaskFragmentOps)

    fun bindViewModel(
        connectionStateViewModel: ProductCardViewModel,
        dashboardViewModel: LifecycleOwner)
}

/*
 * Keeps a home-screen product card in step with BLE state. BLE LiveData changes are turned into
 * flag updates posted through a main-thread Handler to a DeviceStateManager, which reports back
 * through the two DeviceStateListener callbacks, and those forward the state to the
 * ProductCardView. initialize must run before anything else, because it creates the card,
 * registers this class as listener and creates the Handler before observers are attached.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.blocking.BlockingTaskFragmentOps
import app.home.cards.CardAdapter
import app.home.cards.productCardModel
import com.philips.cdp.ohc.pririren.LogHelper
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.product_card.DeviceStateManager
import com.philips.cdp.ohc.pririren.home.product_card.DeviceStateManagerImpl
import com.philips.cdp.ohc.pririren.home.product_card.ProductCardView
import com.philips.cdp.ohc.pririren.home.product_card.ProductCardViewModel
import com.philips.cdp.ohc.pririren.home.product_card.states.ProductCardState
import com.philips.cdp.ohc.pririren.main.BottomNavViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

open class HomeProductCardUI(
    private val context: Context,
    private val homeCardType: HomeCard,
    private val viewLifecycleOwner: LifecycleOwner,
    private val homeRecyclerAdapter: CardAdapter,
    private val bleActivityViewModel: BleActivityViewModel,
    private val productCardViewModel: ProductCardViewModel,
    private val deviceStateManager: DeviceStateManager,
    private val homeNavigation: HomeNavigation,
    private val activityViewModel: BottomNavViewModel,
    private val blockingTaskLauncher: BlockingTaskFragmentOps,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : DeviceStateManagerImpl.DeviceStateListener {

    /**
     * One Handler carries every card update; each post first clears its queue, so only the most
     * recent update survives.
     */
    private lateinit var handler: Handler
    private var productCardView: ProductCardView?=null

    companion object {
        const val defaultSpan = 8
    }

    // -----------------------------
    // BLE live data observing
    // -----------------------------
    private fun observeBLELiveData() {
        bleActivityViewModel.canSearchDevice.observe(viewLifecycleOwner) {
            val handleConnectedValue=bleActivityViewModel.handleConnected.value
            LogHelper.logInfo("HomeDeviceStatus", "bleSearchingStatus : $it" + ",handleConnected : $handleConnectedValue")
            updateCardState(it)
        }

        bleActivityViewModel.handleConnected.observe(viewLifecycleOwner) {
            LogHelper.logInfo("HomeDeviceStatus", "handleConnected : $it")
            // handleConnected changes are ignored until a device exists; the `== true` comparison
            // treats a null pairing-removed result as false.
            if (bleActivityViewModel.hasDevice) {
                val searching = bleActivityViewModel.canPerformDeviceSearching()
                val pairingRemoved = bleActivityViewModel.checkCairoPairingRemoved(context) == true
                postCardUpdate(searching, pairingRemoved, it,0)
            }
        }

        bleActivityViewModel.offlineSyncData.observe(viewLifecycleOwner) {
            LogHelper.logInfo("HomeDeviceStatus", "offlineSessionSyncData : $it")
            // Sync data and battery level are forwarded directly rather than through the Handler,
            // so they are never delayed or cancelled by postCardUpdate.
            if (bleActivityViewModel.hasDevice) deviceStateManager.setSyncData(it)
        }


        bleActivityViewModel.batteryPower.observe(viewLifecycleOwner) { batteryLevel ->
            LogHelper.logInfo("HomeDeviceStatus", "batteryLevel : $batteryLevel")
            deviceStateManager.setBatteryLevel(batteryLevel)
        }
    }

    /**
     * Cases are checked in priority order: no device only refreshes, a removed pairing beats
     * searching, searching posts at once, and anything else posts after 500 ms.
     */
    private fun updateCardState(bleSearchingStatus: Boolean) {
        if (!bleActivityViewModel.hasDevice) {
            deviceStateManager.refresh()
            return
        }
        if (bleActivityViewModel.checkCairoPairingRemoved(context) == true) {
            // The `!!` requires handleConnected to already hold a value whenever a device exists
            // and pairing was removed.
            val handleConnected = bleActivityViewModel.handleConnected.value!!
            postCardUpdate(false, true, handleConnected,0)
            return
        }
        if(bleSearchingStatus){
            postCardUpdate(true, false, false,0)

        }else {
            val handleConnected = bleActivityViewModel.handleConnected.value!!
            // The 500 ms delay lets a quick return to searching win: if canSearchDevice becomes
            // true within that window, the pending disconnected/connected update is discarded.
            postCardUpdate(false, false, handleConnected, 500)
        }
    }



    private fun postCardUpdate(
        searching: Boolean,
        pairingRemoved: Boolean,
        handleConnected: Boolean,
        delayMillis: Long
    ) {
        // Removing all callbacks, not just one Runnable, also cancels any earlier delayed update
        // still waiting.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            deviceStateManager.updateFlags(searching, pairingRemoved, handleConnected)
        }, delayMillis)
    }

    // -----------------------------
    // Device Status Callbacks
    // -----------------------------
    override fun onStateUpdated(deviceState: ProductCardState) {
        LogHelper.logInfo("HomeDeviceStatus", "notifyDeviceStateDataChange : ${deviceState.javaClass.name}")
        // Both callbacks are no-ops until createProductCard has set productCardView.
        productCardView?.updateDeviceStatus(deviceState)

    }

    override fun onStateChanged(deviceState: ProductCardState) {
        LogHelper.logInfo("HomeDeviceStatus", "notifyDeviceStateChange : ${deviceState.javaClass.name}")
        // State changes go to updateDeviceState, while data refreshes above go to
        // updateDeviceStatus.
        productCardView?.updateDeviceState(deviceState)
    }

    // -----------------------------
    // Public API
    // -----------------------------
    open fun createProductCard() {
         // Each call builds a new view and replaces the adapter entry for homeCardType, so
         // callbacks reach only the newest view.
         productCardView = ProductCardView(
           deviceStateManager, homeNavigation, activityViewModel,sharedPreferencesHelper)
        homeRecyclerAdapter.addOrUpdateCard(homeCardType, productCardView!!.productCardModel())

    }


    open fun initialize() {
       createProductCard()

        // Registers this object as the listener that receives onStateUpdated and onStateChanged.
        deviceStateManager.setProductState(this)
        deviceStateManager.setDeviceCallback(blockingTaskLauncher)
        // Must be created and bound before observeBLELiveData, since observers can fire and post
        // updates as soon as they are registered.
        handler = Handler(Looper.getMainLooper())
        deviceStateManager.setDeviceInfo(bleActivityViewModel)
        deviceStateManager.bindViewModel(productCardViewModel, viewLifecycleOwner)
        observeBLELiveData()
    }

    /**
     * Acts only when pairing has been removed, posting immediately with handleConnected forced to
     * false, for example producing flags (false, true, false).
     */
    fun refreshIfConnected() {
        if (bleActivityViewModel.checkCairoPairingRemoved(context) == true) {
            postCardUpdate(false, true, false,0)
        }
    }
}

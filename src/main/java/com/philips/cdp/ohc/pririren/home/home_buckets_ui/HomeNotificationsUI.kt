/*
 * Forwards BLE and network LiveData changes to the home view model and keeps an in-app
 * notification card in the home card list. initInAppNotification is the entry point. It first
 * attaches observers for battery, handle state, connection, device search and network state. It
 * then rebuilds the notification card on each non-null message list and requests the content. When
 * a notification is tapped, two regional flags are put into a Bundle and navigation goes through
 * HomeNavigation, either full screen or as a normal fragment for each message.
 */
package com.philips.cdp.ohc.pririren.home.home_buckets_ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.home.cards.CardAdapter
import app.home.cards.notificationHomeItemModel
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.HomeFragmentViewModel
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import notification.InAppNotificationHandler
import notification.NotificationHomeItem
import notification.NotificationList

class HomeNotificationsUI(
    private val viewModel: HomeFragmentViewModel,
    private val viewLifecycleOwner: LifecycleOwner,
    private val homeRecyclerAdapter: CardAdapter,
    private val homeNavigation: HomeNavigation,
    private val bleActivityViewModel: BleActivityViewModel
) {

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with that lifecycle. Each call to
     * this method registers a fresh set of observers.
     */
    private fun attachNotificationObserver(context: Context) {
        bleActivityViewModel.batteryPower
            .observe(viewLifecycleOwner) { value ->
                viewModel.onBatteryLevelChanged(value)
            }

        // Null handle states are dropped and never reach the view model.
        bleActivityViewModel.handleState
            .observe(viewLifecycleOwner) { value: HandleState? ->
                value?.let { viewModel.onHandleStateChanged(it) }
            }
        bleActivityViewModel.handleConnected.observe(viewLifecycleOwner)
        { connected ->
            viewModel.onHandleConnectionStatusChange()
            // The connection status callback runs on both connect and disconnect, but the firmware
            // notification is refreshed only on connect.
            if (connected) {
                updateNotificationState(context)
            }
        }

        bleActivityViewModel.canSearchDevice.observe(viewLifecycleOwner) {
            // Only report connection problems while the device status card is not shown
            val isPresent: Boolean = homeRecyclerAdapter.cardTypes.contains(
                HomeCard.DeviceStatus()
            )
            // A null emission compares as false, so it clears the unable-to-connect flag, but only
            // while the card is absent.
            if (isPresent.not())
                viewModel.setUnableToConnect(it == true)
        }
        viewModel.contentHolder.observe(viewLifecycleOwner) {
            it?.let { hasNetwork -> viewModel.updateNoNetworkNotification(hasNetwork) }
        }
    }

    /**
     * Shows the firmware upgrade notification first, then reports whether an update applies to the
     * connected handle.
     */
    private fun updateNotificationState(context: Context) {
        FirmwareUpgradeNotifier.showFirmwareUpgradeNotification2(context)
        viewModel.updateFirmwareStatus(isNotificationEnabled(context))
    }

    private fun isNotificationEnabled(context: Context): Boolean {
        // An unset LiveData reads as null and is treated as disconnected. The && then
        // short-circuits, so firmware info is not read.
        val isHandleConnected = bleActivityViewModel.handleConnected.getValue() ?: false
        return isHandleConnected && FirmwareUpgradeNotifier.getFirmwareUpgradeInfo(context).updateAvailable
    }

    fun initInAppNotification(context: Context, homeCardType: HomeCard, ) {
        attachNotificationObserver(context)

        // Each non-null list replaces the card of homeCardType. A null emission leaves any
        // existing card as it is.
        viewModel.inAppNotificationsLiveData.observe(viewLifecycleOwner) { messages ->
            if (messages != null) {
                val homeItem = NotificationHomeItem(NotificationList(messages)) { message ->

                    val image = bleActivityViewModel.getProductConfig().getRegionalProductDetails()
                    // This is true only when the regional details, their dart settings and the
                    // device model number entry all exist. Any null in the chain gives false.
                    val modelNumberSupported =
                        image?.dartSettings?.keys?.contains(bleActivityViewModel.deviceModelNumber)
                            ?: false
                    val extras = Bundle().apply {
                        putBoolean("product_config", image?.doesCountrySupportDart() ?: false)
                        putBoolean("handle_model_number", modelNumberSupported)

                    }

                    // The handler hands back the fragment to show through openFragmentCb, and
                    // message.data.openInFullScreen picks the navigation mode.
                    InAppNotificationHandler.handleNotificationClick(
                        context,
                        message,
                        extras,
                        openFragmentCb = { fragment ->

                            if (message.data.openInFullScreen) {
                                homeNavigation.openFullScreen(fragment)
                            } else
                                homeNavigation.openFragment(fragment)
                        }
                    )
                }

                homeRecyclerAdapter.addOrUpdateCard(
                    homeCardType,
                    homeItem.notificationHomeItemModel()
                )

            }
        }
        // The observer is already registered when the content is requested.
        viewModel.fetchInAppNotificationContent()
    }
}

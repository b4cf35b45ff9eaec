/*
 * Handles intents that reach the home screen in two steps. First, a non-null action is treated as
 * a deep link and resolved by DeepLinkHandler, and the resulting fragment is shown as a dialog or
 * navigated to. Then the notification type carried in the intent is read, the matching action is
 * run, and that notification is cancelled.
 */
package com.philips.cdp.ohc.pririren.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.local_notifications.Notify
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel.Type
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import deeplink.DeepLinkHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The dispatcher decides where the invalid charger callback runs. It defaults to the main
 * dispatcher.
 */
class HomeActivityIntentHandler(
    private val activityContext: Context,
    private val homeNavigation: HomeNavigation,
    private val bleActivityViewModel: BleActivityViewModel,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val coroutineMainDispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    private fun handleInvalidChargerInfo() {
        PririrenLog.d(
            "INVALID_CHARGER",
            "handleInvalidChargerInfo()"
        )

        val count = sharedPreferencesHelper.devicePreference.invalidChargerCountHandle

        PririrenLog.d(
            "INVALID_CHARGER",
            "handleInvalidChargerInfo() : count:$count"
        )

        // The view model is notified only when the stored count is positive, and it is launched in
        // GlobalScope, so the call is not tied to any lifecycle.
        if (count > 0) {
            GlobalScope.launch(coroutineMainDispatcher) {
                bleActivityViewModel.onInvalidChargerNotify(false)
            }
        }
    }

    private fun handleNotificationIntent(intent: Intent) {

        // Intents without a notification type return here, so nothing is cancelled for them.
        val nType = PririrenUtils.getNotificationTypeFromIntent(intent) ?: return

        PririrenLog.d(
            "Notify",
            "handleNotificationIntent NOTIFICATION_TYPE : " + nType.name
        )

        when (nType) {
            Type.INVALID_CHARGER -> {
                handleInvalidChargerInfo()
                // Clears the fired flag after the count check, so a later invalid charger
                // notification can fire again.
                sharedPreferencesHelper.devicePreference.setInvalidChargerNotificationFired(false)
            }

            Type.OS_NOTIFICATION_7DAYS_SYNC,
            Type.OS_NOTIFICATION_14DAYS_SYNC -> bleActivityViewModel.trackPushNotificationOpened(nType)

            Type.BLACK_FRIDAY_SALE_PROMOTION_EARLY,
            Type.BLACK_FRIDAY_SALE_PROMOTION_END -> bleActivityViewModel.trackPushNotificationOpened(nType)

            else -> {
                PririrenLog.i("HomeActivityIntentHandler", "handleNotificationIntent: $nType")
            }
        }

        // Runs after every branch, including the else branch, so the notification for this type is
        // always removed.
        Notify.cancelNotification(activityContext, nType)
    }

    fun handleIntent(intent: Intent) {
        // With no action, the deep link block is skipped, but notification handling below still
        // runs.
        intent.action?.let { deeplinkAction ->
            val productConfigDetails = bleActivityViewModel.getProductConfig().getRegionalProductDetails()
            // True only if the regional details have dart settings keyed by the current model. For
            // example, keys {A, B} with model B gives true, and any null along the chain gives
            // false.
            val shouldDartFeatureBeEnabled = productConfigDetails
                ?.dartSettings
                ?.keys
                ?.contains(bleActivityViewModel.deviceModelNumber) ?: false
            val bundle = Bundle()
            bundle.putBoolean(
                "product_config",
                productConfigDetails?.doesCountrySupportDart() ?: false
            )
            bundle.putBoolean(
                "handle_model_number",
                shouldDartFeatureBeEnabled
            )

            DeepLinkHandler.openDeepLink(
                activityContext,
                deeplinkAction,
                bundle
            ) { fragment ->
                fragment.arguments = intent.extras

                homeNavigation.postNavigation {
                    // Posting to the main looper makes the show or navigate call run on the main
                    // thread as a later message, whatever thread postNavigation calls back on.
                    Handler(Looper.getMainLooper()).post {
                        if (fragment is DialogFragment) {
                            // The cast requires activityContext to be an AppCompatActivity. Dialog
                            // fragments are shown through its support fragment manager instead of
                            // being navigated to.
                            AlertDialogPresenter((activityContext as AppCompatActivity).supportFragmentManager).show(
                                fragment
                            )
                        } else {
                            homeNavigation.navigateTo(fragment)
                        }
                    }
                }
            }
        }
        // Handle notification intents (if any)
        handleNotificationIntent(intent)
    }

}

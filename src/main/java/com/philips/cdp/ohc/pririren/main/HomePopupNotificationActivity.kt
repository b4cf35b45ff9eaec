/*
 * Shows one popup notification at a time on the home screen, taken from a list that the view model
 * publishes, and routes taps on its buttons to deep links and analytics. initUi creates the
 * InAppNotification, starts observing the view model's list and then asks the view model to start
 * its popups. Each time the list changes, its first message is shown unless currentNotification
 * already holds one. showNotification turns resource ids into text and sets click listeners that
 * clear currentNotification and ask the view model to drop the message. A deep-link tap adds
 * product-config flags to a bundle before the resolved fragment goes to a dialog presenter or the
 * fragment stack.
 */
package com.philips.cdp.ohc.pririren.main

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import popup.PopupNotificationEvent
import popup.PopupNotificationModel
import com.philips.cdp.ohc.pririren.main.popup_notification.PopupNotificationType
import deeplink.DeepLinkHandler
import app.analytics2.AppAnalytics
import ui.notification.InAppNotification
import org.koin.androidx.viewmodel.ext.android.viewModel

open class HomePopupNotificationActivity : HomeVentureActivity() {

    private val viewModel : HomePopupNotificationActivityViewModel by viewModel()

    /**
     * Assigned in initUi, so showNotification and the click listeners only work after initUi has
     * run.
     */
    private lateinit var pririrenInAppNotification : InAppNotification
    /**
     * The message now on screen; null means a new head of the list may be shown.
     */
    private var currentNotification : PopupNotificationEvent? = null

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        pririrenInAppNotification =
            InAppNotification(this, viewBinding.cvInAppNotification.id)
        // The observer is tied to the activity lifecycle. A null list is ignored, so whatever is
        // on screen stays as it is.
        viewModel.popupNotifications.observe(this) { messages ->
            messages?.let {
                logInfo(TAG, "onBlockingNotificationDataReceive")
                if (it.isEmpty()) {
                    // An empty list clears the view and frees the slot, so the next non-empty list
                    // shows its head.
                    pririrenInAppNotification.removeView()
                    currentNotification = null
                    return@observe
                }
                // Only the head of the list is displayed, and the cast fails if the element is not
                // a PopupNotificationEvent.
                val messageToDisplay = it.first() as PopupNotificationEvent
                // while a message is shown, no other message replaces it
                currentNotification?.let { currentMessage ->
                    if (currentMessage.messageId == messageToDisplay.messageId) {
                        logInfo(
                            TAG,
                            "onBlockingNotificationDataReceive -> message id already shown do not show again"
                        )
                    }
                    // This return runs whether or not the ids match, so any shown message blocks
                    // every new head until it is dismissed or an empty list clears currentNotification;
                    // the log above fires only for the same id.
                    return@observe
                }

                logInfo(TAG, "onBlockingNotificationDataReceive -> show message ID: ${messageToDisplay.messageId}")
                pririrenInAppNotification.removeView()
                // messageId is used as an index into PopupNotificationType.values(). For example,
                // id 2 picks the third entry, and an id outside 0 until values().size throws
                // ArrayIndexOutOfBoundsException.
                val popupNotificationConfig = PopupNotificationType.values()[messageToDisplay.messageId]
                showNotification(popupNotificationConfig, messageToDisplay.data)
                // Set only after the view is shown, so later lists are blocked by the check above.
                currentNotification = messageToDisplay
            }
        }

        // Called after the observer is registered, so what the view model publishes from here on
        // reaches the code above.
        viewModel.initPopupNotification()
    }

    private fun showNotification(popupNotificationConfig: PopupNotificationType, popupNotificationModel: PopupNotificationModel) {
        // A resource id of zero or less means no text, which gives null. Both button texts follow
        // the same rule.
        val title = if (popupNotificationModel.titleResId > 0) {
            getString(popupNotificationModel.titleResId)
        } else null

        var description = formatDescription(popupNotificationModel)

        val button1Text = if (popupNotificationModel.leftButtonTextId > 0) {
            getString(popupNotificationModel.leftButtonTextId)
        } else {
            null
        }

        val button2Text = if (popupNotificationModel.rightButtonTextId > 0) {
            getString(popupNotificationModel.rightButtonTextId)
        } else {
            null
        }
        pririrenInAppNotification.showNotification(title, description, button1Text, button2Text, popupNotificationModel.closeButtonVisible)
        // disable current auto close
        pririrenInAppNotification.cancelAutoClose()
        // A click listener is set only for a button that has text.
        button1Text?.let {
            pririrenInAppNotification.setButton1ClickListener {
                handleNotificationAction(popupNotificationModel.leftButtonDeepLink, popupNotificationModel.extraData, popupNotificationModel.leftButtonAnalyticsText)
                currentNotification = null
                // remove message from the stack
                viewModel.removePopupNotification(popupNotificationConfig)
            }
        }

        button2Text?.let {
            pririrenInAppNotification.setButton2ClickListener {
                handleNotificationAction(popupNotificationModel.rightButtonDeepLink, popupNotificationModel.extraData, popupNotificationModel.rightButtonAnalyticsText)
                currentNotification = null
                // remove message from the stack
                viewModel.removePopupNotification(popupNotificationConfig)
            }
        }

        // Tapping the icon dismisses the popup without opening a deep link or sending analytics.
        pririrenInAppNotification.setIconClickListener {
            currentNotification = null
            // remove message from the stack
            viewModel.removePopupNotification(popupNotificationConfig)
        }

        // notify in case we need to track
        popupNotificationModel.analyticsTextOnShow?.let {
            AppAnalytics.sendInAppNotification(it)
        }
    }

    /**
     * If the bundle holds a string array under the format key, each entry is parsed to Int and
     * passed as a format argument. For example, "%d of %d" with ["3","5"] gives "3 of 5", while a
     * non-numeric entry throws NumberFormatException. Without extraData or the array, the
     * unformatted string is returned.
     */
    private fun formatDescription(popupNotificationModel: PopupNotificationModel): String? {
        var description = if (popupNotificationModel.descriptionResId > 0) {
            getString(popupNotificationModel.descriptionResId)
        } else null

        description?.let { desc ->
            popupNotificationModel.extraData?.let { bundle ->
                val descriptionData = bundle.getStringArray("DESCRIPTION_FORMAT_DATA")
                descriptionData?.let { data ->
                    description = String.format(desc, *data.map { it.toInt()}.toTypedArray())
                }
            }
        }

        return description
    }

    /**
     * The deep link opens first and analytics is sent after it. A null argument skips its step.
     */
    private fun handleNotificationAction(deepLink: String?, bundle: Bundle?, analyticsAction: String?) {
        deepLink?.let {
            openDeepLink(it, bundle)
        }
        analyticsAction?.let {
            AppAnalytics.sendInAppNotification(it)
        }
    }

    private fun openDeepLink(deepLink: String, extras: Bundle?) {
        // When extras is not null, the two flags are written into that same bundle, so the
        // fragment arguments set below carry them too.
        val bundle = extras ?: Bundle()
        val selectedCountryDet = bleViewModel.getProductConfig().getRegionalProductDetails()
        // True only when dartSettings contains the device model number. It is false when the
        // regional details or settings are null.
        val isHmMode = selectedCountryDet?.dartSettings?.containsKey(bleViewModel.deviceModelNumber) ?: false

        val isValidCountryForProductConfig: Boolean = selectedCountryDet?.doesCountrySupportDart() ?: false
        bundle.putBoolean(
            "product_config",
            isValidCountryForProductConfig
        )
        bundle.putBoolean("handle_model_number", isHmMode)

        DeepLinkHandler.openDeepLink(this, deepLink, bundle) { fragmentObj: Fragment ->
            if (extras != null) {
                fragmentObj.arguments = extras
            }

            // A deep link that resolves to a DialogFragment is shown through AlertDialogPresenter.
            // Any other fragment is pushed onto fragmentStack.
            if (fragmentObj is DialogFragment) {
                //Show dialog if deeplink mapped to a dialog
                val alertDialogPresenter = AlertDialogPresenter(supportFragmentManager)
                alertDialogPresenter.show(fragmentObj)
            } else {
                fragmentStack.navigateTo(fragmentObj)
            }
        }
    }

    companion object {
        private const val TAG = "HomePopupNotificationActivity"
    }
}

/*
 * Builds the alert dialogs of the consent fetch flow and shows them through the inherited show,
 * dismiss and isVisible methods. Each public method wraps one dialog model and hands the caller's
 * listener to a button. Only the please-wait dialog is shown under a fixed tag, which
 * isPleaseWaitVisible looks up so callers can avoid showing it twice.
 */
package com.philips.cdp.ohc.pririren.onboarding.privacySetting

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import app.dialog2.AlertDialogModelCustom
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingPagerAdapter

/**
 * Appended to the class name to form the please-wait tag, so showPleaseWait and
 * isPleaseWaitVisible must build the same string.
 */
private const val DIALOG_SUFFIX_PLEASE_WAIT = ".fetchPleaseWait"

class PrivacyConsentDialogs(private val context: Context, fragmentManager: FragmentManager) :
    OnBoardingPagerAdapter(fragmentManager) {

    fun isPleaseWaitVisible(): Boolean = isVisible(PrivacyConsentDialogs::class.java.name + DIALOG_SUFFIX_PLEASE_WAIT)

    fun showReconsiderDialog(listener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                titleStringId = -1,
                negativeButtonStrId = R.string.IAM_SURE,
                negativeButtonListener = {
                    dismiss()
                    listener()
                },
                positiveButtonStrId = R.string.GO_BACK,
                messageStringId = R.string.ANALYTICS_RECONSIDER_MSG,
                positiveButtonListener = {
                    dismiss()
                }
            )
        )
    }

    fun showPleaseWait() {
        show(AlertDialogModelCustom(context, -1, R.layout.please_wait_dialog), PrivacyConsentDialogs::class.java.name + DIALOG_SUFFIX_PLEASE_WAIT)
    }

    /**
     * Unlike the reconsider dialog, this button and those of the two dialogs below make no dismiss
     * call here and only run the listener. ConsentFetchFragment passes startOperation to retry, or
     * a go-back action for the logged-out case.
     */
    fun showOfflineDialog(listener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                titleStringId = R.string.csw_offline_title,
                messageStringId = R.string.csw_offline_message,
                positiveButtonStrId = R.string.OK,
                positiveButtonListener = {
                    listener()
                }
            )
        )
    }

    fun showOtherErrorDialog(listener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                titleStringId = 0,
                messageStringId = R.string.OTHER_ERROR_DESCRIPTION,
                positiveButtonStrId = R.string.OK,
                positiveButtonListener = {
                    listener()
                }
            )
        )
    }

    fun showLoggedOutDialog(listener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                titleStringId = R.string.TITLE_USER_LOGGED_OUT,
                messageStringId = R.string.MESSAGE_USER_LOGGED_OUT,
                positiveButtonStrId = R.string.OK,
                positiveButtonListener = {
                    listener()
                }
            )
        )
    }
}

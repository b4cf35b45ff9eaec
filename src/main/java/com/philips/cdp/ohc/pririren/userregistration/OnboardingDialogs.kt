/*
 * Shows three alert dialogs through show, each built from an AlertDialogModel with a single OK
 * button. Every button handler calls dismiss and then the caller's listener. Two dialogs take
 * their text from string resources. showError instead passes the caller's message to show as a
 * SpannableString.
 */
package com.philips.cdp.ohc.pririren.userregistration

import android.content.Context
import android.text.SpannableString
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingPagerAdapter
import app.dialog2.AlertDialogModel

class OnboardingDialogs(private val context: Context, fragmentManager: FragmentManager) :
    OnBoardingPagerAdapter(fragmentManager) {

    fun showBrowserNotSupported(pListener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                0, R.string.BROWSER_NOT_SUPPORTED_UDI, R.string.OK,
                {
                    // dismiss runs first, so the dialog is already closed when the caller's
                    // follow-up code runs.
                    dismiss()
                    pListener()
                }
            )
        )
    }

    fun showOffline(pListener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                R.string.csw_offline_title, R.string.csw_offline_message, R.string.OK,
                {
                    dismiss()
                    pListener()
                }
            )
        )
    }

    /**
     * The model gets 0 for both text resources here, and the message goes to show as a separate
     * SpannableString argument.
     */
    fun showError(errorMessage: String, pListener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                0, 0, R.string.OK,
                {
                    dismiss()
                    pListener()
                }
            ),
            SpannableString(errorMessage)
        )
    }
}

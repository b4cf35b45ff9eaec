package com.philips.cdp.ohc.pririren.brushing.error

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager

import app.dialog2.AlertDialogModel
import app.dialog2.AlertDialogModelCustom

import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R

import views.ViewPagerAdapter

/**
 * This class has error message dialogs
 */
class ErrorDialogs(private val context: Context, fragmentManger: FragmentManager) : ViewPagerAdapter(fragmentManger) {

    /**
     * Shows Handle trying to connect dialog
     * @return View Handle connect, null while the app is away (the link drops when the user leaves)
     */
    fun showHandleConnecting(): View? {
        // Unlike the other custom dialogs here, this one passes a string resource instead of 0.
        return show(AlertDialogModelCustom(context, R.string.BRUS_HANDLE_DISCONNECT, R.layout.handle_trying_to_connect_dialog))
    }

    /**
     * Shows Deep Clean mode not supported dialog
     * @return View Deep clean not supported
     */
    fun showDeepCleanNotSupported(): View {
        return show(AlertDialogModelCustom(context, 0, R.layout.deep_clean_not_supported_msg_dialog))!!
    }

    fun showPrebrushingOverlay() {
        // Passes -1 where the other AlertDialogModel calls pass a string resource. OK calls
        // dismiss() on this ErrorDialogs.
        show(AlertDialogModel(context, -1, R.string.PREBRUSHING_OVERLAY, R.string.OK, View.OnClickListener { lnr -> onOkClicked(this, lnr) }))
    }

    /**
     * Shows Tongue clean mode not supported dialog.
     * @return View Tongue clean not supported
     */
    fun showTongueCleanNotSupported(): View {
        return show(AlertDialogModelCustom(context, 0, R.layout.tongue_clean_not_supported_msg_dialog))!!
    }

    /**
     * Returns the shown View like the not-supported dialogs; showPrebrushingOverlay returns
     * nothing.
     */
    fun showFourModeGuidance(): View {
        return show(AlertDialogModelCustom(context, 0, R.layout.four_mode_tc_guidance_dailog))!!
    }

    /**
     * The view argument is not used; only the given ErrorDialogs is dismissed.
     */
    private fun onOkClicked(dialogs: ErrorDialogs, view: View) { dialogs.dismiss() }
}

/*
 * Presents the firmware-update dialogs on top of AlertDialogPresenter. Each show method builds
 * either a stock title-and-message model or a custom-layout model, and wires the caller's
 * callbacks to its buttons. The view returned by show is kept in dialogView, so updateProgress,
 * showFirmwareVersion and showProgressFailure can change a dialog that is already on screen; they
 * need the progress layout to have been shown first. The last percentage is kept too, so a failure
 * restyle can redraw it. Most buttons run the caller's action first and then dismiss.
 */
package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.philips.cdp.ohc.pririren.AlertDialogPresenter
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.pririren.views.Label
import app.dialog2.AlertDialogModel
import app.dialog2.AlertDialogModelCustom

class FirmwareUpdateDialogs(private val context: Context, fragmentManager: FragmentManager) :
    AlertDialogPresenter(fragmentManager) {
    /**
     * View of the last custom-layout dialog shown, or null when show returned none. The two
     * AlertDialogModel methods leave it unchanged, so it can still refer to an earlier dialog's
     * view.
     */
    private var dialogView: View? = null
    /**
     * Last percentage passed to updateProgress. It is reset to 0 by showFirmwareVersion and reused
     * by showProgressFailure.
     */
    private var progress = 0

    // Closed also while the app is stopped: the presenter then only forgets the dialog, so an update that
    // ended while the user was away left its progress dialog over the screen for good.
    override fun dismiss() {
        dialogFragment?.dismissAllowingStateLoss()
        super.dismiss()
    }

    // Shows the dialog with its close icon hidden.
    private fun showDialog(model: AlertDialogModelCustom) {
        dialogView = show(model)
            ?.apply { findViewById<ImageView>(R.id.close_icon)?.let { ViewUtils.makeInvisible(it) } }
    }

    /**
     * Interrupted layout with Try again and Skip; each button runs its callback and then closes
     * the dialog.
     */
    fun showInterruptedWithSkip(pListener: () -> Unit, nListener: () -> Unit) {
        showDialog(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.firmware_update_interrupted_dialog,
                positiveButtonStrId = R.string.BRUS_TRY_AGAIN,
                positiveButtonListener = { pListener(); dismiss() },
                negativeButtonStrId = R.string.SKIP,
                negativeButtonListener = { nListener(); dismiss() }
            )
        )
    }

    /**
     * Uses the stock title and message model rather than a custom layout; Connect later only
     * closes the dialog and calls nothing back.
     */
    fun showNoHandFound(pListener: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                titleStringId = R.string.BRUS_NO_HAND_FOUND,
                messageStringId = R.string.GOAL_HANDLE_LIGHT,
                positiveButtonStrId = R.string.BRUS_TRY_AGAIN,
                positiveButtonListener = { pListener(); dismiss() },
                negativeButtonStrId = R.string.CONNECT_LATER,
                negativeButtonListener = { dismiss() }
            )
        )
    }

    /**
     * Same texts as showNoHandFound, but with no negative button.
     */
    fun showNoHandTryAgain(tryAgainClick: () -> Unit) {
        show(
            AlertDialogModel(
                context,
                titleStringId = R.string.BRUS_NO_HAND_FOUND,
                messageStringId = R.string.GOAL_HANDLE_LIGHT,
                positiveButtonStrId = R.string.BRUS_TRY_AGAIN,
                positiveButtonListener = { tryAgainClick(); dismiss() },
            )
        )
    }

    /**
     * The close icon is not hidden here, unlike in showDialog; a null listener makes Continue
     * simply close the dialog.
     */
    fun showComplete(continueListener: (() -> Unit)?) {
        dialogView = show(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.firmware_update_complete_dialog,
                positiveButtonStrId = R.string.TXT_CONTINUE,
                positiveButtonListener = { continueListener?.invoke(); dismiss() }
            )
        )
    }

    /**
     * With a closeListener, the layout's close icon runs it and then closes the dialog; with null,
     * the icon is hidden and Try again is the only button.
     */
    fun showFailure(pListener: () -> Unit, closeListener: (() -> Unit)?) {
        dialogView = show(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.firmware_update_failure_dialog,
                positiveButtonStrId = R.string.BRUS_TRY_AGAIN,
                positiveButtonListener = { pListener(); dismiss() }
            )
        )?.apply {
            // A null closeListener skips the let, and the elvis branch then hides the icon.
            closeListener?.let { listener ->
                findViewById<ImageView>(R.id.close_icon)
                    ?.setOnClickListener { listener(); dismiss() }
            } ?: findViewById<ImageView>(R.id.close_icon)?.let { ViewUtils.makeInvisible(it) }
        }
    }

    /**
     * Progress layout with a Cancel button; its percentage and version are filled in later through
     * dialogView.
     */
    fun showProgressCancelable(pListener: () -> Unit) {
        dialogView = show(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.firmware_update_progress_dialog,
                positiveButtonStrId = R.string.ALRT_BTN_CANCEL,
                positiveButtonListener = { pListener(); dismiss() }
            )
        )
    }

    /**
     * No buttons are set, so this dialog stays open until dismiss is called from outside.
     */
    fun showProgress() {
        dialogView = show(AlertDialogModelCustom(context, 0, layoutId = R.layout.firmware_update_progress_dialog))
    }

    /**
     * Works like showFailure but on the interrupted layout. Here the close icon dismisses first
     * and then calls closeListener, the reverse of showFailure's order.
     */
    fun showInterruptedRetry(pListener: () -> Unit, closeListener: (() -> Unit)?) {
        dialogView = show(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.firmware_update_interrupted_dialog,
                positiveButtonStrId = R.string.BRUS_TRY_AGAIN,
                positiveButtonListener = { pListener(); dismiss() }
            )
        )?.apply {
            closeListener?.let { listener ->
                findViewById<ImageView>(R.id.close_icon)?.setOnClickListener { dismiss(); listener() }
            }
                ?: findViewById<ImageView>(R.id.close_icon)?.let { ViewUtils.makeInvisible(it) }
        }
    }

    /**
     * Stores the value first so showProgressFailure can reuse it. Expects dialogView to hold the
     * progress layout, because both views are dereferenced directly.
     */
    fun updateProgress(percentage: Int) {
        progress = percentage
        dialogView?.apply {
            // Substitutes %d by plain text replacement, e.g. 42 turns the template's %d into 42;
            // the bar is then set to the same 42.
            findViewById<Label>(R.id.downloading_percentage_text)
                .text = context.getString(R.string.FWUP_PROGRESS).replace("%d", "$progress")
            findViewById<ProgressBar>(R.id.progressbar).progress = progress
        }
    }

    /**
     * Keeps the bar at the stored percentage and swaps its drawable to the failed style. Does
     * nothing when there is no dialog view or no bar.
     */
    fun showProgressFailure() {
        dialogView?.apply {
            findViewById<ProgressBar>(R.id.progressbar)?.let {
                it.progress = progress
                it.progressDrawable =
                    ContextCompat.getDrawable(this@FirmwareUpdateDialogs.context, R.drawable.failed_progress_bar)
            }
        }
    }

    fun showFirmwareVersion(s: String) {
        // Reset before anything is written, so the version text and the bar refer to a fresh
        // update.
        progress = 0
        dialogView?.apply {
            findViewById<Label>(R.id.firmware_version_text)
                ?.apply {
                    // The localized template is filled with s through String.format.
                    text = String.format(
                        this@FirmwareUpdateDialogs.context.getString(R.string.FWUP_VERSION_UPDATE),
                        s
                    )
                }
        }
        // Pushes the reset 0 into the percentage label and the bar, so a new update starts from an
        // empty bar.
        updateProgress(progress)
    }

    /**
     * Low-battery layout with a single OK button; a null okListener makes OK simply close the
     * dialog.
     */
    fun showLowBattery(okListener: (() -> Unit)?) {
        dialogView = show(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.low_battery_handle_dialog,
                positiveButtonStrId = R.string.OK,
                positiveButtonListener = { okListener?.invoke(); dismiss() }
            )
        )
    }

    /**
     * Failure layout offering retry only, with the close icon hidden; showFailure can wire that
     * icon instead.
     */
    fun showFailureRetry(pListener: () -> Unit) {
        showDialog(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.firmware_update_failure_dialog,
                positiveButtonStrId = R.string.BRUS_TRY_AGAIN,
                positiveButtonListener = { pListener(); dismiss() }
            )
        )
    }

    /**
     * Failure layout with Try again and Skip; the close icon is hidden by showDialog.
     */
    fun showFailureWithSkip(pListener: () -> Unit, nListener: () -> Unit) {
        showDialog(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.firmware_update_failure_dialog,
                positiveButtonStrId = R.string.BRUS_TRY_AGAIN,
                positiveButtonListener = { pListener(); dismiss() },
                negativeButtonStrId = R.string.SKIP,
                negativeButtonListener = { nListener(); dismiss() }
            )
        )
    }

    /**
     * The close icon is hidden by showDialog, leaving Try again as the only button.
     */
    fun showInterruptedWithClose(pListener: () -> Unit) {
        showDialog(
            AlertDialogModelCustom(
                context,
                0,
                layoutId = R.layout.firmware_update_interrupted_dialog,
                positiveButtonStrId = R.string.BRUS_TRY_AGAIN,
                positiveButtonListener = { pListener(); dismiss() }
            )
        )
    }
}

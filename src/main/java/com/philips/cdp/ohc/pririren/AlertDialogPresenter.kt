package com.philips.cdp.ohc.pririren

import android.text.Spannable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import app.dialog2.AlertDialogModelCustom
import app.dialog2.CustomAlertDialogFragment
import com.philips.cdp.ohc.utility.log.PririrenLog

/**
 * Shows DialogFragments, hiding visible Dialog if there was one.
 * Use this to create a ad hoc presenter or, better, extend from it to create different presenters.
 */
open class AlertDialogPresenter(private val fragmentManager: FragmentManager) {
    private var visibleDialogTag: String? = null
    protected var dialogFragment: DialogFragment? = null

    fun show(alertDialogModel: AlertDialogModel, body: Spannable, tag: String? = null) {
        // When this returns false, the previous dialog has still been cleared but nothing new is
        // shown.
        if (!dismissAndContinue()) return

        dialogFragment = CustomAlertDialogFragment.Builder(alertDialogModel).create().apply {
            setMessageText(body)
        }

        showAllowingStateLoss(dialogFragment, tag)
    }

    fun show(alertDialogModel: AlertDialogModel, tag: String? = null) {
        if (!dismissAndContinue()) return

        dialogFragment = CustomAlertDialogFragment.Builder(alertDialogModel).create()

        showAllowingStateLoss(dialogFragment, tag)
    }

    /**
     * Shows a dialog fragment and returns the view for layout customization.
     */
    protected fun show(alertDialogModelCustom: AlertDialogModelCustom, tag: String? = null): View? {
        if (!dismissAndContinue()) return null

        val builder = CustomAlertDialogFragment.Builder(alertDialogModelCustom)
        dialogFragment = builder.create()
        showAllowingStateLoss(dialogFragment, tag)
        // Returns null only when showing is skipped. The !! throws if the builder holds no
        // dialogView.
        return builder.dialogView!!
    }

    fun show(dialogFragment: DialogFragment, tag: String? = null) {
        if (!dismissAndContinue()) return

        this.dialogFragment = dialogFragment

        showAllowingStateLoss(dialogFragment, tag)
    }

    private fun dismissAndContinue(): Boolean {
        dismiss()

        // Dismissal always happens first. Showing continues only while the fragment manager's state
        // is not saved and it is not destroyed.
        return !(fragmentManager.isStateSaved || fragmentManager.isDestroyed)
    }

    private fun showAllowingStateLoss(fragment: DialogFragment?, tag: String? = null) {
        try {
            // showNow commits immediately. The tag is recorded only if no IllegalStateException
            // occurs, and it is recorded even when fragment is null.
            fragment?.showNow(fragmentManager, tag)
            visibleDialogTag = tag
        } catch (e: IllegalStateException) {
            // The dialog cannot be shown in the current fragment manager state; ignored.
        }
    }

    open fun dismiss() {
        if (dialogFragment != null) {
            // References are cleared even when a saved state blocks the dismiss call.
            if (!fragmentManager.isStateSaved) {
                dialogFragment?.dismissAllowingStateLoss()
            }

            dialogFragment = null
            visibleDialogTag = null
        }
    }

    /**
     * Case-sensitive. This reflects only the tag this presenter set or cleared; a dialog closed by
     * other means is not tracked.
     */
    fun isVisible(tag: String): Boolean =
        tag.equals(visibleDialogTag, ignoreCase = false)

    fun logI(tag: String, message: String) {
        PririrenLog.i(tag, message)
    }
}

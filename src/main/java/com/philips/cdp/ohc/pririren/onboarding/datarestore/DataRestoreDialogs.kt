/*
 * Builds and shows the alert dialogs of the data restore step: a syncing dialog from a custom
 * layout, an offline notice, a restore-failed prompt and a logged-out notice. Each method wraps
 * the caller's callbacks in a dialog model and passes it to the inherited show(). The class keeps
 * no state of its own beyond the context it holds for building models.
 */
package com.philips.cdp.ohc.pririren.onboarding.datarestore

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialog2.AlertDialogModel
import app.dialog2.AlertDialogModelCustom
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingPagerAdapter

class DataRestoreDialogs(
    private val context: Context, fragmentManager: FragmentManager
) : OnBoardingPagerAdapter(fragmentManager) {
    fun showSyncingDialog() {
        show(
            AlertDialogModelCustom(
                context,
                0,
                R.layout.moment_restore_data_syching_dialog,
            )
        )
    }

    /**
     * Only a positive OK button is offered, and pressing it runs pListener; the fragment uses this
     * to start the restore again.
     */
    fun showOfflineDialog(pListener: () -> Unit) {
        show(AlertDialogModel(
            context = context,
            titleStringId = R.string.csw_offline_title,
            messageStringId = R.string.INTERNET_OFFLINE_ERROR_DESCRIPTION,
            positiveButtonStrId = R.string.OK,
            positiveButtonListener = { pListener() },
        ))
    }

    /**
     * Retry always maps to nListener, while the Continue label is set only when isRetryOver is
     * true; for example, the fragment passes true for RESTORE_FAILED_RETRY_OVER and false for
     * RESTORE_FAILED_RETRY, where 0 is passed instead.
     */
    fun showRestoreFailedDialog(
        isRetryOver: Boolean, pListener: () -> Unit, nListener: () -> Unit
    ) {
        show(
            AlertDialogModel(
                context = context,
                titleStringId = R.string.DATA_RESTORE,
                messageStringId = R.string.DATA_SYNC_FAILED,
                positiveButtonStrId = if (isRetryOver) R.string.TXT_CONTINUE else 0,
                positiveButtonListener = { pListener() },
                negativeButtonStrId = R.string.CODA_RETRY,
                negativeButtonListener = { nListener() },
            )
        )
    }

    fun showLoggedOutDialog(pListener: () -> Unit) {
        show(AlertDialogModel(
            context = context,
            titleStringId = R.string.TITLE_USER_LOGGED_OUT,
            messageStringId = R.string.MESSAGE_USER_LOGGED_OUT,
            positiveButtonStrId = R.string.OK,
            positiveButtonListener = { pListener() }
        ))
    }
}

/*
 * Provides the shared base for DRS setup screens: drsDialog is created in onCreate and is usable
 * only from then on. The view model is supplied by Koin. checkNetwork registers this fragment as
 * the sign-in listener and starts setup. Subscription callbacks are posted to the main looper.
 * Success shows an exit dialog, and dismissing that dialog pops the screen. Each resume refreshes
 * the view model.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsAmazonAuthorizeListenerInterface
import com.philips.cdp.ohc.pririren.backend.communication.amazondrs.DrsError
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class DrsSetupBaseFragment : OpenUrlBaseFragment(),
    DrsAmazonAuthorizeListenerInterface {

    /**
     * Touching this before onCreate throws an uninitialized-property error.
     */
    protected lateinit var drsDialog: DrsDialog

    protected val viewModel: DrsViewModel by viewModel()

    private fun showError(e: DrsError) {
        drsDialog.showError(e)
    }

    protected fun checkNetwork() {
        // The screen that starts the sign-in gets its result. A false result from startSetup is
        // reported as a network error.
        viewModel.setAuthorizeListener(this)
        if (!viewModel.startSetup()) {
            showError(DrsError.NETWORK_ERROR)
        }
    }

    open fun finishActivity() {
        // Skips the back press once the fragment is detached.
        if (activity != null && isAdded) {
            activity?.onBackPressed()
        }
    }

    open fun showCancelConfirm() {
        val drsExitDialogFragment = DrsExitDialogFragment()
        drsExitDialogFragment.setOnDismissListener {
            finishActivity()
        }
        drsExitDialogFragment.showNow(parentFragmentManager, null)
    }

    /**
     * Posting moves the dialog work onto the UI thread, whichever thread delivers the callback.
     */
    override fun onAmazonSuccessfulSubscription() {
        Handler(Looper.getMainLooper()).post { showCancelConfirm() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        drsDialog = DrsDialog(requireContext(), childFragmentManager)
    }

    override fun onSubscriptionError() {
        Handler(Looper.getMainLooper()).post {
            showError(
                DrsError.SERVER_ERROR
            )
        }
    }

    override fun onSubscriptionCancel() {}

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}

/*
 * Runs the data restore onboarding page by observing the view model's restore status and
 * payer-restored flag and turning each value into a dialog or a next step. A status that repeats
 * the previous one is ignored, so the same dialog is not shown twice. A completed restore calls
 * restorePayer(). Once payerRestored emits true, the fragment requests a device info update and
 * dismisses the dialog.
 */
package com.philips.cdp.ohc.pririren.onboarding.datarestore

import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataRestoreFragment : OnBoardingBaseFragment() {
    /**
     * Holds the last handled status; it is null until the first emission, so the first status is
     * always handled.
     */
    private var uiStatus: DataRestoreUiStatus? = null
    /**
     * Lazy because requireContext() and childFragmentManager only work once the fragment is
     * attached.
     */
    private val dialogs by lazy {
        DataRestoreDialogs(requireContext(), childFragmentManager)
    }
    private val viewModel by viewModel<DataRestoreViewModel>()

    override fun getPageName(): String =
        "Data Restore"

    override fun getLayoutId(): Int =
        R.layout.blank_background_layout

    override fun createUiState(): ToolbarData =
        ToolbarData(showToolbar = !viewModel.isUserLoggedIn())

    override fun bindView(rootView: View) {
        PririrenLog.i(TAG, "bindView: $rootView")
    }

    override fun initUiOnViewCreated() {
        // Bound to viewLifecycleOwner so these observers stop when the view is destroyed.
        viewModel.restoreStatus.observe(viewLifecycleOwner) { status ->
            handleUiStatus(status)
        }
        viewModel.payerRestored.observe(viewLifecycleOwner) { restored ->
            if (restored) {
                resumeRestore()
                dismissDialog()
            }
        }
    }

    override fun unbindView() {
        PririrenLog.i(TAG, "unbindView")
    }

    private fun handleUiStatus(status: DataRestoreUiStatus) {
        // Two RESTORE_IN_PROGRESS emissions in a row show the syncing dialog once; a different
        // status in between lets it show again.
        if (uiStatus == status) return
        uiStatus = status
        when (status) {
            DataRestoreUiStatus.RESTORE_IN_PROGRESS -> {
                dialogs.showSyncingDialog()
            }

            DataRestoreUiStatus.RESTORE_COMPLETE -> {
                startRestore()
            }

            DataRestoreUiStatus.RESTORE_NETWORK_ERROR -> {
                // OK restarts the whole restore through the view model, not the local
                // startRestore(), which only restores the payer.
                dialogs.showOfflineDialog { viewModel.startRestore() }
            }

            DataRestoreUiStatus.RESTORE_FAILED_RETRY_OVER -> {
                // Continue moves on the same way as a completed restore does, and Retry restarts
                // the restore in the view model.
                dialogs.showRestoreFailedDialog(true, { startRestore() }, {
                    viewModel.startRestore()
                })
            }

            DataRestoreUiStatus.RESTORE_FAILED_RETRY -> {
                dialogs.showRestoreFailedDialog(false, { startRestore() }, {
                    viewModel.startRestore()
                })
            }

            DataRestoreUiStatus.RESTORE_USER_LOGGED_OUT -> {
                dialogs.showLoggedOutDialog {
                    // On OK, observeUiState() runs first and then a back press is dispatched, if
                    // an activity is attached.
                    observeUiState()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            else -> {}
        }
    }

    private fun dismissDialog() {
        dialogs.dismiss()
        // Runs updateExtraData() after the dialog is dismissed.
        updateExtraData()
    }

    private fun startRestore() {
        viewModel.restorePayer()
    }

    private fun resumeRestore() {
        viewModel.requireDeviceInfoUpdate()
    }

    companion object {
        private const val TAG = "DataRestoreFragment"
    }
}

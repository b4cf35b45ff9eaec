/*
 * Adapts the firmware update onboarding screen for mandatory updates. Its interrupted and failed
 * dialogs continue onboarding through navigateWithParams, and progress starts directly. Each retry
 * adds one to the mandatory retry count. A skip adds one only when no update is in progress;
 * otherwise it also continues onboarding.
 */
package com.philips.cdp.ohc.pririren.onboarding.fwupdate

class ObMandatoryFirmwareUpdateFragment : ObFirmwareUpdateFragment() {

    override fun showInterruptedDialog() {
        showMandatoryInterruptedDialog {
            onBoardingViewModel.navigateWithParams()
        }
    }

    override fun onTroubleshootSkip() {
        super.onTroubleshootSkip()
        if (viewModel.isUpdateInProgress) {
            onBoardingViewModel.navigateWithParams()
        } else {
            viewModel.incrementMandatoryRetryCount(1)
        }
    }

    override fun onRetryRequested(): Boolean {
        viewModel.incrementMandatoryRetryCount(1)
        return super.onRetryRequested()
    }

    override fun showProgressDialog() {
        startUpdateProgress()
    }

    override fun showFailedDialog(errorCode: String) {
        showMandatoryFailedDialog(errorCode) { onBoardingViewModel.navigateWithParams() }
    }

}

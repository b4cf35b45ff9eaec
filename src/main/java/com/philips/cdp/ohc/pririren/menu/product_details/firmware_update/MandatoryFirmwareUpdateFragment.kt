/*
 * Runs the mandatory firmware update, which starts on its own instead of waiting for the user.
 * Each retry is counted against the persisted mandatory retry limit. When the interrupted or
 * failed dialog closes, the base close handling runs first and then the app navigates to the
 * brushing search screen.
 */
package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import com.philips.cdp.ohc.pririren.brushing.live.BrushingFragmentFactory
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject

class MandatoryFirmwareUpdateFragment : FirmwareUpdateFragment() {

    private val homeNavigation: HomeNavigation by inject()

    init {
        // Set in the initializer so the flag is already true before any base class lifecycle code
        // reads it.
        shouldStartAutoUpdate = true
    }

    private fun gotoPreBrushingScreen() {
        homeNavigation.runNavigation {
            homeNavigation.navigateTo(BrushingFragmentFactory.createSearchingFragment())
        }
    }

    override fun showInterruptedDialog() {
        showMandatoryInterruptedDialog {
            onInterruptDialogClosed()
            gotoPreBrushingScreen()
        }
    }

    override fun onRetryRequested(): Boolean {
        // Counted before delegating, so the exhaustion check already includes this retry.
        viewModel.incrementMandatoryRetryCount(1)
        return super.onRetryRequested()
    }

    override fun showProgressDialog() {
        logI("MANDATORY_FIRMWARE_UPDATE", "showProgressDialog")
        // Shows inline progress in place of a dialog.
        startUpdateProgress()
    }

    override fun showFailedDialog(errorCode: String) {
        showMandatoryFailedDialog(errorCode) {
            onFailDialogClosed()
            gotoPreBrushingScreen()
        }
    }


}

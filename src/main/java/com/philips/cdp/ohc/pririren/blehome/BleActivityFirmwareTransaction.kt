package com.philips.cdp.ohc.pririren.blehome

import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.FirmwareUpdateFragment

/**
 * Opens the firmware update screen after error 22; the update starts at once.
 */
class BleActivityFirmwareTransaction(private val navigation: HomeNavigation) : Runnable {
    override fun run() {
        navigation.openFragment(FirmwareUpdateFragment.newInstance(shouldStartAutoUpdate = true))
    }
}

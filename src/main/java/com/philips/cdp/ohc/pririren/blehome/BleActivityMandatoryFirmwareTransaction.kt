/*
 * Runnable that, each time it runs, opens a new mandatory firmware update fragment through the
 * home navigation's openFragment.
 */
package com.philips.cdp.ohc.pririren.blehome

import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.MandatoryFirmwareUpdateFragment

/**
 * Opens the mandatory firmware update screen.
 */
class BleActivityMandatoryFirmwareTransaction(private val navigation: HomeNavigation) : Runnable {
    override fun run() {
        navigation.openFragment(MandatoryFirmwareUpdateFragment())
    }
}

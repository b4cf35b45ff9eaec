/*
 * Runnable that, each time it runs, pushes a new tongue-care brushing fragment through the home
 * navigation's navigateTo.
 */
package com.philips.cdp.ohc.pririren.blehome

import com.philips.cdp.ohc.pririren.brushing.live.TongueCareBrushingFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation

/**
 * Opens the tongue-care brushing screen.
 */
class BleActivityTongueCareTransaction(private val navigation: HomeNavigation) : Runnable {
    override fun run() {
        navigation.navigateTo(TongueCareBrushingFragment())
    }
}

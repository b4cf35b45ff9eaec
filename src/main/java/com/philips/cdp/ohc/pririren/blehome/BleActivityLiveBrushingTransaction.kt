package com.philips.cdp.ohc.pririren.blehome

import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation

/**
 * Opens the live brushing screen of the given class, unless the activity is already going away.
 * The class needs a public no-argument constructor.
 */
class BleActivityLiveBrushingTransaction(
    private val navigation: HomeNavigation,
    private val fragmentClass: Class<*>,
    private val activity: BleActivity,
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        navigation.navigateTo(fragmentClass.getDeclaredConstructor().newInstance() as Fragment)
    }
}

/*
 * Scan configuration that passes the given filters to the platform central, starting a scan each
 * time filters are set.
 */
package com.philips.connectivity.bluetooth.internal

import com.philips.connectivity.bluetooth.api.ScanConfigurable
import com.philips.connectivity.bluetooth.gatt.PlatformCentral
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import com.philips.connectivity.bluetooth.internal.util.logVerbose
import util.noop.EmptyActions

class ScannerImpl(private val platformCentral: PlatformCentral) : ScanConfigurable {
    override fun setScanFilters(filters: Set<ScanFilter>?) {
        EmptyActions.perform()

        logVerbose(TAG, "startPendingIntentScanning starting periodic work ")
        // A null filter set is passed on as an empty set, so the platform call never receives
        // null.
        platformCentral.startScan(filters ?: emptySet())
    }

    private companion object {
        const val TAG = "ScannerImpl"
    }
}

package com.philips.connectivity.bluetooth.api

import com.philips.connectivity.bluetooth.gatt.ScanFilter

/**
 * A null set is accepted as well as an empty one.
 */
interface ScanConfigurable {

    /**
     * Set the scan filters to be used when scanning for peripherals.
     *
     * @param filters Zero or more scan filters.
     */
    fun setScanFilters(filters: Set<@JvmSuppressWildcards ScanFilter>?)
}

package com.philips.cdp.ohc.utility.helper

/**
 * Top-level form of UtilityHelpers.isCurrentDeviceXian for the Kotlin callers that import it by
 * name: true only when the cached device is a Xian handle.
 */
fun isCurrentDeviceXian(): Boolean = UtilityHelpers.isCurrentDeviceXian()

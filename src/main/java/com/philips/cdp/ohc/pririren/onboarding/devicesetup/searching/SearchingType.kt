package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

/**
 * Chooses which heading SearchingDeviceFragment shows while a search timeout is pending.
 */
enum class SearchingType {
    SEARCHING,       // Standard searching with timer
    STILL_SEARCHING  // Repeated searching after a dialog is dismissed
}

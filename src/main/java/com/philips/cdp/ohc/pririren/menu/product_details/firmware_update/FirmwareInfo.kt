package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

/**
 * Data class to hold firmware information.
 * This represents the installed and the available firmware version.
 */
data class FirmwareInfo(
    var isUpdateAvailable: Boolean = false,
    var oldFirmwareVersionNumber: String? = null,
    var availableUpdateVersionNumber: String? = null,
    var updateFirmwareVersionFileName: String? = null
)

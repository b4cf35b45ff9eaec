package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

/**
 * Data class to hold firmware information.
 * This represents the installed and the available firmware version.
 */
data class FirmwareInfo(
    @JvmField var updateAvailable: Boolean = false,
    @JvmField var oldVersionNumber: String? = null,
    @JvmField var availableVersionNumber: String? = null,
    @JvmField var updateFileName: String? = null
)

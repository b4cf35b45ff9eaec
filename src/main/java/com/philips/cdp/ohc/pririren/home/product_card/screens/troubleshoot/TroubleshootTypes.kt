package com.philips.cdp.ohc.pririren.home.product_card.screens.troubleshoot

/**
 * Utility enum for defining the different troubleshooting steps.
 * These enum entries describe application/product specific steps in the connectivity flow.
 */
enum class TroubleshootTypes {

    /**
     * Declaration order fixes each step's ordinal, so insert new steps with care.
     */
    FAILED_CONNECTION,
    BLUETOOTH_RESET,
    TOOTHBRUSH_PAIRING,
    SUPPORT_CONTACT,
    TOOTHBRUSH_RESET;
}

package com.philips.cdp.ohc.pririren.home.product_card.screens

/**
 * Types of bottom widgets
 */
enum class BottomWidgetTypes {

    /**
     * Reordering entries changes their ordinals and anything derived from them.
     */
    BUTTON,
    SPINNER,
    NONE;
}

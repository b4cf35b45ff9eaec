package com.philips.cdp.ohc.pririren.home.product_card

/**
 * Enum class for the 3 types of underlying data structures
 */
public enum class NavigationType {

    /**
     * Defines a type where the data structure uses Fragments to show/navigate different pages
     */
    FRAGMENT,

    /**
     * Defines a type where the data structure uses Activities to show/navigate different pages
     */
    ACTIVITY,

    /**
     * Defines a type where the data structure uses tabs within a fragment to show different
     * pages.
     */
    TAB;
}

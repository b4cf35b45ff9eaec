package com.philips.cdp.ohc.pririren.home

/**
 * A home card of the payer home; the payer home tags each active panel with its navigation tag.
 */
interface PayersCardType {
    val navigationTagValue: String?
}

package com.philips.cdp.ohc.pririren.utils

/**
 * Told when the user taps a home panel.
 */
interface ClickListener {
    fun onClick()
}

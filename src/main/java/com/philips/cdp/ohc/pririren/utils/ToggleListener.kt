package com.philips.cdp.ohc.pririren.utils

/**
 * CollapsibleToggle calls this only when the state is expanded.
 */
interface ToggleListener {
    fun onToggle();
}

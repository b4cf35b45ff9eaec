/*
 * Single-method callback that CollapsibleToggle invokes whenever its text expands.
 */
package com.philips.cdp.ohc.pririren.utils

fun interface ToggleListener {
    fun onToggle();
}

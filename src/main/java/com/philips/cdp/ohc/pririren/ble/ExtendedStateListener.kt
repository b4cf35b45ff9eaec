/*
 * Extends HandleStateListener with a single extra callback, onDeviceLost.
 */
package com.philips.cdp.ohc.pririren.ble

import app.brushing.HandleStateListener

interface ExtendedStateListener : HandleStateListener {
    fun onDeviceLost()
}

/*
 * Wraps an ElviVikDetailsListener so that every callback is re-posted to the given Handler, making
 * the wrapped listener run on that handler's thread. Each lambda captures its argument, and
 * callbacks reach the listener later in the order they were posted.
 */
package com.philips.cdp.ohc.pririren.ble

import android.os.Handler

internal class UiThreadElviVikDetailsListener(
    private var uiHandler: Handler,
    private val listener: ElviVikDetailsListener
) : ElviVikDetailsListener {

    override fun onSerialNumber(serialNumber: String) {
        uiHandler.post { listener.onSerialNumber(serialNumber) }
    }

    override fun onLifeTimeUsage(lifeTimeUsage: Int) {
        uiHandler.post { listener.onLifeTimeUsage(lifeTimeUsage) }
    }

    override fun onLifeTimeLimit(lifeTimeLimit: Int) {
        uiHandler.post { listener.onLifeTimeLimit(lifeTimeLimit) }
    }

    override fun onModelId(modelId: Int) {
        uiHandler.post { listener.onModelId(modelId) }
    }

    override fun onNonRfidElviVik() {
        uiHandler.post { listener.onNonRfidElviVik() }
    }

    override fun onRingId(ringId: Int) {
        uiHandler.post { listener.onRingId(ringId) }
    }
}

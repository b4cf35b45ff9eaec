/*
 * Gets the serial first, then four numeric reads, or onNonRfidElviVik when every serial character
 * is '0'.
 */
package com.philips.cdp.ohc.pririren.ble

interface ElviVikDetailsListener {
    fun onSerialNumber(elviVikSerialNumber: String)
    fun onLifeTimeUsage(timeUsage: Int)
    fun onLifeTimeLimit(timeLimit: Int)
    fun onModelId(modelId: Int)
    fun onNonRfidElviVik()
    fun onRingId(ringId: Int)
}

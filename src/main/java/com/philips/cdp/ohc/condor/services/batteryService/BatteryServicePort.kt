/*
 * Binds the generic port wrapper to the "Battery" port, so its reads yield
 * BatteryServicePortProperties; it accepts only a Bluetooth communication strategy.
 */
package com.philips.cdp.ohc.condor.services.batteryService

import com.philips.cdp.ohc.condor.services.CondorPortWrapper
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy

class BatteryServicePort(communicationStrategy: BluetoothCommunicationStrategy) :
    CondorPortWrapper<BatteryServicePortProperties>(communicationStrategy) {
    override fun getCondorPortName(): String = "Battery"

    override fun getCondorProductId(): Int = 1
}

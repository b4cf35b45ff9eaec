/*
 * Binds the generic port wrapper to the "ElviVik" port, so its reads and writes carry
 * ElviVikPortProperties over a Bluetooth communication strategy.
 */
package com.philips.cdp.ohc.condor.services.elvivik

import com.philips.cdp.ohc.condor.services.CondorPortWrapper
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy

class ElviVikPort(communicationStrategy: BluetoothCommunicationStrategy) :
    CondorPortWrapper<ElviVikPortProperties>(communicationStrategy) {
    override fun getCondorPortName(): String = "ElviVik"

    override fun getCondorProductId(): Int = 1
}

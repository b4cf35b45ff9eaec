/*
 * Ties the generic port wrapper to the port named "Extended" under product id 1, so its reads,
 * writes and notifications are typed as ExtendedPortProperties.
 */
package com.philips.cdp.ohc.condor.services.extended

import com.philips.cdp.ohc.condor.services.CondorPortWrapper
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy

class ExtendedPort(communicationStrategy: BluetoothCommunicationStrategy) : CondorPortWrapper<ExtendedPortProperties>(communicationStrategy) {

    override fun getCondorProductId(): Int {
        return 1
    }

    override fun getCondorPortName(): String {
        return "Extended"
    }
}

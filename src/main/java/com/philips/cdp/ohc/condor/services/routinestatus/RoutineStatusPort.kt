/*
 * Ties the generic port wrapper to the port named "RoutineStatus" under product id 1, typed as
 * RoutineStatusPortProperties for reads, writes and notifications.
 */
package com.philips.cdp.ohc.condor.services.routinestatus

import com.philips.cdp.ohc.condor.services.CondorPortWrapper
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy

class RoutineStatusPort(communicationStrategy: BluetoothCommunicationStrategy) : CondorPortWrapper<RoutineStatusPortProperties>(communicationStrategy) {

    override fun getCondorProductId(): Int {
        return 1
    }

    override fun getCondorPortName(): String {
        return "RoutineStatus"
    }
}

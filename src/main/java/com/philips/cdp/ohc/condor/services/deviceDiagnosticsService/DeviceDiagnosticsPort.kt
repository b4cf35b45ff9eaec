/*
 * Binds the diagnostics property model to the Condor port with product id 1 and port name
 * "Diagnostics", and inherits its communication handling from CondorPortWrapper.
 */
package com.philips.cdp.ohc.condor.services.deviceDiagnosticsService

import com.philips.cdp.ohc.condor.services.CondorPortWrapper
import com.philips.connectivity.condor.core.communication.CommunicationStrategy

class DeviceDiagnosticsPort(communicationStrategy: CommunicationStrategy) : CondorPortWrapper<DeviceDiagnosticsPortProperties>(communicationStrategy) {

    override fun getCondorProductId(): Int = 1

    override fun getCondorPortName(): String = "Diagnostics"

}

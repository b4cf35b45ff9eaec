/*
 * A property port for sensor settings, reached through the given communication strategy under the
 * name "SensorData" and product id 1.
 */
package com.philips.cdp.ohc.condor.services.sensordata

import com.philips.cdp.ohc.condor.services.CondorPortWrapper
import com.philips.connectivity.condor.core.communication.CommunicationStrategy

class SensorPort(communicationStrategy: CommunicationStrategy) :
    CondorPortWrapper<SensorPortProperties>(communicationStrategy) {

    override fun getCondorPortName() = "SensorData"

    override fun getCondorProductId() = 1
}

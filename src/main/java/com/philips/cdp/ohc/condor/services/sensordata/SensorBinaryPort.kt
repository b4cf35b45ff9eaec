/*
 * A binary port bound to the channel "SensorData.b", whose notifications carry the raw sensor
 * payloads.
 */
package com.philips.cdp.ohc.condor.services.sensordata

import com.philips.cdp.ohc.condor.services.BinaryCondorPortWrapper
import com.philips.connectivity.condor.core.communication.CommunicationStrategy

class SensorBinaryPort(communicationStrategy: CommunicationStrategy) :
    BinaryCondorPortWrapper(communicationStrategy, "SensorData.b")

/*
 * Names the Condor port "Zalvoria" with product id 1, so the generic wrapper exchanges
 * ZalvoriaPortProperties over the given communication strategy.
 */
package com.philips.cdp.ohc.condor.services.zalvoria

import com.philips.cdp.ohc.condor.services.CondorPortWrapper
import com.philips.connectivity.condor.core.communication.CommunicationStrategy

class ZalvoriaPort(communicationStrategy: CommunicationStrategy) :
    CondorPortWrapper<ZalvoriaPortProperties>(communicationStrategy) {

    override fun getCondorProductId(): Int = 1
    override fun getCondorPortName(): String? = "Zalvoria"
}

/*
 * Exposes a Condor port whose properties are the raw response bytes, under a name and product id
 * given at construction (product id 1 by default).
 */
package com.philips.cdp.ohc.condor.services

import com.philips.connectivity.condor.core.communication.CommunicationStrategy
import com.philips.connectivity.condor.core.port.BinaryCondorPortProperties
import com.philips.connectivity.condor.core.port.PortResult
import com.philips.connectivity.condor.core.request.Error
import java.util.function.Consumer

open class BinaryCondorPortWrapper(
    communicationStrategy: CommunicationStrategy, portName: String, productId: Int = 1
) : BaseCondorPortWrapper<BinaryCondorPortProperties>(communicationStrategy) {
    private val portName: String
    private val productId: Int
    override fun execMethod(
        methodName: String, params: List<*>,
        callback: Consumer<PortResult<List<Any>>>
    ) {
        // Method calls are refused: the callback receives a NOT_IMPLEMENTED error result before
        // this method returns.
        callback.accept(
            PortResult.ErrorResult(
                Error.NOT_IMPLEMENTED,
                "ExecMethod is not implemented."
            )
        )
    }

    override fun getCondorPortName(): String {
        return portName
    }

    override fun getCondorProductId(): Int {
        return productId
    }

    /**
     * Every response is accepted as valid and stored as binary properties without any parsing.
     */
    override fun processResponse(responseBytes: ByteArray): Boolean {
        setPortProperties(BinaryCondorPortProperties(responseBytes))
        return true
    }

    override fun propertiesToMap(portProperties: BinaryCondorPortProperties): Map<String, Any> {
        // One fixed key maps to the byte data, so the map always has exactly one entry.
        return mapOf("binary_condor_port_properties_key" to portProperties.data)
    }

    init {
        this.portName = portName
        this.productId = productId
    }
}

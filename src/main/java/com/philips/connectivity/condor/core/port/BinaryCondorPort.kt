/*
 * Treats every binary response as this port's properties and leaves reading the bytes to
 * subclasses. processResponse wraps the raw bytes and stores them, and propertiesToMap exposes
 * them under one fixed key.
 */
package com.philips.connectivity.condor.core.port

import com.philips.connectivity.condor.core.request.Error
import java.util.function.Consumer

/**
 * A generic class for reading binary protocol port. The content of the response should be interpreted by the subclasses.
 */
open class BinaryCondorPort protected constructor() : CondorPort<BinaryCondorPortProperties>(null) {

    override fun getCondorPortName(): String? = null

    override fun getCondorProductId(): Int = 0

    override fun execMethod(
        methodName: String,
        params: List<*>,
        callback: Consumer<PortResult<List<Any>>>
    ) {
        // Method calls are not supported, and the failure goes through the callback instead of
        // being thrown.
        callback.accept(
            PortResult.ErrorResult(
                Error.NOT_IMPLEMENTED,
                "ExecMethod is not implemented."
            )
        )
    }

    override fun propertiesToMap(portProperties: BinaryCondorPortProperties): Map<String, Any> {
        return mapOf(BinaryCondorPortProperties.KEY to portProperties.data)
    }

    override fun processResponse(data: ByteArray): Boolean {
        setPortProperties(BinaryCondorPortProperties(data))
        // Any byte array, even an empty one, counts as handled.
        return true
    }
}

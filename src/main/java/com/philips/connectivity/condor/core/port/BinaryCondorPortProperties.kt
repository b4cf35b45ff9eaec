package com.philips.connectivity.condor.core.port

/**
 * A container for the content of the binary protocol port properties. The binary data can be interpreted by the subclasses.
 */
open class BinaryCondorPortProperties(val data: ByteArray) : CondorPortProperties {
    companion object {
        /**
         * Map key under which BinaryCondorPort.propertiesToMap exposes the raw data.
         */
        const val KEY = "binary_condor_port_properties_key"
    }
}

package com.philips.cdp.ohc.cbt.services.firmware

import com.philips.connectivity.condor.core.communication.CommunicationStrategy
import com.philips.connectivity.condor.core.port.firmware.FirmwarePort
import com.philips.connectivity.condor.core.port.firmware.FirmwarePortProperties

/*
    Firmware port that lowers the max chunk size reported by the device before the port uses it.
    The field value is replaced through reflection.
*/
class FirmwarePortWithMaxChunkSizeWorkAround(communicationStrategy: CommunicationStrategy) : FirmwarePort(communicationStrategy) {
    /**
     * Never changed in this class, so the reduction runs on every parse.
     */
    private var applyChunkSizeWorkAround = true

    override fun propertiesFromJsonString(jsonString: String): FirmwarePortProperties? {
        val portProperties = super.propertiesFromJsonString(jsonString)

        // Modify chunk size when properties are valid.
        if (applyChunkSizeWorkAround) portProperties?.maxChunkSize?.let {
            // For example, a reported size of 200 becomes 150. The product is truncated, so 201
            // also becomes 150.
            val chunkSize = it

            // Lower down max chunk size to 75%.
            val reducedSize = (chunkSize.toInt() * 0.75).toInt()

            // If the field is missing or not writable, the exception is swallowed and the
            // unreduced properties are returned.
            try {
                FirmwarePortProperties::class.java.getDeclaredField("maxChunkSize").let {
                    it.setAccessible(true)
                    it.set(portProperties, reducedSize)
                }
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalAccessException) {
            }

        }

        return portProperties
    }
}

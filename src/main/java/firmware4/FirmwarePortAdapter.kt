/*
 * Hands an already built FirmwarePort to AbstractFirmwareUpdater through createFirmwarePort,
 * attaches it during construction, and always reports itself ready.
 */
package firmware4

import com.philips.connectivity.condor.core.port.firmware.FirmwarePort
import firmware3.AbstractFirmwareUpdater

class FirmwarePortAdapter(private val port: FirmwarePort) : AbstractFirmwareUpdater() {

    init {
        super.attachPort()
    }

    override fun createFirmwarePort(): FirmwarePort {
        return port
    }

    override fun isReady(): Boolean {
        return true
    }
}

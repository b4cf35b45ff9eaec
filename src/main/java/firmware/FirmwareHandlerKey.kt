package firmware

import callbacks.BaseCallback
import callbacks.ResultCallback

/**
 * A device's firmware service: uploads an image, deploys it, aborts; a device keeps it in its
 * service map under this key.
 */
interface FirmwareHandlerKey : BaseCallback {

    fun isUpgradeSupported2(): Boolean

    /** True when the device offers a firmware service at all. */
    fun isFirmwareServiceAvailable2(): Boolean = true

    /** True when the firmware service can take an image now. */
    fun isReady(): Boolean = isFirmwareServiceAvailable2()

    fun setFirmwareUpdateListener(firmwareUpdateListener: FirmwareUpdateListener)

    fun setDeployListener(listener: FirmwareDeployListener)

    fun uploadFirmware(firmwareData: ByteArray)

    fun deployFirmware()

    fun abortFirmwareUpload()

    fun getUploadedFirmwareInfo(readListener: ResultCallback<FirmwareInfo?>)
}

package devicecontrol

import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache

/**
 * What the device information screen shows about the handle in the application cache. Every
 * value reads "--" while no handle is cached or the handle did not report it.
 */
class DeviceInfoConfig(private val applicationCache: ApplicationCache) {

    private val device get() = applicationCache.device

    /** The product's display name, from the profile of the handle's model. */
    fun getProductName(): String =
        device?.let { AssetProvider.getDeviceProfile(it.modelNumber).displayName } ?: UNKNOWN

    fun getSerialNumber(): String = device?.serialNumber.orUnknown()

    fun getFirmwareVersion(): String = device?.version.orUnknown()

    fun getModelNumber(): String = device?.modelNumber.orUnknown()

    private fun String?.orUnknown(): String = if (isNullOrBlank()) UNKNOWN else this

    companion object {
        private const val UNKNOWN = "--"
    }
}

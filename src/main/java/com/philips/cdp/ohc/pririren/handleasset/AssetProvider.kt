package com.philips.cdp.ohc.pririren.handleasset

import app.device.profile.DeviceProfile
import app.device.profile.DeviceRegistry
import app.device.profile.ShanghaiDevice
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Hands out the [DeviceProfile] (names, images, brush modes, firmware folder) of a handle: by model
 * number, by onboarded-device flag, or for the handle in use. An unknown handle gets the Shanghai
 * profile.
 */
object AssetProvider {

    private val registry = DeviceRegistry()

    /**
     * The profile of a model number, e.g. "HX991X" gives the Osaka profile.
     */
    @JvmStatic
    fun getDeviceProfile(modelNumber: String?): DeviceProfile {
        val deviceType = modelNumber?.let { Device.getDeviceType(it) }
        return create(registry.classesByName()[deviceType])
    }

    /**
     * The profile of an onboarded-device flag (1, 4, 8, ... 128).
     */
    @JvmStatic
    fun getHandleAsset(deviceType: Int): DeviceProfile = create(registry.classesById()[deviceType])

    /**
     * The profile of the handle in use: the cached device, else the onboarded handle.
     */
    @JvmStatic
    fun getDeviceProfile(): DeviceProfile {
        val context = UtilityAppContext.getAppContext() ?: return ShanghaiDevice()
        val device = UtilityAppContext.getApplicationCache()?.device
        if (device != null) {
            return getDeviceProfile(device.modelNumber)
        }
        return getHandleAsset(lowestOnboardedFlag(SharedPreferencesHelper.getInstance(context).onboardingPreference.devicesOnboarded))
    }

    @JvmStatic
    fun getCurrentAsset(): DeviceProfile = getDeviceProfile()

    private fun lowestOnboardedFlag(devicesOnboarded: Int): Int = devicesOnboarded and -devicesOnboarded

    private fun create(profileClass: Class<*>?): DeviceProfile =
        profileClass?.getDeclaredConstructor()?.newInstance() as? DeviceProfile ?: ShanghaiDevice()
}

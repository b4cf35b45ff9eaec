/*
 * Loads the active profile's id from shared preferences, asks the task handler's profile helper
 * for that profile, then asks the device helper for that profile's devices, and reports the first
 * device of a supported type to the listener. Each step runs inside the callback of the step
 * before, so an empty profile list ends the chain and the listener is never called. A matching
 * device is written into the app cache before the listener hears of it; if none matches, the
 * listener receives null.
 */
package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.content.Context
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

internal class DeviceFinder(private val context: Context, private val listener: DeviceListener?) {
    fun requestActiveProfile() {
        UtilityAppContext.getTaskHandler().profileContainerHelper.getActiveProfile(SharedPreferencesHelper.getInstance(context).generalPreference.getActiveProfileId(), { responseCode, responseObj ->
            onProfileResponse(responseCode, responseObj)
        }, context.contentResolver)
    }

    private fun onProfileResponse(responseCode: Int, responseObj: Any) {
        // The response code is ignored and the object is cast straight to a list; only the first
        // profile is used.
        val list = responseObj as ArrayList<*>
        if (list.isNotEmpty()) {
            loadDeviceForProfile(list[0] as Profile)
        }
    }

    private fun loadDeviceForProfile(profile: Profile) {
        // The device response is forced non-null, so a null response throws inside the callback.
        UtilityAppContext.getTaskHandler().deviceContainerHelper.getDevice(profile.id, { responseCode, response ->
            onDevicesLoaded(response!!)
        }, context.contentResolver)
    }

    private fun onDevicesLoaded(o: Any) {
        val list = o as ArrayList<*>
        val device: Device? = findSupportedDevice(list)
        listener?.onDeviceChanged(device)
    }

    /**
     * Scans in list order and stops at the first match, so later supported devices are neither
     * cached nor reported.
     */
    private fun findSupportedDevice(deviceList: ArrayList<*>): Device? {
        for (aDeviceList in deviceList) {
            val device = aDeviceList as Device
            if (isSupportedType(device)) {
                cacheDevice(device)
                return device
            }
        }
        return null
    }

    private fun cacheDevice(device: Device) {
        // With no cache available the device is still returned, just not cached.
        AppServices.getCache(context)?.let {
            it.device = device
        }
    }

    /**
     * Only the two exact, case-sensitive type strings below count as supported; a null type fails
     * both comparisons.
     */
    private fun isSupportedType(device: Device): Boolean {
        val deviceType = device.type
        return "pririren" == deviceType || "shanghai" == deviceType
    }
}

/*
 * Reads a connected device's information and saves it as a Device record tied to a profile, then
 * reports the outcome through a ResultCallback. read builds the Device and starts a chain of
 * reads: model number, then serial number, then firmware version. Each read starts the next from
 * its success callback, and any read error ends the chain with onResult(false). The device table
 * is then looked up by id, updating an existing row or inserting a new one, and a non-null store
 * result leads to onDeviceReady and then onResult(true). The callback is kept in a field, so a
 * second read replaces the callback of one still running.
 */
package com.philips.cdp.ohc.pririren.ble

import android.content.Context
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import com.philips.cdp.ohc.utility.helper.Util
import com.philips.cdp.ohc.utility.log.PririrenLog
import zalvoria.ble.DeviceServices
import zalvoria.ble.ZalvoriaDevice
import callbacks.ResultCallback as ServiceReadListener

abstract class DeviceInfoReader {

    companion object

    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    /**
     * Replaced on each read and used by the asynchronous steps that report at the end of the
     * chain.
     */
    private var resultCallback: ResultCallback? = null

    /**
     * Called last while the Device is built, after profile id, name, address and times are set, so
     * it may overwrite them.
     */
    protected abstract fun populateDevice(device: Device)
    protected abstract fun onDeviceReady(device: Device, context: Context)

    private fun createDevice(context: Context, pririrenHandle: ZalvoriaDevice): Device? {
        // Without the cache no Device is built, and read reports false.
        if (UtilityAppContext.getApplicationCache() == null) {
            PririrenLog.d("BLE", "Device association to profile error, DB Cache not initialized! ")
            return null
        }
        val zalvoriaDevice = Device().apply {
            // May start storing a dummy profile asynchronously. Building the Device does not wait
            // for it.
            assignProfile(context, this)
            manufacturerId = pririrenHandle.name
            id = pririrenHandle.address
            // Two separate clock reads, so the string and the long may differ by a millisecond.
            associationDateTime = System.currentTimeMillis().toString()
            appConnectTime = System.currentTimeMillis()
            populateDevice(this)
        }
        return zalvoriaDevice
    }

    private fun checkDevice(context: Context, device: Device) {
        UtilityAppContext.getTaskHandler().getDeviceContainerHelper().getDeviceByDeviceId(device.id, { eventType, eventData ->
            val deviceArrayList = eventData as ArrayList<*>?
            if (deviceArrayList!=null && deviceArrayList.isNotEmpty()){
                updateProfileId(context, device)
            }else{
                insertDevice(context, device)
            }

        }, context.contentResolver)
    }

    private fun insertDevice(context: Context, device: Device) {
        UtilityAppContext.getTaskHandler().getDeviceContainerHelper().storeDevice(device, { eventType, responseObj: Any ->
            PririrenLog.i("BLE", "Device insert response = $responseObj")
            handleStoreResult(responseObj, device, context)
        }, context.contentResolver, context)
    }

    private fun reportError(errorDesc: String) {
        PririrenLog.i("BLE", "onError:$errorDesc")
        // When no callback was given, the error is only logged.
        resultCallback?.onResult(false)
    }

    private fun insertDummyProfile(context: Context, profile: Profile) {
        UtilityAppContext.getTaskHandler().getProfileContainerHelper().storeProfile(profile, { eventType, eventData ->
            UtilityAppContext.getApplicationCache().setProfile(profile)
            PririrenLog.i("BLE", "Dummy Profile Inserted")
        }, context.contentResolver, context)
    }

    private fun handleStoreResult(eventData: Any?, device: Device, context: Context) {
        // Any non-null store or update result counts as success, and onDeviceReady runs before the
        // caller is told.
        if (eventData != null) {
            onDeviceReady(device, context)
            resultCallback?.let {
                it.onResult(true)
            }
        } else
            resultCallback?.let {
                it.onResult(false)
            }
    }

    // Reads a value through readValue and passes it on with the unused trailing characters removed
    private fun readCharacteristic(
        readValue: (ServiceReadListener<String>) -> Unit,
        onValue: (String) -> Unit,
        onReadError: (String) -> Unit

    ) {
        readValue.invoke(object : ServiceReadListener<String> {
            override fun onResult(value: String) {
                val readString = Util.removeUnusedCharAtEnd(value)
                onValue.invoke(readString)
            }

            override fun onError(errorCode: Int, errorDesc: String) {
                onReadError.invoke(errorDesc)
            }

        })
    }

    private fun readFirmwareVersion(deviceInfoService: DeviceServices, device: Device, context: Context) {
        // Does the same trimming as readCharacteristic. This read ends the chain and moves on to
        // the database step.
        deviceInfoService.readFirmwareVersion(object : ServiceReadListener<String> {
            override fun onResult(value: String) {
                val readString = Util.removeUnusedCharAtEnd(value)

                device.setVersion(readString)
                checkDevice(context,device)

            }

            override fun onError(errorCode: Int, errorDesc: String) {
                reportError(errorDesc)
            }

        })
    }

    private fun readModel(deviceInfoService: DeviceServices, device: Device, context: Context) {
        readCharacteristic(
            deviceInfoService::readModelNumber,
            { value ->
                device.modelNumber = value
                // The device type is derived from the trimmed model-number string.
                device.type = Device.getDeviceType(value)
                readSerial(deviceInfoService, device, context)
            },
            { errorDesc ->
                reportError(errorDesc)
            },

        )
    }

    private fun readSerial(deviceInfoService: DeviceServices, device: Device, context: Context) {
        readCharacteristic(
            deviceInfoService::readSerialNumber,
            { value ->
                device.serialNumber = value
                // Only a successful serial read starts the firmware read, keeping the reads one at
                // a time.
                readFirmwareVersion(deviceInfoService, device, context)
            },
            { errorDesc ->
                reportError(errorDesc)
            },

        )
    }

    fun read(
        context: Context,
        pririrenHandle: ZalvoriaDevice,
        resultCallback: ResultCallback?
    ) {
        // Stored before anything else so every later asynchronous step reports to this caller.
        this.resultCallback = resultCallback

        val device = createDevice(context, pririrenHandle)

        if (device == null) {
            // No reads are started, and the caller gets false straight away.
            resultCallback?.onResult(false)
        } else {
            PririrenLog.i("BLE", "Starting Device Information Data read")

            val deviceInfoService = pririrenHandle.deviceServices
            // A device without services gets false straight away. Otherwise the chain starts with
            // the model number.
            deviceInfoService?.let { services ->
                readModel(services, device, context)
            } ?: resultCallback?.onResult(false)
        }
    }

    private fun assignProfile(context: Context, device: Device) {
        val applicationCache = UtilityAppContext.getApplicationCache()
        if (applicationCache.profile == null) {
            // With no current profile, the device takes the dummy profile's id and that profile is
            // stored as well.
            device.profileId = applicationCache.dummyProfile.id
            val dummyProfile = applicationCache.dummyProfile

            insertDummyProfile(context, dummyProfile)

        } else {
            device.profileId = applicationCache.profile.id
        }
    }

    private fun updateProfileId(context: Context, device: Device) {
        // Changes the existing row's profile id to the one assigned in createDevice, and the
        // result goes to handleStoreResult like an insert.
        UtilityAppContext.getTaskHandler().getDeviceContainerHelper().updateDeviceProfileId(device, { eventType, responseObj: Any ->
            PririrenLog.i("BLE", "Device Info update response = $responseObj")
            handleStoreResult(responseObj, device, context)
        }, context.contentResolver)
    }
}

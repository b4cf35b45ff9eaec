/*
 * Holds the device-search screen's state. On creation it resets the manual-connection teaser flag
 * and removes any cached device, then copies BLE status events from the event bus into four
 * LiveData fields that the screen observes. Other methods read and write shared preferences for
 * onboarding, firmware and error-22 flags, fire the partner notification callbacks, and keep a
 * retry counter that cycles between 0 and RETRY_COUNT. The counter lives only in this instance, so
 * it restarts at 0 whenever a new view model is created.
 */
package com.philips.cdp.ohc.pririren.onboarding.devicesetup.searching

import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.EventBusResponse
import eventbus.registerEventBus
import eventbus.unregisterEventBus
import org.greenrobot.eventbus.Subscribe
import app.tracking.PermissionTracker

/**
 * State for the device-search screen. It is registered on the event bus when created and
 * unregistered in onCleared, so it receives the BLE statuses for its whole lifetime.
 */
class SearchingViewModel(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val ddSendHandleConnectNotificationToCo: () -> Unit,
    private val hsSendHandleConnectNotificationToCo: () -> Unit
) : BaseViewModel() {

    /**
     * Each of these four fields is set only from onEventReceived, so each stays empty until its
     * matching bus event arrives.
     */
    val nearByProviderEnabled = MutableLiveData<Boolean>()
    val locationProviderEnabled = MutableLiveData<Boolean>()
    val locationPermissionResult = MutableLiveData<LocationPermissionResult>()
    val bluetoothEnabled = MutableLiveData<Boolean>()
    /**
     * Counts search attempts. cycleRetryCount wraps it, so it stays within 0 to RETRY_COUNT.
     */
    private var retryCount = 0

    private val RETRY_TIMEOUT = 20000L
    private val STILL_SEARCHING_TIMEOUT = 5000L

    init {
        registerEventBus(this)
        clearPreviousDevice()
    }

    private fun clearPreviousDevice() {
        sharedPreferencesHelper.dartPreference.setDartTeaserLaunchOnManualConnectionFlow(false)
        val device: Device? = UtilityAppContext.getApplicationCache().getDevice()
        // The cached device is cleared first, then the stored record is deleted by id, with
        // onDeviceDeleted passed as the completion callback.
        if (device!=null)  {
            UtilityAppContext.getApplicationCache().setDevice(null)
            UtilityAppContext.getTaskHandler().getDeviceContainerHelper()
                .deleteDevice(device.getId(), ::onDeviceDeleted, UtilityAppContext.getAppContext().contentResolver)
        }
    }

    private fun onDeviceDeleted(status: Int, result: Any?) {
        logI("onboarding", "Device Deleted Successfully")
    }

    fun isError22Fired(): Boolean {
        return sharedPreferencesHelper.devicePreference.isError22Fired
    }

    fun setError22Fired(isError22Fired: Boolean) {
        sharedPreferencesHelper.devicePreference.setError22Fired(isError22Fired)
    }

    fun checkDeltaDentalStatus(){
        val partnerId = sharedPreferencesHelper.insurancePreference.deltaDentalInsuranceId
        // The notification callback runs only when a partner id is stored and the status for that
        // id is false. A null id skips it.
        if (partnerId != null && !sharedPreferencesHelper.insurancePreference.getDeltaDentalHCStatus(partnerId))
            ddSendHandleConnectNotificationToCo.invoke()
    }

    fun checkHenryScheinStatus() {
        val partnerId = sharedPreferencesHelper.insurancePreference.henryScheinId
        if (partnerId != null && !sharedPreferencesHelper.insurancePreference.getHsHCStatus(partnerId))
            hsSendHandleConnectNotificationToCo.invoke()
    }

    fun cycleRetryCount(){
        // With RETRY_COUNT at 2, calls on a fresh instance give 0, 1, 2, 0, 1, and so on, so every
        // third call wraps back to zero.
        retryCount = if (retryCount >= RETRY_COUNT) 0 else retryCount + 1
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun resetRetryCount() {
        retryCount = 0
    }

    fun getRetryTimeout() = RETRY_TIMEOUT

    fun getStillSearchingTimeout() = STILL_SEARCHING_TIMEOUT

    fun isOnboardingComplete() = sharedPreferencesHelper.onboardingPreference.isOnboardingComplete()

    /**
     * True only when onboarding is complete and the stored onboarded-devices value differs from
     * previousDevice. Before onboarding is complete it is always false.
     */
    fun hasOnboardedDifferentDevice(previousDevice: Int): Boolean {
        return sharedPreferencesHelper.onboardingPreference.isOnboardingComplete() &&
                previousDevice != sharedPreferencesHelper.onboardingPreference.devicesOnboarded
    }

    fun resetFirmwareUpdateState() {
        sharedPreferencesHelper.firmwarePreference.isFirmwareUpdateRequired = false
        sharedPreferencesHelper.firmwarePreference.firmwareUpgradeNotificationCount = 0
    }

    fun trackLocationMode(locationPermissionResult: LocationPermissionResult) {
        PermissionTracker.trackData("deviceLocationMode",
            PermissionTracker.describePermission(locationPermissionResult))
    }


    companion object {
        private const val TAG = "SearchingDeviceViewModel"
        private const val RETRY_COUNT = 2
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration from init.
        unregisterEventBus(this)
    }

    @Subscribe
    fun onEventReceived(response: EventBusResponse) {
        when (response.key) {
            // Each cast assumes the event value has the type that matches its key. A value of any
            // other type makes the cast throw.
            EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS -> bluetoothEnabled.value =
                response.value as Boolean
            EventBusKey.BLE_LOCATION_PROVIDER_ENABLED_STATUS -> {
                locationProviderEnabled.value = response.value as Boolean
            }
            EventBusKey.BLE_LOCATION_PERMISSION_GRANTED_STATUS -> locationPermissionResult.value =
                response.value as LocationPermissionResult
            EventBusKey.BLE_NEAR_BY_PROVIDER_ENABLED_STATUS -> nearByProviderEnabled.value =
                response.value as Boolean
            else -> {
                // Keys not handled above are only logged, so unrelated bus traffic leaves the
                // LiveData untouched.
                PririrenLog.i(TAG, "onEventReceived: " + response.key)
            }
        }
    }

}

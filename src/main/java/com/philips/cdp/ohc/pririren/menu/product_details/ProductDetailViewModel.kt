/*
 * Backs a product detail screen. It publishes the handle model number, a brush head status pair
 * and a charger error code through LiveData. It also runs the flow that disconnects the handle,
 * resets preferences and notifications, deletes the stored device and then hands control back
 * through caller callbacks. setApplicationContext must be called first, because the brush head
 * loaders, the resets and the device deletion all read the late-initialised context. Connection
 * results go through the resolver, which picks either the non-smart path or the serial-number
 * path; each path posts a pair keyed by the resolved name id.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.brushing.SessionManager2
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.helper.DartManualConnectSetUpHelper
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.nebraska.BhTypes
import com.philips.cdp.ohc.pririren.utils.ElviVikUtils
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.pririren.utils.InvalidChargerUtils
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.views.session.Battery.Power
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVikContainerHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import com.philips.cdp.ohc.utility.log.PririrenLog
import inappnotifications.NotificationController
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.elvivik.nebraska.NebraskaElviVikResolver
import app.device.profile.DeviceProfile

class ProductDetailViewModel(
    private val sessionManager: SessionManager2,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val applicationCache: ApplicationCache,
    private val elviVikHelper: ElviVikContainerHelper,
    private val inAppNotificationManager: NotificationController,
    private val taskHandler: TaskHandler,
    private val nebraskaInfo: NebraskaElviVikResolver,
    private val registerProductHelper: ProductCtnResolver,
    private val productConfig: CategoryProductInfo,
    private val dartManualConnectSetUpHelper: DartManualConnectSetUpHelper,
    private val coCoManager: CoCoManager,
) : BaseViewModel() {

    companion object {}

    /**
     * Accessing this before setApplicationContext throws UninitializedPropertyAccessException, so
     * every path that uses contentResolver or the reset utilities depends on that call.
     */
    private lateinit var context: Context
    /**
     * Set only inside the loader callbacks when a response arrives, so getElviVik returns null
     * until a lookup has succeeded.
     */
    private var elviVik: ElviVik? = null

    private val _modelNumberLiveData = MutableLiveData<String?>()
    /**
     * First is the resolved elviVikNameId; the meaning of second depends on which loader posted it
     * (see the two loaders).
     */
    private val _elviVikStatusLiveData = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * Holds -1 when the invalid-charger error is persistent but no count is shown, -2 when there
     * is no persistent error, otherwise the handle count or 0 from updateChargerErrorState.
     */
    private val _chargerErrorLiveData = MutableLiveData<Int>()
    /**
     * Reassigned to each coroutine launched by startManualConnectDartSetUp, so job.cancel() in the
     * success callback targets the most recent launch.
     */
    private var job: Job = SupervisorJob()

    /**
     * Returns without posting anything when there is no active brush head or it has no serial
     * number, so observers get no update in those cases.
     */
    private fun loadElviVikBySerial(bhModelId: Int) {
        if (applicationCache.activeElviVik == null) return
        val serialNumber = applicationCache.activeElviVik.serialNumber ?: return

        // A brush head with zero lifetime usage skips the lookup and posts false straight away.
        if (applicationCache.activeElviVik.lifeTimeUsage == 0) {
            _elviVikStatusLiveData.postValue(Pair(bhModelId, false))
        } else {
            elviVikHelper.getElviVikBasedOnSerialNumber(
                applicationCache.profile?.id,
                serialNumber,
                { _, response ->
                    response?.let { elviVik = it as ElviVik }
                    // The flag is true only when the lookup found no record; for example, a null
                    // response with name id 5 posts Pair(5, true).
                    _elviVikStatusLiveData.postValue(Pair(bhModelId, response == null))
                },
                context.contentResolver
            )
        }
    }

    /**
     * Posts nothing when the response is null; otherwise the flag is true only when
     * sessionLeftCount is exactly 180, so a count of 179 posts false.
     */
    private fun loadNonSmartElviVik(bhModelId: Int) {
        ElviVikUtils.fetchSessionCount(
            context.contentResolver,
            { _, response ->
                if (response != null) {
                    elviVik = response as ElviVik
                    _elviVikStatusLiveData.postValue(
                        Pair(
                            bhModelId,
                            elviVik?.sessionLeftCount == 180
                        )
                    )
                }
            }
        )
    }

    private fun dismissNotifications() {
        inAppNotificationManager.removeNotification(NotificationPriority.LOW_BATTERY)
        inAppNotificationManager.removeNotification(NotificationPriority.FIRMWARE_UPDATE_AVAILABLE)
        inAppNotificationManager.removeNotification(NotificationPriority.MANDATORY_FIRMWARE_AVAILABLE)
        inAppNotificationManager.removeNotification(NotificationPriority.BH_NORMAL_ZONE)
    }

    /**
     * Clears the cached device and the stored sync and Dart state before running action, so the
     * callback already sees the device as gone.
     */
    private fun clearDeviceData(action: () -> Unit) {
        applicationCache.device = null
        sharedPreferencesHelper.syncPreference.removeLastStoredSessionId()
        sharedPreferencesHelper.syncPreference.removeLastStoredGyroCompensationData()
        sharedPreferencesHelper.dartPreference.setDartTeaserLaunchOnManualConnectionFlow(false)
        action()
    }

    /**
     * The resolved bhType picks the loader, and the resolved name id becomes the first element of
     * the posted status pair.
     */
    private fun connectElviVik(elviVikId: Int, categoryId: Int) {
        val model = nebraskaInfo.resolveModel(elviVikId, categoryId)
        if (model.bhType == BhTypes.NON_SMART_BH) {
            loadNonSmartElviVik(model.elviVikNameId)
        } else {
            loadElviVikBySerial(model.elviVikNameId)
        }
    }

    /**
     * Writes -1, null, empty or 0 into the onboarding, sync and feature preferences; it also uses
     * context for the invalid-charger reset, so context must already be set.
     */
    private fun resetDeviceState() {
        sharedPreferencesHelper.devicePreference.setError22Fired(false)
        sharedPreferencesHelper.devicePreference.setFeatureControlSettingValue(-1)
        sharedPreferencesHelper.syncPreference.setLastHandleSyncTimeStamp(-1)
        sharedPreferencesHelper.onboardingPreference.onboardingNewCurrentState = -1
        sharedPreferencesHelper.onboardingPreference.lastConnectedHandleModelNo = null
        sharedPreferencesHelper.onboardingPreference.deviceModelName = ""
        sharedPreferencesHelper.onboardingPreference.devicesOnboarded = 0

        InvalidChargerUtils.resetInvalidChargerState(sharedPreferencesHelper, context)
        PreferenceUtils.setLastSyncTime(
            sharedPreferencesHelper,
            -1L
        )
    }

    private fun resetFirmwarePreferences() {
        sharedPreferencesHelper.firmwarePreference.firmwareUpgradeNotificationCount = 0
        sharedPreferencesHelper.firmwarePreference.firmwareDontRemindAction = false
    }

    /**
     * Unlike updateChargerErrorState, this never posts a count, only -1 or -2.
     */
    private fun updateChargerError() {
        if (sharedPreferencesHelper.devicePreference.invalidChargerErrorPersistent) {
            _chargerErrorLiveData.setValue(-1)
        } else {
            _chargerErrorLiveData.setValue(-2)
        }
    }

    private fun startManualConnectDartSetUp() {
        // createDartUser suspends inside viewModelScope, so the work is cancelled with the view
        // model. The retry callback calls this method again, which launches a fresh coroutine and
        // replaces job.
        job = viewModelScope.launch {
            val dartSetUpResponse = dartManualConnectSetUpHelper.createDartUser(
                coCoManager,
                sharedPreferencesHelper.dartPreference.dartHandleModel
            )
            dartManualConnectSetUpHelper.initManualConnectDartDeregisterDevice(
                dartSetUpResponse,
                {
                    inAppNotificationManager.removeNotification(NotificationPriority.DART_NOT_SUBSCRIBED)
                    job.cancel()
                    PririrenLog.v("KMMDART", "manual connect delete device success")
                },
                { startManualConnectDartSetUp() },
                { })
        }
    }

    private fun resetAppState() {
        FirmwareUpgradeNotifier.clearFirmwareNotification(context)
        resetFirmwarePreferences()
        dismissNotifications()
        sharedPreferencesHelper.firmwarePreference.isFirmwareUpdateRequired = false
    }

    fun hasRequiredPermissions(context: Context): Boolean =
        PreferenceUtils.hasPermissions(context)

    fun getProductConfig() = productConfig

    /**
     * In the Turkish locale the percent sign comes first: formatting 50 gives "%50" there and
     * "50%" elsewhere, because %% escapes a literal percent.
     */
    fun getPercentFormat(): String {
        return if (Locale.getDefault()
                .toString() == "tr_TR"
        ) "%%%d" else "%d%%"
    }

    /**
     * Both steps use setValue, which LiveData only allows on the main thread.
     */
    fun refreshDeviceState() {
        updateModelNumber()
        updateChargerError()
    }

    fun isDeviceAvailable(): Boolean = (applicationCache.device != null)

    /**
     * Counts as registered only outside China and with a selected CTN; either check failing gives
     * false.
     */
    fun isProductRegistered(): Boolean =
        (registerProductHelper.isOutsideChina() && registerProductHelper.getSelectedCtn() != null)

    fun setApplicationContext(applicationContext: Context) {
        this.context = applicationContext
    }

    fun deleteDeviceFromConnectIot() {
        val handleModel = sharedPreferencesHelper.dartPreference.dartHandleModel
        // Without a stored Dart handle model nothing is prepared, and neither callback runs.
        if (handleModel.isNullOrEmpty()) return
        dartManualConnectSetUpHelper.startConfigPrepare(
            { startManualConnectDartSetUp() },
            {
                PririrenLog.v(
                    "KMMDART",
                    "manual connect delete device config setup failure"
                )
            })
    }

    /**
     * Runs in a fixed order: disconnect, then clear app and device preferences, then either clear
     * data directly or delete the stored device first. When no device is cached, onDeviceDelete is
     * never called and only launchConnection runs.
     */
    fun deleteProfileAndStartConnection(onDeviceDelete: () -> Unit, launchConnection: () -> Unit) {
        sessionManager.connector.disconnect()
        resetAppState()
        resetDeviceState()
        if (!isDeviceAvailable()) {
            clearDeviceData(launchConnection)
            return
        }

        val device = applicationCache.device
        // Resets the mandatory-firmware retry count for this device id before the record is
        // deleted.
        sharedPreferencesHelper.firmwarePreference.setMandatoryFirmwareRetryCount(device.id, 0)
        PririrenUtils.resetCalibrationIfMissing(
            applicationCache,
            sharedPreferencesHelper,
            device
        )
        logI(
            "UIModule",
            "before:Deletion of device completed: ${device.id}"
        )
        // In the delete callback, onDeviceDelete is dispatched through viewModelScope, while
        // clearDeviceData and launchConnection run directly on the callback's thread.
        taskHandler.deviceContainerHelper.deleteDevice(
            device.id, { _, _ ->
                viewModelScope.launch {
                    onDeviceDelete()
                }
                clearDeviceData(action = launchConnection)
            },
            context.contentResolver
        )
    }

    /**
     * Posts null when no device is cached, so observers can tell that no device is present apart
     * from a device with a model number.
     */
    fun updateModelNumber() {
        if (!isDeviceAvailable()) _modelNumberLiveData.setValue(null)
        else _modelNumberLiveData.setValue(applicationCache.device?.modelNumber)
    }

    /**
     * With a persistent error, validate true posts the stored handle count (say 3) and validate
     * false posts 0; without a persistent error it always posts -2.
     */
    fun updateChargerErrorState(validate: Boolean) {
        val preference = sharedPreferencesHelper.devicePreference
        if (preference.invalidChargerErrorPersistent) {
            _chargerErrorLiveData.setValue(
                if (validate) preference.invalidChargerCountHandle
                else 0
            )
        } else {
            _chargerErrorLiveData.setValue(-2)
        }
    }

    fun isUpdateAvailableAndConnected(isHandleConnected: Boolean, isUpdateAvailable: Boolean) =
        isHandleConnected && isUpdateAvailable

    /**
     * A failed connection or a missing pair falls back to id 0 with the NON_RFID ordinal as the
     * category, so the resolver still produces a model.
     */
    fun handleConnectionResult(isSuccess: Boolean, elviVikPair: Pair<Int, Int>? = null) {
        if (isSuccess && elviVikPair != null) {
            connectElviVik(elviVikPair.first, elviVikPair.second)
        } else {
            connectElviVik(0, PririrenConstants.BRUSH_HEAD_TYPES.NON_RFID.ordinal)
        }
    }

    fun getElviVik(): ElviVik? = elviVik

    fun getElviVikStatus(): MutableLiveData<Pair<Int, Boolean>> = _elviVikStatusLiveData

    fun getDeviceModelName(): String = sharedPreferencesHelper.onboardingPreference.deviceModelName

    fun getDeviceModelNumber(): String = applicationCache.device?.modelNumber ?: ""

    fun getAssetRepository(): DeviceProfile = AssetProvider.getDeviceProfile()

    fun getModelNumberLiveData(): MutableLiveData<String?> = _modelNumberLiveData

    /**
     * Only 0, 1 and 2 map to intensity labels; any other value, such as 3 or -1, maps to the
     * empty-battery string.
     */
    fun getIntensityLabel(intensity: Int): Int =
        when (intensity) {
            0 -> R.string.HC_INTENSITY_LOW
            1 -> R.string.HC_INTENSITY_MEDIUM
            2 -> R.string.HC_INTENSITY_HIGH
            else -> R.string.BTRY_LVL_EMPTY
        }

    fun getDevicesOnboarded(): Int = sharedPreferencesHelper.onboardingPreference.devicesOnboarded

    fun getLastSyncTimestamp(): Long = PreferenceUtils.getLastSyncTime(
        sharedPreferencesHelper
    )

    fun getChargerErrorLiveData(): MutableLiveData<Int> = _chargerErrorLiveData

    /**
     * Only Power.LOW gives red; null and every other level give gray.
     */
    fun getBatteryColorRes(batteryPercentage: Power?): Int =
        if (batteryPercentage == Power.LOW) R.color.status_red_color_1
        else R.color.gray_text_color
}

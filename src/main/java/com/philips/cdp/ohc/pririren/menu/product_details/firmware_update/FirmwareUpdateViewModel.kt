/*
 * Holds the firmware update screen's state and actions, sitting between the session manager, the
 * firmware repository, shared preferences and the in-app notification controller. The mandatory
 * update retry count has no backing field: it is stored in preferences under the current device's
 * id. With no device in the cache, the count reads as 0 and writes are dropped.
 * markFirmwareUpdateRequired sets the update-required flag and posts a notification, and
 * clearFirmwareNotifications undoes both.
 */
package com.philips.cdp.ohc.pririren.menu.product_details.firmware_update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.brushing.SessionManager2
import app.brushing.UpgradeListener
import analytics.tracking.AnalyticsHelper
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.inappnotification.NotificationPriority
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import firmwareupgrade.UpgradeAnalytics
import firmwareupgrade.UpgradeView
import inappnotifications.NotificationController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpdateViewModel(
    private val sessionManager: SessionManager2,
    private val applicationCache: ApplicationCache,
    private val firmwareUpdatePresenter: FirmwareRepository,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val inAppNotificationManager: NotificationController
) : BaseViewModel() {

    companion object

    fun incrementMandatoryRetryCount(incrementBy: Int) {
        // Reads the stored value, adds to it and writes it back, so a stored 2 with incrementBy 1
        // becomes 3; with no cached device it reads 0 and the write is skipped.
        mandatoryRetryCount += incrementBy
    }

    /**
     * True once the count reaches the configured limit, for example count 3 against a limit of 3.
     */
    val isMandatoryRetryExhausted get() = mandatoryRetryCount >= FeatureProvider.getInstance().onBoardedHandleFeature.mandatoryFirmwareRetryCount

    /**
     * The device id comes from AppServices.getCache(), so the count follows whichever device is
     * cached when it is read or written.
     */
    private var mandatoryRetryCount: Int
        set(value) {
            AppServices.getCache().device?.let { sharedPreferencesHelper.firmwarePreference.setMandatoryFirmwareRetryCount(it.id, value) }
        }
        get() {
            AppServices.getCache().device?.let { return sharedPreferencesHelper.firmwarePreference.getMandatoryFirmwareRetryCount(it.id) }
            return  0
        }

    fun cancelUpdate() = firmwareUpdatePresenter.clearFirmwareFiles()

    val firmwareVersionNumber
        get() = applicationCache.device.version.split(" ".toRegex()).toTypedArray()[0]

    val firmwareUpdateState get() = firmwareUpdatePresenter.getFirmwareInfo()

    val isUpdateInProgress get() = firmwareUpdatePresenter.isUpdateAvailable()

    private val fwServiceWaiting: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getFwServiceWaiting(): MutableLiveData<Boolean> = fwServiceWaiting

    /**
     * Sets the flag to true for five seconds, then back to false. If the ViewModel is cleared
     * first, viewModelScope cancels the coroutine and false is never posted.
     */
    fun waitForFwService() {
        viewModelScope.launch {
            getFwServiceWaiting().setValue(true)
            // wait 5 seconds
            delay(5000)
            getFwServiceWaiting().setValue(false)
        }
    }

    val isSessionConnected get() = sessionManager.getConnector().isConnected()

    fun getFirmwareBytes(firmwareFileName: String) = firmwareUpdatePresenter.readFirmwareFile(firmwareFileName)

    fun clearFirmwareNotifications(resetMandatoryFwCount: Boolean) {

        with(sharedPreferencesHelper.firmwarePreference) {
            isFirmwareUpdateRequired = false
            firmwareUpgradeNotificationCount = 0
            if (resetMandatoryFwCount) {
                // Uses applicationCache.device for the id, not the AppServices cache the retry
                // count property reads.
                setMandatoryFirmwareRetryCount(applicationCache.device.id, 0)
            }
        }
        // Both notification kinds are removed whichever one was requested earlier.
        inAppNotificationManager.removeNotification(NotificationPriority.FIRMWARE_UPDATE_AVAILABLE)
        inAppNotificationManager.removeNotification(NotificationPriority.MANDATORY_FIRMWARE_AVAILABLE)
    }

    fun trackError(errorCode: String) = UpgradeAnalytics.trackTechnicalError(errorCode)

    fun addSessionListener(listener: UpgradeListener?) = sessionManager.setSessionCallback(listener)

    fun markFirmwareUpdateRequired() {
        sharedPreferencesHelper.firmwarePreference.isFirmwareUpdateRequired = true
        // Picks the mandatory notification when the firmware is below the mandatory level, and the
        // regular one otherwise.
        if (FirmwareUpgradeNotifier.isBelowMandatoryFirmware())
            inAppNotificationManager.requestNotification(NotificationPriority.MANDATORY_FIRMWARE_AVAILABLE)
        else
            inAppNotificationManager.requestNotification(NotificationPriority.FIRMWARE_UPDATE_AVAILABLE)
    }

    fun addFirmwareUiListener(firmwareUpdateUiListener: UpgradeView) {
        sessionManager.startFirmwareUpdate(firmwareUpdateUiListener)
    }

    fun trackAction(actionKey: String, actionValue: String) {
        AnalyticsHelper.trackAction(actionKey, actionValue)
    }

    fun saveLastCheckTime() = firmwareUpdatePresenter.saveLastUpdateTime(System.currentTimeMillis())

}

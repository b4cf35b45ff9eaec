/*
 * Answers settings questions from the product config and the cached device, and drives BLE data
 * extraction. startDataExtraction passes two lambdas to the extraction controller. The first
 * lambda picks a path from the cached device: if it is connected, a coroutine handles the session
 * event and then syncs once awaitCompletion finishes; if it is disconnected, extraction stops; if
 * there is no device, extraction starts. The second lambda syncs directly. Coroutines run on
 * Dispatchers.Default under a SupervisorJob that onCleared cancels.
 */
package com.philips.cdp.ohc.pririren.menu.settings

import androidx.lifecycle.ViewModel
import zalvoria.ble.DeviceServices
import zalvoria.ble.ZalvoriaDevice
import app.brushing.SessionManager2
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.amazondart.util.DartUtils
import com.philips.cdp.ohc.pririren.data_extraction.manager.DataExtractionController
import com.philips.cdp.ohc.pririren.productconfigutil.CountryBasedProductDetails
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.log.PririrenLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SettingsViewModel(
	private val productConfig: CategoryProductInfo,
	private val applicationCache: ApplicationCache,
	private val dataExtractionService: DataExtractionController,
	private val sessionManager: SessionManager2,
) : ViewModel() {


    /**
     * With a SupervisorJob, one failed launch does not cancel the others. Cancelling it in
     * onCleared stops extraction coroutines that are still pending.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    fun isSupportedProduct(): Boolean {
        return ProductConfigSupport.isPhCloudUnsupported(productConfig)
    }

    fun isConnectivityAvailable(): Boolean {
        return PririrenUtils.isUserLoggedInWithToken()
    }

    fun isDartSupportedModel(): Boolean {
        val currentDevice = applicationCache.device
        // With no cached device this returns false without consulting DartUtils.
        return currentDevice?.let { device ->
            DartUtils.isHandleSupportedByDart(productConfig, device.modelNumber)
        } ?: false
    }

    fun isDataExtractionEnabledForCountry(): Boolean {
        val regionalConfig: CountryBasedProductDetails? = productConfig.getRegionalProductDetails()
        // Missing regional details count as disabled.
        return regionalConfig?.isDataExtractionEnabled ?: false
    }

    fun startDataExtraction() {
        // The controller decides when each lambda runs. The first branches on the cached device,
        // and the trailing one only syncs offline sessions.
        dataExtractionService.extractWithCallbacks({
            val device = applicationCache.getZalvoriaDevice()
            if (device != null) {
                val deviceConnected = device.isConnected
                if (deviceConnected) {
                    // Inside this coroutine, handleSessionEvent runs before awaitCompletion, whose
                    // block does the sync.
                    scope.launch {
                        dataExtractionService.handleSessionEvent(sessionManager)
                        dataExtractionService.awaitCompletion {
                            syncOfflineSessions2()
                        }
                    }
                } else {
                    dataExtractionService.stopExtraction()
                }
            } else {
                dataExtractionService.startExtraction { }
            }
        }) {
            syncOfflineSessions2()
        }
    }

    /**
     * All three checks must hold, and the connector is queried fresh on every call.
     */
    private fun isDeviceReady(connectedDevice: ZalvoriaDevice?): Boolean =
        connectedDevice != null && sessionManager.getConnector().isHandleConnected() &&
                sessionManager.getConnector().isBluetoothEnabled()

    private fun syncOfflineSessions2() {
        val connectedDevice = applicationCache.zalvoriaDevice
        val deviceServices: DeviceServices? = connectedDevice?.deviceServices
        val isHandleConnected = sessionManager.getConnector().isHandleConnected()
        val isBluetoothEnabled = sessionManager.getConnector().isBluetoothEnabled()
        PririrenLog.i(
            "BLE_DATA_EXTRACTION",
            "syncOfflineSessions() connected device: $connectedDevice, " +
                    "isHandleConnected: $isHandleConnected, " +
                    "isBluetoothEnabled: $isBluetoothEnabled"
        )
        // For example, if a device is cached but Bluetooth is off, isDeviceReady is false, so only
        // the log line is written and nothing is flagged.
        if (isDeviceReady(connectedDevice)) {
            deviceServices?.onBrushingStateChanged(true)
            sessionManager.getConnector().setSyncOfflineSessions(true)
        }
    }
}

/*
 * Presents one object implementing every service interface of a device and forwards each call to
 * the service registered for that interface in the device's map. Every private getter is a
 * computed property, so each call looks the service up again. After the device clears its map on
 * disconnect, the same instance keeps working, but every call becomes a no-op and boolean queries
 * report false. Result callbacks passed in are never invoked when the matching service is missing.
 * Some interfaces back many calls, such as ProductInfoApi for all sensor, error, flash and charger
 * reads.
 */
package zalvoria.ble

import app.handle.HandleDataCallbacks
import app.handle.TimeBeforeAssociationAndHandleTime
import app.handle2.HandleCallback
import app.handle2.HandleController
import callbacks.BrushModeApi
import callbacks.DataTransferApi
import callbacks.DeviceInfoApi
import callbacks.DeviceQueryApi
import callbacks.ProductInfoApi
import callbacks.ResultCallback
import callbacks.StatusCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataCallback
import com.philips.cdp.ohc.connectivity.services.storage.SessionEventHandler
import com.philips.cdp.ohc.connectivity.services.storage.SessionTypes
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionController
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionListener
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import dashboard.contract.ElviVikDashboardView
import dashboard.contract.SerialNumberListener
import firmware.FirmwareDeployListener
import firmware.FirmwareHandlerKey
import firmware.FirmwareInfo
import firmware.FirmwareUpdateListener
import java.util.Date

/**
 * Holds only the device reference and keeps no service state of its own, so creating a fresh
 * instance at each registration loses nothing.
 */
class DeviceServices(private val device: ZalvoriaDevice) :
    HandleDataCallbacks, DeviceInfoApi, HandleController, DeviceQueryApi, DataTransferApi,
    BrushModeApi, ProductInfoApi, SessionEventHandler, DataExtractionController,
    ElviVikDashboardView, FirmwareHandlerKey {

    // ALL GETTER
    private val syncService
        get() = device.getService<HandleController>(HandleController::class)
    /**
     * Each key is the interface class itself, so a lookup succeeds only if createServices used
     * exactly that KClass; an implementing class used as the key would not match.
     */
    private val dataExtractionService
        get() = device.getService<DataExtractionController>(DataExtractionController::class)
    private val sensorService
        get() = device.getService<ProductInfoApi>(ProductInfoApi::class)
    private val motorService
        get() = device.getService<BrushModeApi>(BrushModeApi::class)
    private val firmwareService
        get() = device.getService<FirmwareHandlerKey>(FirmwareHandlerKey::class)
    private val storageService
        get() = device.getService<SessionEventHandler>(SessionEventHandler::class)
    /**
     * The DataTransferApi entry serves both writeIntensity and readCurrentSessionId below.
     */
    private val intensityService
        get() = device.getService<DataTransferApi>(DataTransferApi::class)
    private val deviceInfoService
        get() = device.getService<DeviceInfoApi>(DeviceInfoApi::class)
    private val handleService
        get() = device.getService<HandleDataCallbacks>(HandleDataCallbacks::class)
    /**
     * The DeviceQueryApi entry; only readBatteryLevel routes here.
     */
    private val batteryService
        get() = device.getService<DeviceQueryApi>(DeviceQueryApi::class)
    /**
     * The ElviVikDashboardView entry, used for the observe, navigate, message, dismiss and refresh
     * calls.
     */
    private val modeService
        get() = device.getService<ElviVikDashboardView>(ElviVikDashboardView::class)

    /**
     * Also false when no firmware service is registered, so a disconnected device offers none.
     */
    override fun isFirmwareServiceAvailable2(): Boolean {
        return firmwareService?.isFirmwareServiceAvailable2() ?: false
    }

    override fun deployFirmware() {
        // Does nothing when no firmware service is registered, and callers get no signal that
        // deployment did not start.
        firmwareService?.deployFirmware()
    }

    override fun observeSessionsLeft(sessionsLeftListener: ResultCallback<Int>) {
        // Forwards to the dashboard view entry; when that entry is missing, nothing reaches the
        // listener.
        modeService?.observeSessionsLeft(sessionsLeftListener)
    }

    override fun readDebugInformation(readListener: ResultCallback<String>) {
        sensorService?.readDebugInformation(readListener)
    }

    override fun readSerialNumber(readListener: ResultCallback<String>) {
        // Serial number, firmware version and model number reads all use the DeviceInfoApi entry.
        deviceInfoService?.readSerialNumber(readListener)
    }

    override fun setHandleCallback(handleCallback: HandleCallback) {
        syncService?.setHandleCallback(handleCallback)
    }

    override fun writeIntensity(intensity: ByteArray, intensityWriteListener: StatusCallback) {
        // With no DataTransferApi service, intensityWriteListener receives no status call at all.
        intensityService?.writeIntensity(intensity, intensityWriteListener)
    }

    override fun setFirmwareUpdateListener(firmwareUpdateListener: FirmwareUpdateListener) {
        firmwareService?.setFirmwareUpdateListener(firmwareUpdateListener)
    }

    override fun readFirmwareVersion(firmwareVersionListener: ResultCallback<String>) {
        deviceInfoService?.readFirmwareVersion(firmwareVersionListener)
    }

    override fun navigateTo(serialNumberListener: SerialNumberListener) {
        modeService?.navigateTo(serialNumberListener)
    }

    override fun onHandleReceived(routineId: Int, routineWriteListener: StatusCallback) {
        // Routes to the HandleDataCallbacks entry, the same service that backs the observe calls
        // for handle state, count, dates and raw data.
        handleService?.onHandleReceived(routineId, routineWriteListener)
    }

    override fun onStorageReady() {
        storageService?.onStorageReady()
    }

    override fun onSupportedDataTypes(dataExtractionTypes: List<DataExtractionType>) {
        dataExtractionService?.onSupportedDataTypes(dataExtractionTypes)
    }

    override fun onBrushingStateChanged(brushingStarted: Boolean) {
        // Storage events, including this one and the imu and progress updates, all go to the
        // SessionEventHandler entry.
        storageService?.onBrushingStateChanged(brushingStarted)
    }

    override fun readErrorValueVolatile(productStatusListener: ResultCallback<Int?>) {
        sensorService?.readErrorValueVolatile(productStatusListener)
    }

    override fun readModelNumber(hardwareVersionListener: ResultCallback<String>) {
        deviceInfoService?.readModelNumber(hardwareVersionListener)
    }

    override fun readHandleSettings(modeListener: ResultCallback<Int>) {
        // Reading and writing handle settings both go to the BrushModeApi entry.
        motorService?.readHandleSettings(modeListener)
    }

    override fun observeElviVikCount(elviVikCountListener: ResultCallback<Int>) {
        modeService?.observeElviVikCount(elviVikCountListener)
    }

    override fun readBatteryLevel(statusListener: ResultCallback<Int>) {
        batteryService?.readBatteryLevel(statusListener)
    }

    override fun readProximityValue(productInfoListener: ResultCallback<ByteArray?>) {
        // Proximity, external flash, debug info and pressure reads deliver results from the
        // ProductInfoApi entry unchanged.
        sensorService?.readProximityValue(productInfoListener)
    }

    override fun setDeployListener(listener: FirmwareDeployListener) {
        firmwareService?.setDeployListener(listener)
    }

    /**
     * Plain alias for setDeployListener, reached through the same firmware lookup.
     */
    fun setFirmwareDeployListener(firmwareListener: FirmwareDeployListener) = setDeployListener(firmwareListener)

    /**
     * Read live from the device, not cached, so it can change between two calls on this object.
     */
    val isConnected: Boolean get() = device.isConnected

    /**
     * A null callback is passed through unchanged to the storage service.
     */
    override fun setSessionDataCallback(sessionDataCallback: SessionDataCallback?) {
        storageService?.setSessionDataCallback(sessionDataCallback)
    }

    override fun readExternalFlash(productListener: ResultCallback<ByteArray?>) {
        sensorService?.readExternalFlash(productListener)
    }

    override fun setDataExtractionListener(listener: DataExtractionListener) {
        dataExtractionService?.setDataExtractionListener(listener)
    }

    override fun dismiss() {
        modeService?.dismiss()
    }

    override fun observeHandleState(handleStateListener: ResultCallback<HandleState?>) {
        handleService?.observeHandleState(handleStateListener)
    }

    override fun requestRuntimeData() {
        storageService?.requestRuntimeData()
    }

    /**
     * Returns false both for a service without a firmware port and for no firmware service, so
     * callers cannot tell the two apart here.
     */
    override fun isUpgradeSupported2(): Boolean {
        return firmwareService?.isUpgradeSupported2() ?: false
    }

    override fun observeCount(cumulativeMotorRuntimeListener: ResultCallback<Int?>) {
        handleService?.observeCount(cumulativeMotorRuntimeListener)
    }

    override fun stopExtraction2() {
        // Stops extraction on the storage service first and then on the data-extraction service.
        // Each is looked up separately, so a missing one is skipped without affecting the other.
        storageService?.stopExtraction2()
        dataExtractionService?.stopExtraction2()
    }

    override fun observeTimeBeforeAssociation(
        handleTimeListener: ResultCallback<TimeBeforeAssociationAndHandleTime?>
    ) {
        handleService?.observeTimeBeforeAssociation(handleTimeListener)
    }

    override fun observeHandleDate(handleTimeListener: ResultCallback<Date?>) {
        handleService?.observeHandleDate(handleTimeListener)
    }

    override fun uploadFirmware(firmwareData: ByteArray) {
        firmwareService?.uploadFirmware(firmwareData)
    }

    override fun refresh() {
        modeService?.refresh()
    }

    override fun stop() {
        // Reaches the HandleController entry, not the storage or mode services.
        syncService?.stop()
    }

    override fun readCurrentSessionId(sessionIdListener: ResultCallback<Int>) {
        intensityService?.readCurrentSessionId(sessionIdListener)
    }

    override fun onImuStatusChanged(isImuDataAvailable: Boolean) {
        storageService?.onImuStatusChanged(isImuDataAvailable)
    }

    override fun showMessage(messageListener: ResultCallback<String>) {
        modeService?.showMessage(messageListener)
    }

    override fun onSessionProgress(sessionType: Int, percent: Int) {
        storageService?.onSessionProgress(sessionType, percent)
    }

    override fun abortFirmwareUpload() {
        firmwareService?.abortFirmwareUpload()
    }

    override fun getUploadedFirmwareInfo(readListener: ResultCallback<FirmwareInfo?>) {
        // With no firmware service, the listener receives neither a value nor null.
        firmwareService?.getUploadedFirmwareInfo(readListener)
    }

    override fun readInvalidChargerCount(countListener: ResultCallback<Int>) {
        sensorService?.readInvalidChargerCount(countListener)
    }

    override fun observeRawData(availableRoutineIdListener: ResultCallback<ByteArray?>) {
        handleService?.observeRawData(availableRoutineIdListener)
    }

    override fun stopExtraction() {
        // Unlike stopExtraction2, this touches only the data-extraction service.
        dataExtractionService?.stopExtraction()
    }

    override fun onSessionTypesChanged(sessionTypes: List<SessionTypes>) {
        storageService?.onSessionTypesChanged(sessionTypes)
    }

    fun resetServices() {
        // Runs three independent lookups in order: stop on the HandleController service, refresh
        // on the dashboard view service, then requestRuntimeData on the storage service. Any
        // absent service is skipped and the remaining steps still run.
        stop()
        refresh()
        requestRuntimeData()
    }

    override fun readErrorValuePersistent(productStateListener: ResultCallback<Int>) {
        sensorService?.readErrorValuePersistent(productStateListener)
    }

    override fun readPressureSensor(productLevelListener: ResultCallback<Int>) {
        sensorService?.readPressureSensor(productLevelListener)
    }

    override fun isExtracting(): Boolean {
        // Reports false when no data-extraction service is registered, the same as an idle
        // service.
        return dataExtractionService?.isExtracting() ?: false
    }

    override fun observeHeadStatus(headStatusListener: ResultCallback<Int>) {
        modeService?.observeHeadStatus(headStatusListener)
    }

    override fun writeHandleSettings(mode: Int, modeWriteCallback: StatusCallback) {
        motorService?.writeHandleSettings(mode, modeWriteCallback)
    }

    override fun observeProgress(progressListener: ResultCallback<Int>) {
        modeService?.observeProgress(progressListener)
    }
}

/*
 * Builds the Condor service handlers for one communication strategy and peripheral. Each port is
 * created once, when the registry is constructed. createServiceHandlers then builds handlers over
 * those ports and returns them in a map keyed by the callback type that consumers look up. Several
 * handler instances are shared between entries: the zalvoria, routine-status and sensor handlers
 * also sit inside the aggregator, and the diagnostics and zalvoria handlers also sit in the
 * extraction context. Every key receives one put, so no entry overwrites another.
 */
package condor

import app.handle.HandleDataCallbacks
import app.handle2.HandleController
import firmware.FirmwareHandlerKey
import callbacks.BaseCallback
import callbacks.BrushModeApi
import callbacks.DataTransferApi
import callbacks.DeviceInfoApi
import callbacks.DeviceQueryApi
import callbacks.ProductInfoApi
import com.philips.cdp.ohc.cbt.services.CBTDeviceInformationServiceHandler
import com.philips.cdp.ohc.condor.services.batteryService.BatteryServicePort
import com.philips.cdp.ohc.condor.services.batteryService.CondorBatteryServiceHandler
import com.philips.cdp.ohc.condor.services.elvivik.ElviVikPort
import com.philips.cdp.ohc.condor.services.elvivik.CondorElviVikServiceHandler
import com.philips.cdp.ohc.condor.services.deviceDiagnosticsService.CondorDeviceDiagnosticsServiceHandler
import com.philips.cdp.ohc.condor.services.deviceDiagnosticsService.DeviceDiagnosticsPort
import com.philips.cdp.ohc.condor.services.extended.CondorExtendedServiceHandler
import com.philips.cdp.ohc.condor.services.extended.ExtendedPort
import com.philips.cdp.ohc.condor.services.routinestatus.CondorRoutineStatusServiceHandler
import com.philips.cdp.ohc.condor.services.routinestatus.RoutineStatusPort
import com.philips.cdp.ohc.condor.services.sensordata.CondorSensorServiceHandler
import com.philips.cdp.ohc.condor.services.sensordata.SensorBinaryPort
import com.philips.cdp.ohc.condor.services.sensordata.SensorPort
import com.philips.cdp.ohc.condor.services.zalvoria.CondorZalvoriaServiceHandler
import com.philips.cdp.ohc.condor.services.zalvoria.ZalvoriaPort
import com.philips.cdp.ohc.condor.services.storage.CondorStorageService
import com.philips.cdp.ohc.condor.services.storage.SessionStorageContext
import com.philips.cdp.ohc.condor.services.storage.StorageBinaryPort
import com.philips.cdp.ohc.condor.services.storage.StorageDataExtractionContext
import com.philips.cdp.ohc.condor.services.storage.StoragePort
import com.philips.cdp.ohc.connectivity.services.storage.SessionEventHandler
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionController
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy
import com.philips.connectivity.condor.core.port.firmware.FirmwarePort
import condor.services.CondorServicesAggregator
import dashboard.contract.ElviVikDashboardView
import firmware4.FirmwarePortAdapter
import kotlin.reflect.KClass

class CondorServiceRegistry(
    private val communicationStrategy: BluetoothCommunicationStrategy,
    private val peripheral: Peripheral
) {
    /**
     * All ports share the same strategy; repeated createServiceHandlers calls make new handlers
     * but reuse these ports.
     */
    private val firmwarePort = FirmwarePort(communicationStrategy)
    private val zalvoriaPort = ZalvoriaPort(communicationStrategy)
    private val routineStatusPort = RoutineStatusPort(communicationStrategy)
    private val sensorBinaryPort = SensorBinaryPort(communicationStrategy)
    private val sensorPort = SensorPort(communicationStrategy)
    private val storagePort = StoragePort(communicationStrategy)
    private val storageBinaryPort = StorageBinaryPort(communicationStrategy)
    private val deviceDiagnosticsPort = DeviceDiagnosticsPort(communicationStrategy)
    private val elviVikPort = ElviVikPort(communicationStrategy)
    private val extendedPort = ExtendedPort(communicationStrategy)
    private val batteryServicePort = BatteryServicePort(communicationStrategy)

    private fun createBatteryServiceHandler(): CondorBatteryServiceHandler {
        return CondorBatteryServiceHandler(batteryServicePort)
    }

    private fun createElviVikServiceHandler2(): CondorElviVikServiceHandler {
        return CondorElviVikServiceHandler(elviVikPort)
    }

    private fun createDeviceDiagnosticsServiceHandler(): CondorDeviceDiagnosticsServiceHandler {
        return CondorDeviceDiagnosticsServiceHandler(deviceDiagnosticsPort)
    }

    /**
     * Device information is read through the peripheral itself, not through a port.
     */
    private fun createDeviceInformationServiceHandler2(): CBTDeviceInformationServiceHandler {
        return CBTDeviceInformationServiceHandler(peripheral)
    }

    private fun createExtendedServiceHandler(): CondorExtendedServiceHandler {
        return CondorExtendedServiceHandler(extendedPort)
    }

    private fun createRoutineStatusServiceHandler(): CondorRoutineStatusServiceHandler {
        return CondorRoutineStatusServiceHandler(routineStatusPort)
    }

    private fun createSensorServiceHandler(): CondorSensorServiceHandler {
        // The sensor handler takes both the regular and the binary sensor port.
        return CondorSensorServiceHandler(sensorPort, sensorBinaryPort)
    }

    private fun createZalvoriaServiceHandler(): CondorZalvoriaServiceHandler {
        return CondorZalvoriaServiceHandler(zalvoriaPort)
    }

    fun createServiceHandlers(): HashMap<KClass<out BaseCallback>, BaseCallback> {
        val zalvoriaServiceHandler = createZalvoriaServiceHandler()
        val routineStatusServiceHandler = createRoutineStatusServiceHandler()
        val sensorServiceHandler = createSensorServiceHandler()
        // One storage service backs both the session context and the extraction context, so both
        // work on the same storage ports.
        val storageService = CondorStorageService(storagePort, storageBinaryPort)
        val sessionStorageContext = SessionStorageContext(storageService)
        val deviceDiagnosticsServiceHandler = createDeviceDiagnosticsServiceHandler()
        // The extraction context gets the same diagnostics and zalvoria instances that are stored
        // under ProductInfoApi and HandleDataCallbacks.
        val storageDataExtractionContext = StorageDataExtractionContext(
            storageService,
            deviceDiagnosticsServiceHandler,
            zalvoriaServiceHandler
        )
        val hashMap = HashMap<KClass<out BaseCallback>, BaseCallback>()

        hashMap.put(
            DeviceInfoApi::class,
            createDeviceInformationServiceHandler2()
        )

        hashMap.put(HandleDataCallbacks::class, zalvoriaServiceHandler)
        hashMap.put(DataTransferApi::class, routineStatusServiceHandler)
        // Stored under its own concrete class rather than an interface key, so lookups must use
        // CondorSensorServiceHandler::class.
        hashMap.put(CondorSensorServiceHandler::class, sensorServiceHandler)
        hashMap.put(ElviVikDashboardView::class, createElviVikServiceHandler2())
        // The aggregator wraps the very instances stored under HandleDataCallbacks,
        // DataTransferApi and CondorSensorServiceHandler, so state seen through either path is the
        // same.
        hashMap.put(
            HandleController::class,
            CondorServicesAggregator(
                zalvoriaServiceHandler,
                routineStatusServiceHandler,
                sensorServiceHandler
            )
        )
        hashMap.put(ProductInfoApi::class, deviceDiagnosticsServiceHandler)
        hashMap.put(BrushModeApi::class, createExtendedServiceHandler())
        // The `as` cast throws ClassCastException at build time if the context does not implement
        // SessionEventHandler.
        hashMap.put(
            SessionEventHandler::class,
            sessionStorageContext as SessionEventHandler
        )
        hashMap.put(
            DataExtractionController::class,
            storageDataExtractionContext as DataExtractionController
        )
        hashMap.put(DeviceQueryApi::class, createBatteryServiceHandler())
        // The firmware port is wrapped in an adapter, so consumers of this key see the adapter
        // rather than the port.
        hashMap.put(FirmwareHandlerKey::class, FirmwarePortAdapter(firmwarePort))

        return hashMap
    }
}

/*
 * Specializes the CBT base device for one peripheral by building a map from callback interface
 * classes to the service handlers found on that peripheral, plus a few wrappers built from them.
 * createServices looks up each handler by its type among the peripheral's service handlers, wraps
 * some of them into streaming, session storage and data extraction contexts, and returns the map
 * keyed by KClass. When the base class reports setup complete it calls onDeviceChanged, which
 * fetches the firmware entry and starts it observing the byte stream. Most handlers are asserted
 * non-null, so a peripheral lacking any of them makes createServices throw.
 */
package app.cbt.device

import app.handle.HandleDataCallbacks
import app.handle2.HandleController
import firmware.FirmwareHandlerKey
import callbacks.BaseCallback
import callbacks.BrushModeApi
import callbacks.DataTransferApi
import callbacks.DeviceInfoApi
import callbacks.DeviceQueryApi
import callbacks.ProductInfoApi
import com.philips.cdp.ohc.cbt.services.CBTBatteryServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTElviVikServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTDataStreamingHandler
import com.philips.cdp.ohc.cbt.services.CBTDeviceDiagnosticServicesHandler
import com.philips.cdp.ohc.cbt.services.CBTDeviceInformationServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTExtendedServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTRoutineServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTSensorServiceHandler
import com.philips.cdp.ohc.cbt.services.CBTZalvoriaServiceHandler
import com.philips.cdp.ohc.cbt.services.storage.CBTStorageService
import com.philips.cdp.ohc.cbt.services.storage.CbtDataExtractionStorageContext
import com.philips.cdp.ohc.cbt.services.storage.CbtSessionStorageContext
import com.philips.cdp.ohc.connectivity.services.storage.SessionEventHandler
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionController
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy
import dashboard.contract.ElviVikDashboardView
import firmware3.FirmwareServiceHandler
import kotlin.reflect.KClass
import zalvoria.ble.ZalvoriaDevice

/**
 * Handle a Connected CBT Zalvoria device
 */
class CBTDevice(peripheral: Peripheral) : CBTDeviceBase(peripheral) {

    override fun createServices(): HashMap<KClass<out BaseCallback>, BaseCallback> {

        // Each lookup takes the first handler of the given type in the peripheral's list, so if
        // several match the later ones are ignored, and if none matches the result is null.
        val handleHandler = getPeripheral().serviceHandlers.filterIsInstance<CBTDeviceInformationServiceHandler>().firstOrNull()
        val handleDataHandler = getPeripheral().serviceHandlers.filterIsInstance<CBTZalvoriaServiceHandler>().firstOrNull()
        val dataTransferHandler = getPeripheral().serviceHandlers.filterIsInstance<CBTRoutineServiceHandler>().firstOrNull()
        val deviceQueryHandler = getPeripheral().serviceHandlers.filterIsInstance<CBTBatteryServiceHandler>().firstOrNull()
        val diagnosticServicesHandler = getPeripheral().serviceHandlers.filterIsInstance<CBTDeviceDiagnosticServicesHandler>().firstOrNull()
        val brushModeHandler = getPeripheral().serviceHandlers.filterIsInstance<CBTExtendedServiceHandler>().firstOrNull()
        val cbtStorageService = getPeripheral().serviceHandlers.filterIsInstance<CBTStorageService>().firstOrNull()
        val cbtSensorService = getPeripheral().serviceHandlers.filterIsInstance<CBTSensorServiceHandler>().firstOrNull()
        // The streaming handler wraps the Zalvoria, routine and sensor handlers. After these !!
        // checks, the same locals can be reused below without further assertions.
        val handleControllerHandler = CBTDataStreamingHandler(handleDataHandler!!,
                dataTransferHandler!!, cbtSensorService!!)
        // The storage service is asserted here, so the data extraction context on the next line
        // can take it without another assertion; the diagnostic handler is asserted there and then
        // reused as the ProductInfoApi entry.
        val storageContext = CbtSessionStorageContext(cbtStorageService!!)
        val dataExtractionContext = CbtDataExtractionStorageContext(cbtStorageService, diagnosticServicesHandler!!, handleDataHandler)
        val elviVikDashboardView = getPeripheral().serviceHandlers.filterIsInstance<CBTElviVikServiceHandler>().firstOrNull()
        // Unlike the other handler lookups, this one is never asserted, so a missing byte
        // streaming handler is passed as null into FirmwareServiceHandler.
        val byteStreaming= getPeripheral().serviceHandlers.filterIsInstance<ByteStreamingServiceHandler>().firstOrNull()
        val bCommStrategy = BluetoothCommunicationStrategy.getInstance(getPeripheral())
        // Keys are the callback interfaces callers ask for. The remaining !! checks run while the
        // map is built, so a missing device info, battery, extended or ElviVik handler throws
        // NullPointerException only after the streaming handler and storage contexts above have
        // already been constructed.
        return hashMapOf(


                DeviceInfoApi::class to handleHandler!!,
                HandleDataCallbacks::class to  handleDataHandler,
                DataTransferApi::class to  dataTransferHandler,
                DeviceQueryApi::class to  deviceQueryHandler!!,
                HandleController::class to  handleControllerHandler,
                ProductInfoApi::class to  diagnosticServicesHandler,
                BrushModeApi::class to  brushModeHandler!!,
                SessionEventHandler::class to storageContext,
                DataExtractionController::class to dataExtractionContext,
                ElviVikDashboardView::class to  elviVikDashboardView!!,
                FirmwareHandlerKey::class to FirmwareServiceHandler(bCommStrategy, byteStreaming)


        )
    }

    override fun onDeviceChanged(device: ZalvoriaDevice) {

     // Runs after setup completes, through onSetupComplete2 in the base class. The cast throws
     // ClassCastException if the entry under FirmwareHandlerKey is not a FirmwareServiceHandler,
     // which is the type createServices puts there.
     var dashboardView = getService(FirmwareHandlerKey::class)
        (dashboardView as FirmwareServiceHandler).observeByteStream()

    }
}

/*
 * Coordinates a two-phase data extraction: it first pulls data from a connected handle through the
 * device services cached in applicationCache, then, depending on product support, login and
 * foreground state, downloads moment data from the cloud. Each step reports progress by passing
 * DownloadState values to EUDataActService through updateEUDataState, and failures carry retry,
 * continue, restart or exit actions for the user. extractWithCallbacks starts the service with a
 * device list, and handle-state callbacks and event-bus messages keep that list updated.
 * awaitCompletion wires the device handlers, and the diagnostics handler's callback calls
 * startExtraction to begin the cloud phase. stopDataExtraction tears down device transfer, moment
 * extraction, the sticky event and the service.
 */
package com.philips.cdp.ohc.pririren.data_extraction.manager

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import app.brushing.SessionManager2
import app.download.DeviceDetails
import app.download.DownloadEvent
import app.download.DownloadState
import app.download.ErrorDetails
import app.download.RecoveryAction
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.data_extraction.DataExtractionManager2
import com.philips.cdp.ohc.pririren.data_extraction.DeviceInfoHelper
import com.philips.cdp.ohc.pririren.data_extraction.EUDataActService
import com.philips.cdp.ohc.pririren.data_extraction.SessionHandlerProvider
import com.philips.cdp.ohc.pririren.data_extraction.diagnosticService.DiagnosticsServiceDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.diagnosticService.ZalvoriaServiceDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.moment.MomentDataExtractionDispatcher
import com.philips.cdp.ohc.pririren.data_extraction.moment.MomentDataExtractionHandlerProvider
import com.philips.cdp.ohc.pririren.data_extraction.moment.MomentDataExtractionServiceHandlerContext
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.handleasset.AssetProvider
import com.philips.cdp.ohc.pririren.productconfigutil.ProductConfigUtils
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.PreferenceUtils
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import usecase.MomentFilterUseCase
import usecase.MomentUseCase
import eventbus.EventBusResponse
import eventbus.postSticky
import eventbus.removeStickyEvent
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode

/**
 * Log tag shared by every log call in this class.
 */
private const val TAG_BLE_DATA_EXTRACTION = "BLE_DATA_EXTRACTION"

/**
 * ioScope is built from dispatcher unless one is supplied; it runs the state updates and the
 * diagnostics callback, and dispatcher also goes to the moment handler context, while the handlers
 * made in awaitCompletion use Dispatchers.IO directly.
 */
class DataExtractionManager(
    private val context: Context,
    private val coCoManager: CoCoManager,
    private val momentUseCase: MomentUseCase,
    private val applicationCache: ApplicationCache,
    private val momentFilterUseCase: MomentFilterUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val productConfig: CategoryProductInfo,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val ioScope: CoroutineScope = CoroutineScope(dispatcher),
) : DataExtractionController {

    /**
     * Replaced on each extractMomentData call and null until the cloud phase starts, so
     * stopDataExtraction's cancel is skipped before then.
     */
    private var momentContext: MomentDataExtractionServiceHandlerContext? = null
    /**
     * List handed to EUDataActService.createService; the code here only ever replaces its first
     * entry, and being a SnapshotStateList, Compose readers see each removal and addition.
     */
    private var devices: SnapshotStateList<DeviceDetails> = SnapshotStateList()

    /**
     * One call supplies both the count given to MomentDataExtractionHandlerProvider and the list
     * given to startDataExtraction, so the two stay in step.
     */
    fun momentTypes(): List<DataExtractionType> {
        return listOf(
            DataExtractionType.BRUSHING_MOMENT,
            DataExtractionType.BRUSH_HEAD_MOMENT
        )
    }

    /**
     * Built fresh on each call, so a preference change applies on the next awaitCompletion; with
     * sensor extraction enabled the list has 11 entries, the three sensor types first, otherwise
     * 8.
     */
    private fun extractionTypes(): List<DataExtractionType> {
        val types = mutableListOf<DataExtractionType>()
        if (PreferenceUtils.isSensorDataExtractionEnabled()) {
            types.add(DataExtractionType.ACC_GYRO)
            types.add(DataExtractionType.GYRO_COMPENSATION_DATA)
            types.add(DataExtractionType.SESSION_SUMMARY)
        }
        types.add(DataExtractionType.TEMP)
        types.add(DataExtractionType.DIAGNOSTICS)
        types.add(DataExtractionType.CUMULATIVE_MOTOR_RUNTIME)
        types.add(DataExtractionType.PRESSURE)
        types.add(DataExtractionType.BRUSH_ID)
        types.add(DataExtractionType.BRUSH_HEAD_REPLACEMENT_DATA)
        types.add(DataExtractionType.ROUTINE_SESSION)
        types.add(DataExtractionType.DIAGNOSTICS_SERVICE)
        return types
    }

    /**
     * A null device or null device services gives false.
     */
    private fun isDataExtracting(): Boolean {
        return applicationCache.getZalvoriaDevice()?.deviceServices?.isExtracting() == true
    }

    private fun stopZalvoriaExtraction() {
        applicationCache.getZalvoriaDevice()?.deviceServices?.stopExtraction()
    }

    /**
     * DeviceDetails is rebuilt rather than changed: name and image are kept, 0 and true are
     * written as extractWithCallbacks does, and only the last field takes connected; on an empty
     * list nothing happens, so calls before a device is added are no-ops.
     */
    private fun setDeviceConnected(connected: Boolean) {
        if (devices.isEmpty()) return
        val device = devices[0]
        devices.removeAt(0)
        devices.add(
            DeviceDetails(
                device.name,
                0,
                device.image,
                true,
                connected
            )
        )
    }

    override fun onHandleState2(handleState: HandleState) {
        // Handle states are ignored unless the data service is running and a Zalvoria device is
        // cached. This includes the period after stopDataExtraction clears the launched flag.
        if(!EUDataActService.launched || applicationCache.getZalvoriaDevice() == null)
            return
        PririrenLog.d(TAG_BLE_DATA_EXTRACTION, "onHandleState(): $handleState")
        // Standby and Charge only mark the device connected; Off and Shutdown mark it disconnected
        // and stop any transfer; every other state falls through to the empty branch.
        when (handleState) {
            HandleState.Run -> {
                // Once the handle starts running, only the device transfer is stopped; the
                // session itself stays open.
                if (isDataExtracting()) {
                    stopExtraction()
                }
            }

            HandleState.Standby -> {
                setDeviceConnected(true)
            }

            HandleState.Charge
                -> {
                setDeviceConnected(true)
            }


            HandleState.Off
                -> {
                setDeviceConnected(false)
                // stopExtraction also posts the disconnection error, so the isDataExtracting guard
                // keeps that error from showing when nothing was transferring.
                if (isDataExtracting()) {
                    stopExtraction()
                }
            }

            HandleState.Shutdown
                -> {
                setDeviceConnected(false)
                if (isDataExtracting()) {
                    stopExtraction()
                }
            }

            else -> {

            }
        }

    }
    /**
     * Example: an unsupported product finishes at once; logged in and foreground goes straight to
     * the cloud; not logged in finishes; logged in but in the background shows the server error
     * from extractCloudDataIfInternetAvailable. The product check comes first, so unsupported
     * products never reach the login checks.
     */
    override fun startExtraction(onComplete : () -> Unit){
        if (ProductConfigSupport.isPhCloudUnsupported(productConfig)) {
            completeExtraction(onComplete)
        } else if (PririrenUtils.isAppForeground() && PririrenUtils.isUserLoggedInWithToken()) {
            extractFromCloud(onComplete)
        } else if (!PririrenUtils.isUserLoggedInWithToken()) {
            completeExtraction(onComplete)
        }else {
            extractCloudDataIfInternetAvailable(onComplete)
        }
    }

    override fun handleSessionEvent(sessionManager: SessionManager2) {
        // Each session event resets the session's connector with null and false.
        sessionManager.getConnector().reset(null, false)
    }

    /**
     * DownloadFromDevice is posted before the checks, so even on an early return for missing
     * device services or a running extraction, that progress state has been sent.
     */
    override suspend fun awaitCompletion(onComplete: () -> Unit) {
        updateEUDataState(DownloadState.InProgress(DownloadEvent.DownloadFromDevice()))

        val zalvoriaDeviceFeatures = applicationCache.getZalvoriaDevice()?.deviceServices

        if (zalvoriaDeviceFeatures == null) {
            PririrenLog.e(TAG_BLE_DATA_EXTRACTION, "zalvoriaDeviceFeatures is null")
            return
        }

        if (isDataExtracting()){
            PririrenLog.i(TAG_BLE_DATA_EXTRACTION, "Data extraction is already in progress")
            return
        }

        // Session, Zalvoria and diagnostics handlers are new for each call; only the diagnostics
        // callback moves the flow on.
        val sessionHandler =  DataExtractionManager2(SessionHandlerProvider(Dispatchers.IO))

        val zalvoriaHandler = ZalvoriaServiceDataExtractionHandler(Dispatchers.IO) { md, isCompleted ->
            PririrenLog.i(TAG_BLE_DATA_EXTRACTION, "updating state to finished ${md.filename} : isCompleted: $isCompleted")
        }

        // Whatever isCompleted holds, this callback launches on ioScope and calls startExtraction
        // with the same onComplete, moving from the device phase to the cloud phase.
        val diagnosticsHandler = DiagnosticsServiceDataExtractionHandler() { md, isCompleted ->
            ioScope.launch {
                PririrenLog.i(
                    TAG_BLE_DATA_EXTRACTION,
                    "updating state to finished ${md.filename} : isCompleted: $isCompleted"
                )
                startExtraction(onComplete)
            }
        }

        // The listener is set before onSupportedDataTypes sends the type list, and its last
        // argument routes to stopExtraction.
        zalvoriaDeviceFeatures.setDataExtractionListener(
            DataExtractionCallback(
                sessionHandler,
                diagnosticsHandler,
                zalvoriaHandler,
                { stopExtraction() })
        )
        zalvoriaDeviceFeatures.onSupportedDataTypes(extractionTypes())
    }

    /**
     * Any previous entry is dropped first; if no device is cached the list stays empty, the
     * service still starts, and later setDeviceConnected calls do nothing.
     */
    override fun extractWithCallbacks(
        onDeviceSelected: () -> Unit,
        onExit: () -> Unit
    ){
        if (devices.isNotEmpty()) {
            devices.removeAt(0)
        }
        if (applicationCache.getDevice() != null) {
            val deviceName = DeviceInfoHelper.resolveDeviceModelName(
                sharedPreferencesHelper,
                context
            )
            val deviceImage: Drawable =
                ContextCompat.getDrawable(
                    context,
                    AssetProvider.getCurrentAsset().mainImage
                )!!
            devices.add(
                DeviceDetails(
                    deviceName,
                    0,
                    deviceImage,
                    true,
                    applicationCache.getZalvoriaDevice()?.isConnected == true
                )
            )
            // Undone by removeStickyEvent in stopDataExtraction.
            this.postSticky()
        }
        EUDataActService.createService(
            context,
            devices,
            onDeviceSelected
        ) {
            // The exit lambda acts only while launched is set, so once stopDataExtraction has
            // cleared it, a repeated exit does nothing; onExit runs after the cleanup.
            if (EUDataActService.launched) {
                stopDataExtraction()
                onExit()
            }
        }
    }

    /*
     * Stops extraction on the Zalvoria side and shows the handle disconnection error.
     */
    override fun stopExtraction(){
        // Device transfer is stopped before the error is posted; the Restart action only logs
        // here, and Exit is offered as the secondary action.
        stopZalvoriaExtraction()
        updateEUDataState(
            DownloadState.Interrupted(
                error = ErrorDetails(
                    title = context.getString(R.string.DATA_ACT_HANDLE_DISCONNECTION_TITLE),
                    subtitle = context.getString(R.string.DATA_ACT_HANDLE_DISCONNECTION_SUBTITLE),
                    desc = context.getString(R.string.DATA_ACT_HANDLE_DISCONNECTION_DESCRIPTION)
                ),
                primaryAction = RecoveryAction.RestartAction {
                    PririrenLog.d(
                        TAG_BLE_DATA_EXTRACTION,
                        "showHandleDisconnectedError(): Restart"
                    )
                },
                secondaryAction = RecoveryAction.ExitAction
            )
        )
    }

    /**
     * Checks PririrenUtils.isAppForeground().
     *
     * If the check passes, the method proceeds to extract the product URL.
     * Otherwise, it displays a server error.
     */

    private fun extractCloudDataIfInternetAvailable(  onComplete : () -> Unit) {
        // Retry re-runs this same check, so the error repeats until the app is in the foreground
        // or the user picks Continue, which finishes with the Finished state and onComplete.
        if (!PririrenUtils.isAppForeground()) {
            showServerError(
                { extractCloudDataIfInternetAvailable( onComplete) },
                { completeExtraction( onComplete) })
            return
        }
        extractFromCloud( onComplete)
    }

    private fun extractFromCloud(  onComplete : () -> Unit) {
        // Cloud progress is posted before the URL lookup; a null or empty URL leads to the server
        // error, whose Retry re-runs this whole method.
        updateEUDataState(DownloadState.InProgress(DownloadEvent.DownloadFromCloud()))
        ProductConfigUtils.getProductUrl("datacore.configuration", { url ->
            if (url.isNullOrEmpty()) {
                showServerError(
                    { extractFromCloud( onComplete) },
                    { completeExtraction(onComplete) })
            } else {
                extractMomentData(url, onComplete)
            }
        }, "")
    }

    private fun extractMomentData(url: String,   onComplete : () -> Unit) {
        // Declared before assignment so the completion lambda can reach the dispatcher it is
        // passed to; the lambda reads the variable when it runs, and the safe call skips it if
        // still null.
        var momentDispatcher: MomentDataExtractionDispatcher? = null
        momentDispatcher =
            MomentDataExtractionDispatcher(
                MomentDataExtractionHandlerProvider(
                    Dispatchers.IO,
                    momentTypes().size
                ) {
                    // The completion path notifies the dispatcher, posts Finished and then calls
                    // onComplete.
                    momentDispatcher?.handleDownloadComplete()
                    updateEUDataState(DownloadState.Finished)
                    onComplete()
                })
        // A new context replaces any earlier one, so stopDataExtraction cancels only the latest.
        momentContext = MomentDataExtractionServiceHandlerContext(
            coCoManager, momentUseCase, momentFilterUseCase, dispatcher
        )
        // The listener is set before startDataExtraction so it receives events from the start.
        val listener = MomentDataExtractionListenerImpl(momentDispatcher, onComplete, momentContext, this)
        momentContext?.setListener(listener)
        momentContext?.startDataExtraction(
            url,
            momentTypes()
        )
    }

    /**
     * Completes the data extraction process by updating the EU data state to finished
     * and executing the provided onComplete callback.
     *
     * @param onComplete A callback to be executed once the extraction is complete.
     */
    fun completeExtraction(onComplete: () -> Unit) {
        updateEUDataState(DownloadState.Finished)
        onComplete.invoke()
    }


    /**
     * Runs on the main thread; only the two handle connection keys change the device entry, other
     * keys are ignored, and unlike onHandleState2 there is no launched check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        if (response.key == EventBusKey.BLE_HANDLE_CONNECTED) {
            setDeviceConnected(true)
        } else if (response.key == EventBusKey.BLE_HANDLE_DISCONNECTED) {
            setDeviceConnected(false)
        }
    }

    /**
     * Displays a server error screen with retry and continue options.
     *
     * @param onRetry A lambda function to be executed when the user chooses to retry.
     * @param onContinue A lambda function to be executed when the user chooses to continue.
     */
    fun showServerError(onRetry: () -> Unit, onContinue: () -> Unit) {
        // Unlike stopExtraction's fixed strings, the error details come from
        // EUDataActService.getStatus().
        updateEUDataState(
            DownloadState.Interrupted(
                error = EUDataActService.getStatus(),
                primaryAction = RecoveryAction.RetryAction { onRetry() },
                secondaryAction = RecoveryAction.ContinueAction { onContinue() }
            )
        )
    }

    /**
     * Stops the data extraction service and performs cleanup.
     *
     * This includes stopping the Zalvoria extraction, cancelling any ongoing moment extraction,
     * removing this manager from the event bus, setting the service launch status to false
     * and stopping the service.
     */
    fun stopDataExtraction() {
        // launched is cleared before stopService, so handle states and the exit lambda are ignored
        // from here on.
        PririrenLog.d(TAG_BLE_DATA_EXTRACTION, "stopDataExtraction")
        stopZalvoriaExtraction()
        momentContext?.cancel()
        this.removeStickyEvent()
        EUDataActService.launched = false
        EUDataActService.stopService()
    }

    /**
     * Updates the state of the EU data extraction process in ioScope.
     *
     * This method launches a coroutine in ioScope to update the preparation state
     * of the EUDataActService.
     *
     * @param state The new state to be set for the EU data extraction process.
     */
     fun updateEUDataState(state: DownloadState) {
        // Started in the caller's thread, each state is queued on the service's thread in the order
        // of the calls.
        ioScope.launch(start = CoroutineStart.UNDISPATCHED) {
            PririrenLog.i(TAG_BLE_DATA_EXTRACTION, "updateEUDataState : $state")
            EUDataActService.updatePreparationState(state)
        }
    }
}

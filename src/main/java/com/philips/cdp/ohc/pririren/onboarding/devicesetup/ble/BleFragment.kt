package com.philips.cdp.ohc.pririren.onboarding.devicesetup.ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import com.philips.cdp.ohc.pririren.event.communication.EventBusKey
import com.philips.cdp.ohc.pririren.locationhelper.LocationPermissionResult
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.utility.log.PririrenLog
import eventbus.EventBusResponse
import eventbus.registerEventBus
import eventbus.unregisterEventBus
import listeners.BleStateListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * A generic base class for BLE-enabled Fragments that handles:
 *  - Listening and reacting to Bluetooth state changes
 *  - Managing BLE lifecycle (start, connect, disconnect)
 *  - Observing BLE-related LiveData and EventBus events
 */
abstract class BleFragment : OnBoardingBaseFragment() {

    companion object

    // Lazily initialized BLE session handler
    private val sessionHelper: BleSessionFacade by inject()

    // Flag to check whether to reconnect BLE when the fragment stops
    private var shouldReconnect = true

    /**
     * Both launchers are assigned in onCreateView. Calling requestLocationPermission or
     * requestNearByPermission before that throws UninitializedPropertyAccessException.
     */
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var nearByPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Taken as a snapshot in initUiOnViewCreated, then replaced by each
     * BLE_LOCATION_PERMISSION_GRANTED_STATUS value.
     */
    private lateinit var currentLocationPermissionResult: LocationPermissionResult
    private var nearByProviderEnabled = false

    private val viewModel:BleViewModel by viewModels()

    /**
     * Updates BLE-related UI based on Bluetooth state.
     *
     * - If Bluetooth is available & permissions granted → start BLE session, enable BLE UI
     * - If not → call [connectBle], disable BLE UI
     */
    private fun updateBleUi() {
        // The LiveData value is never read here. Each emission re-checks the Bluetooth feature and
        // switch through sessionHelper, so a false status still ends up decided by this check.
        if (sessionHelper.isBluetoothPermissionGranted()) {
            startBleSession()
            setBleEnabledUi(true)
        } else {
            connectBle()
            setBleEnabledUi(false)
        }
    }

    /**
     * True if a firmware update is needed after an error 22 for the connected device.
     */
    fun isFirmwareUpdateNeeded(error22Fired: Boolean, connectedDevice: Int): Boolean =
            sessionHelper.isFirmwareUpdateNeeded(error22Fired, connectedDevice)

    /**
     * True if a firmware update is available and enabled.
     */
    fun isFirmwareUpdateAvailable(): Boolean = sessionHelper.isFirmwareUpdateAvailable()

    /**
     * Hook for child fragments to enable/disable their BLE-dependent UI.
     */
    abstract fun setBleEnabledUi(enabled: Boolean)

    /**
     * Hook in case an error 22 (troubleshooting requirement) occurs.
     */
    abstract fun showTroubleshootError22()

    /**
     * Hook when BLE handle is found but not supported.
     */
    abstract fun onHandleNotSupported(handleModel: String)

    /**
     * Hook when a BLE handle is connected.
     * @param connectionStateFlag Connection state flag
     * @param maxReconnectionAttempts Number of retry attempts, if any
     */
    abstract fun onHandleConnected(
            connectionStateFlag: Int,
            maxReconnectionAttempts: Int
    )

    /**
     * Hook when a BLE handle is disconnected.
     */
    abstract fun onHandleDisconnected()

    /**
     * Hook when a BLE handle is not found.
     */
    abstract fun onHandleNotFound()

    /**
     * Observes changes in BLE-related LiveData from EventBus and updates local state.
     * Any state that impacts BLE availability or user capability (like location/nearby permission)
     * triggers a call to [viewModel.setBleEnabled].
     */
    @Suppress("DEPRECATION")
    fun onLiveDataChange(response: EventBusResponse) {
        // All four status keys feed the single bleEnabled flag, so the status posted last wins. A
        // payload of the wrong type throws ClassCastException.
        when (response.key) {
            EventBusKey.BLE_BLUETOOTH_ENABLED_STATUS, EventBusKey.BLE_LOCATION_PROVIDER_ENABLED_STATUS -> {
                viewModel.setBleEnabled(response.value as Boolean)
            }

            EventBusKey.BLE_LOCATION_PERMISSION_GRANTED_STATUS -> {
                currentLocationPermissionResult = response.value as LocationPermissionResult
                // Every result other than DENY counts as enabled.
                viewModel.setBleEnabled(currentLocationPermissionResult != LocationPermissionResult.DENY)
                PririrenLog.i("DeviceSearching", "showLocationAlwaysAllowUi : $currentLocationPermissionResult")
            }

            EventBusKey.BLE_NEAR_BY_PROVIDER_ENABLED_STATUS -> {
                nearByProviderEnabled = (response.value as Boolean)
                viewModel.setBleEnabled(response.value)

            }

            else -> {
                PririrenLog.i("BleFragment", "onLiveDataChange: ${response.key}")
            }
        }

    }

    /**
     * Triggered when BLE discovers multiple devices.
     * Default behavior: reconnects.
     */
    open fun onMultipleHandlesFound(handles: Int) {
        // The handle count is ignored. The reconnect is silent with auto-reconnect on.
        connectBle()
    }

    /**
     * Adds a listener to BLE command/events such as connection, disconnection, found event, etc.
     */
    fun addBleStateListener(listener: BleStateListener) {
        sessionHelper.addBleSessionListener(listener)
    }

    /**
     * Starts permission request flow for accessing location.
     */
    fun requestLocationPermission() {
        sessionHelper.requestLocationPermission(requireContext(), locationPermissionLauncher)

    }
    fun requestNearByPermission() {
        sessionHelper.requestNearByPermissionFromLauncher(requireContext(), nearByPermissionLauncher)

    }
    /**
     * Control whether BLE should auto-reconnect when the fragment stops.
     */
    protected fun setShouldReconnect(shouldConnect: Boolean) {
        this.shouldReconnect = shouldConnect
    }

    /**
     * Starts BLE session (discovery/scanning) via the sessionHelper.
     */
    fun startBleSession() {
        sessionHelper.startBleDiscovery()
    }

    /**
     * Connects or reconnects BLE.
     */
    fun connectBle() {
        // Arguments are silent = true and autoReconnect = true.
        sessionHelper.connectBleDevice(true, true)
    }

    /**
     * Disconnects BLE from the device.
     */
    fun disconnectBle() {
        sessionHelper.disconnectBleDevice()
    }

    override fun initUiOnViewCreated() {
        // Read before observing, so the fields hold current values before the first updateBleUi
        // call. LiveData redelivers its last value to a new observer, so a recreated view whose
        // ViewModel survived runs updateBleUi at once.
        currentLocationPermissionResult = sessionHelper.getLocationPermissionResult(requireContext())
        nearByProviderEnabled = sessionHelper.hasNearByPermission(requireContext())
        viewModel.getBleEnabledLiveData().observe(viewLifecycleOwner){
            updateBleUi()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned on every view creation, before super builds the view.
        locationPermissionLauncher = sessionHelper.createLocationPermissionLauncher(this)
        nearByPermissionLauncher = sessionHelper.createNearByPermissionLauncher(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * BLE or system state change events received through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(response: EventBusResponse) {
        // Runs on the main thread, so the abstract hooks may touch views.
        when (response.key) {

            EventBusKey.BLE_HANDLE_NOT_FOUND -> onHandleNotFound()

            EventBusKey.BLE_MULTIPLE_HANDLE_FOUND -> {
                onMultipleHandlesFound(response.value as Int)
            }

            EventBusKey.BLE_HANDLE_CONNECTED -> {
                // The payload must be an IntArray of at least two ints: index 0 is the connection
                // state flag and index 1 the max reconnection attempts. A shorter array throws
                // ArrayIndexOutOfBoundsException.
                val connectionInfo = response.value as IntArray
                onHandleConnected(
                        connectionStateFlag = connectionInfo[0],
                        maxReconnectionAttempts = connectionInfo[1]
                )
            }

            EventBusKey.BLE_HANDLE_DISCONNECTED -> onHandleDisconnected()

            EventBusKey.BLE_TROUBLESHOOT_ERROR_22 -> showTroubleshootError22()

            EventBusKey.BLE_HANDLE_NOT_SUPPORTED -> onHandleNotSupported(response.value as String)

            else -> {
                PririrenLog.i("BleFragment", "onEventReceived: ${response.key}")
            }
        }
    }

    /**
     * Register observers and EventBus when the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        // Paired with unregisterEventBus in onStop. Keep both calls symmetric.
        registerEventBus(this)
        sessionHelper.registerLocationObserver("BleFragmentLocationObserver")
        // Posted after the location observer is registered, so the current statuses are published
        // on every start.
        sessionHelper.postBleStatuses()
    }

    /**
     * Cleanup and BLE reconnection logic when fragment stops.
     */
    override fun onStop() {
        super.onStop()
        unregisterEventBus(this)
        sessionHelper.unregisterLocationObserver("BleFragmentLocationObserver")
        // The reconnect request is issued before the session is released. Subclasses can skip it
        // with setShouldReconnect(false).
        if (shouldReconnect) connectBle()
        sessionHelper.releaseBleSession()
    }
}

/*
 * Decides which product card state a device is shown in, and tells one registered listener about
 * each change. Inputs arrive through updateFlags, setSyncData, the troubleshoot LiveData, refresh,
 * setBatteryLevel and app foreground or background callbacks. Each input leads to a private moveTo
 * method, which usually builds a new ProductCardState subtype only when the current state has a
 * different type. setCurrentDeviceState then stores that state and calls onStateChanged, while
 * changes made to the current object call onStateUpdated. bindViewModel and setDeviceCallback must
 * run before transitions that use productCardViewModel or blockingTaskLauncher, or the lateinit
 * access throws.
 */
package com.philips.cdp.ohc.pririren.home.product_card

import androidx.lifecycle.LifecycleOwner
import app.blocking.BlockingTaskController
import app.blocking.BlockingTaskFragmentOps
import com.philips.cdp.ohc.pririren.AppStatusObserver
import com.philips.cdp.ohc.pririren.SyncLogger
import com.philips.cdp.ohc.pririren.ble.OfflineSessionSyncData
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.home.product_card.states.ConnectBrushState
import com.philips.cdp.ohc.pririren.home.product_card.states.ConnectedDeviceState
import com.philips.cdp.ohc.pririren.home.product_card.states.ConnectingDeviceState
import com.philips.cdp.ohc.pririren.home.product_card.states.DeviceSearchState
import com.philips.cdp.ohc.pririren.home.product_card.states.GyroSyncingDeviceState
import com.philips.cdp.ohc.pririren.home.product_card.states.NavigationState
import com.philips.cdp.ohc.pririren.home.product_card.states.ProductCardState
import com.philips.cdp.ohc.pririren.home.product_card.states.RegularUseState
import com.philips.cdp.ohc.pririren.home.product_card.states.SyncingDeviceState
import com.philips.cdp.ohc.pririren.views.session.Battery.Power
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

/**
 * Callers can build instances only through create, because the constructor is private.
 */
class DeviceStateManagerImpl private constructor(
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val blockingTaskQueue: BlockingTaskController,
    private val appLifecycleObserver: AppStatusObserver
) : DeviceStateManager, AppStatusObserver.AppStatusListener {

    /**
     * Stays unset until bindViewModel runs, so the moveTo methods that touch it need that call
     * first.
     */
    private lateinit var productCardViewModel: ProductCardViewModel
    /**
     * Stays unset until setDeviceCallback runs, and is read only when a gyro syncing or syncing
     * state is built.
     */
    private lateinit var blockingTaskLauncher: BlockingTaskFragmentOps
    /**
     * Starts as the plain base type, so the first "!is" check in any moveTo method passes and a
     * real state is created.
     */
    private var currentDeviceState = ProductCardState()
    private var deviceStateListener: DeviceStateListener? = null
    private lateinit var bleActivityViewModel: BleActivityViewModel
    /**
     * Holds the last battery reading so that a RegularUseState built later starts with it; it
     * stays at 0 and NONE until setBatteryLevel is called.
     */
    private var batteryLevel: Pair<Int, Power> = Pair(0, Power.NONE)

    override fun getDeviceState(): ProductCardState = currentDeviceState

    override fun updateFlags(
        canPerformDeviceSearching: Boolean,
        cairoPairingRemoved: Boolean,
        handleConnected: Boolean
    ) {
        log("onDeviceStatusChange()-> canPerformDeviceSearching:$canPerformDeviceSearching,handleConnected: $handleConnected  cairoPairingRemoved=$cairoPairingRemoved")
        handleDeviceStatus(
            canPerformDeviceSearching,
            cairoPairingRemoved,
            handleConnected
        )
    }

    private fun handleDeviceStatus(
        canPerformDeviceSearching: Boolean,
        cairoPairingRemoved: Boolean,
        handleConnected: Boolean
    ) {
        log("handleDeviceStatus() " +
                "canPerformDeviceSearching: $canPerformDeviceSearching " +
                "handleConnected: $handleConnected, cairoPairingRemoved: $cairoPairingRemoved")
        // Branch order sets the priority: removed pairing wins over searching, and searching wins
        // over connected. For example, flags (true, true, true) give NavigationState, and (false,
        // false, false) give DeviceSearchState without the consent message.
        when {
            cairoPairingRemoved -> {
                moveToCairoPairingRemovedDeviceState()
            }

            canPerformDeviceSearching -> {
                moveToConnectingDeviceState()
            }
            handleConnected -> {
                moveToConnectedDeviceState()
            }
            else -> {
                moveToBleConsentDeviceState(false)
            }
        }
    }

    override fun setDeviceInfo(bleActivityViewModel: BleActivityViewModel) {
        this.bleActivityViewModel = bleActivityViewModel
    }

    override fun setSyncData(offlineSessionSyncData: OfflineSessionSyncData) {
        log("offlineSessionSyncData : $offlineSessionSyncData")
        // Only codes 0 to 3 are handled; any other syncStatus changes nothing and notifies no one.
        when (offlineSessionSyncData.syncStatus) {
            0 -> {
                moveToGyroSyncingDeviceState()
            }

            1 -> {
                moveToOrUpdateSyncingDeviceState(offlineSessionSyncData)
            }

            2 -> {
                moveToSyncedDeviceState()
            }

            // Code 3 only restarts the reconnect flow on an existing SyncingDeviceState; in any
            // other state it is ignored.
            3 -> {
                if (currentDeviceState is SyncingDeviceState) {
                    (currentDeviceState as SyncingDeviceState).startReconnectFlow()
                }
            }
        }
    }

    override fun setDeviceCallback(blockingTaskLauncher: BlockingTaskFragmentOps) {
        this.blockingTaskLauncher = blockingTaskLauncher
    }

    override fun bindViewModel(
        productCardViewModel: ProductCardViewModel, viewlifecycleOwner: LifecycleOwner
    ) {
        log("setProductCardViewModel()")
        this.productCardViewModel = productCardViewModel

        // Runs on each emission while the owner is active, and acts only while the card is
        // searching or connecting, so troubleshoot changes cannot pull a connected or syncing card
        // back.
        productCardViewModel.getTroubleshootType().observe(viewlifecycleOwner) { troubleshootType ->
            val troubleshootName = troubleshootType?.name
            val canPerformDeviceSearching =
                currentDeviceState is DeviceSearchState || currentDeviceState is ConnectingDeviceState
            if (!canPerformDeviceSearching) {
                log("setProductCardViewModel() -> Can Not Perform Device Searching")
            } else {
                log("setProductCardViewModel() -> troubleshootType $troubleshootType troubleshootName: $troubleshootName")
                // A non-null troubleshoot type shows the search state with the consent message;
                // clearing it to null goes back to connecting and its timer.
                if (troubleshootType != null) {
                    moveToBleConsentDeviceState(true)
                } else {
                    moveToConnectingDeviceState()
                }
            }
        }
    }

    override fun refresh() {
        log("onDeviceNotAssociated()")
        moveToNotAssociatedState()
    }

    override fun setProductState(listener: DeviceStateListener) {
        log("registerDeviceStateUpdateListener()")
        this.deviceStateListener = listener
        // Registration ties app foreground and background events to this listener, so
        // onAppForeground can push refreshed states to it.
        appLifecycleObserver.addListener(this)
    }

    override fun setBatteryLevel(batteryLevel: Pair<Int, Power>) {
        this.batteryLevel = batteryLevel
        // Outside RegularUseState the reading is only cached, and it is picked up when
        // moveToSyncedDeviceState builds that state.
        if (currentDeviceState is RegularUseState) {
            updateSyncedDeviceState(batteryLevel)
        }
    }

    /**
     * The caller must have checked that the state is a RegularUseState first, or the cast throws.
     */
    private fun updateSyncedDeviceState(batteryLevel: Pair<Int, Power>) {
        log("updateSyncedDeviceState()")
        (currentDeviceState as RegularUseState).updateBatteryLevel(batteryLevel)
        deviceStateListener?.onStateUpdated(currentDeviceState)
    }

    override fun onAppBackground() {
        log("onAppBackground()")
        // Background events can come before bindViewModel, so the lateinit check avoids an
        // UninitializedPropertyAccessException.
        if (this::productCardViewModel.isInitialized) {
            with(productCardViewModel) {
                stopConnectionTimer()
            }
        }
    }

    override fun onAppForeground() {
        log("onAppForeground()")
        if (this::productCardViewModel.isInitialized) {
            log("onAppForeground() -> productCardViewModel is initialized")
            productCardViewModel.resetConnectionFailureCount()
        }
        // The same state object is refreshed in place, so listeners get onStateUpdated, not
        // onStateChanged.
        val state = currentDeviceState
        state.refreshState()
        deviceStateListener?.onStateUpdated(state)
    }


    private fun moveToConnectedDeviceState() {
        log("moveToConnectedDeviceState()")
        // A connected signal during gyro syncing keeps the gyro state, so that sync is not
        // replaced.
        if (currentDeviceState !is ConnectedDeviceState && currentDeviceState !is GyroSyncingDeviceState) {
            log("moveToConnectedDeviceState() -> currentDeviceState is not ConnectedDeviceState")
            setCurrentDeviceState(
                ConnectedDeviceState(
                    blockingTaskQueue,
                    sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
                )
            )

        }
        // These view model calls run on every connected signal, even when the state object is
        // kept.
        productCardViewModel.apply {
            setTroubleshootCounterResetAllowed(true)
            resetConnectionFailureCount()
            stopConnectionTimer()
            setCanStartConnectionTimer(true)
        }

    }

    private fun moveToConnectingDeviceState() {
        log("moveToConnectingDeviceState()")
        if (currentDeviceState !is ConnectingDeviceState) {
            log("moveToConnectingDeviceState() -> currentDeviceState is not ConnectingDeviceState")
            setCurrentDeviceState(
                ConnectingDeviceState(
                    blockingTaskQueue,
                    sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
                )
            )
        }
        with(productCardViewModel) {
            log("moveToConnectingDeviceState() -> isConnectionTimerRunning(): ${isConnectionTimerRunning()}")
            // The check keeps repeated connecting signals from restarting a timer that is already
            // counting.
            if (!isConnectionTimerRunning()) {
                startConnectionTimer()
            }
        }
    }

    private fun moveToGyroSyncingDeviceState() {
        log("moveToGyroSyncingDeviceState")
        if (currentDeviceState !is GyroSyncingDeviceState) {
            log("moveToGyroSyncingDeviceState() -> currentDeviceState is not GyroSyncingDeviceState")
            setCurrentDeviceState(
                GyroSyncingDeviceState(
                    blockingTaskQueue,
                    blockingTaskLauncher,
                    sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
                )
            )
        }
    }


    private fun moveToSyncedDeviceState() {
        log("moveToSyncedDeviceState()")
        if (currentDeviceState !is RegularUseState) {
            log("moveToSyncedDeviceState() -> currentDeviceState is not SyncedDeviceState")
            // Uses the cached batteryLevel, so the card shows the last known reading at once.
            setCurrentDeviceState(RegularUseState(blockingTaskQueue, batteryLevel))
        }
    }

    private fun moveToOrUpdateSyncingDeviceState(syncData: OfflineSessionSyncData) {
        log("moveToOrUpdateSyncingDeviceState")
        // The first progress report creates the syncing state; later reports update that same
        // object and send onStateUpdated.
        if (currentDeviceState !is SyncingDeviceState) {
            log("moveToOrUpdateSyncingDeviceState -> currentDeviceState is not SyncingDeviceState")
            setCurrentDeviceState(SyncingDeviceState(syncData, blockingTaskQueue, blockingTaskLauncher))
        } else {
            log("moveToOrUpdateSyncingDeviceState -> currentDeviceState is SyncingDeviceState")
            (currentDeviceState as SyncingDeviceState).updateOfflineSessionSyncData(syncData)
            deviceStateListener?.onStateUpdated(currentDeviceState)
        }
    }


    private fun moveToNotAssociatedState() {
        log("moveToNotAssociatedState()")
        if (currentDeviceState !is ConnectBrushState) {
            log("moveToNotAssociatedState() currentDeviceState is not NotAssociatedDeviceState")
            setCurrentDeviceState(ConnectBrushState())
        }
    }

    /**
     * Unlike the other moveTo methods, this one always replaces the state, even a
     * DeviceSearchState, so onStateChanged fires on every call; the connection timer is stopped
     * first.
     */
    private fun moveToBleConsentDeviceState(needBleConsentMessage: Boolean) {
        log("moveToBleConsentDeviceState()")
        productCardViewModel.stopConnectionTimer()
        setCurrentDeviceState(
            DeviceSearchState(
                needBleConsentMessage, blockingTaskQueue,
                sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
            ) {
            }
        )
    }

    /**
     * Stops the connection timer, then shows a NavigationState whose action raises the popup flag.
     */
    private fun moveToCairoPairingRemovedDeviceState() {
        log("moveToBleConsentDeviceState()")
        productCardViewModel.stopConnectionTimer()
        setCurrentDeviceState(
            NavigationState(
                sharedPreferencesHelper.syncPreference.getLastHandleSyncTimeStamp()
            ) {
                // Runs only when NavigationState invokes the lambda, and by then setDeviceInfo
                // must have set bleActivityViewModel.
                bleActivityViewModel.pendingPopup.value = true
            }
        )
    }

    /**
     * The only place that replaces currentDeviceState; with no listener registered, the new state
     * is stored but no one is told.
     */
    private fun setCurrentDeviceState(state: ProductCardState) {
        log("setCurrentDeviceState : $state")
        currentDeviceState = state
        deviceStateListener?.onStateChanged(state)
    }

    private fun log(message: String) {
        // Every message uses one tag, so this class's transitions can be filtered together in the
        // sync log.
        SyncLogger.logInfo("PC-DeviceStateManagerImpl", message)
    }

    /**
     * onStateChanged brings a new state object, while onStateUpdated signals that the current
     * object was changed or refreshed in place.
     */
    interface DeviceStateListener {
        fun onStateChanged(state: ProductCardState)
        fun onStateUpdated(state: ProductCardState)
    }


    companion object {
        /**
         * Returns the instance typed as the DeviceStateManager interface, so callers see only that
         * contract and not the private helpers.
         */
        fun create(
            sharedPreferencesHelper: SharedPreferencesHelper,
            blockingTaskQueue: BlockingTaskController,
            appLifecycleObserver: AppStatusObserver
        ): DeviceStateManager {
            return DeviceStateManagerImpl(
                sharedPreferencesHelper,
                blockingTaskQueue,
                appLifecycleObserver
            )
        }
    }
}

/*
 * Runs a firmware upgrade as a nested state machine inside the brushing controller. Nine
 * UpgradeState sub-states are created lazily by getters that also give each one the current
 * UpgradeView. Device connection, handle state, disconnection and screen UI events are forwarded
 * to whichever sub-state is current. Updater callbacks reach that sub-state through a
 * ThreadSafeUiListener on the main looper, wrapping a ForwardingUpgradeListener whose delegate
 * setState keeps equal to currentState. start(), the event handlers and the getters use screen2
 * directly, so they depend on setScreen having supplied the view.
 */
package app.brushing;

import android.os.Handler;
import android.os.Looper;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import firmware.FirmwareUpdater;
import firmware.ThreadSafeUiListener;

import firmwareupgrade.DeviceConnectedState;
import firmwareupgrade.ForwardingUpgradeListener;
import firmwareupgrade.InitUpgradeState;
import firmwareupgrade.SilentUploadState;
import firmwareupgrade.TimeoutUpgradeState;
import firmwareupgrade.UpgradeCallbacks;
import firmwareupgrade.UpgradeState;
import firmwareupgrade.UpgradeStateMachine;
import firmwareupgrade.UpgradeView;
import firmwareupgrade.VersionCheckState;
import firmwareupgrade.UploadState;
import firmwareupgrade.BackgroundUpgradeState;
import firmwareupgrade.BackgroundUploadState;
import firmwareupgrade.PreparingUpgradeState;

/**
 * Brushing state that runs the firmware upgrade through its own upgrade sub-states.
 */

class FirmwareUpgradeState extends BaseBrushState implements UpgradeStateMachine {

    /**
     * Fetched from controller.getDeviceInfo() in start and again on each reconnect, then pushed to
     * the sub-states that already exist.
     */
    private FirmwareUpdater connection;
    private UpgradeView screen2;
    private ForwardingUpgradeListener stateContext;
    /**
     * Registered on the updater in start, in onDeviceConnected2 and in the foreground callback,
     * each time after connection may have changed.
     */
    private ThreadSafeUiListener stateListener;

    private UpgradeState currentState;
    private String firmwareVersion;

    /**
     * Each of these is null until its getter first runs and is then reused for the life of this
     * object.
     */
    private UpgradeState activeState;
    private UpgradeState idleState;
    private UpgradeState chargeState;
    private UpgradeState connectedState;
    private UpgradeState disconnectedState;
    private UpgradeState offlineState;
    private UpgradeState uploadState;
    private UpgradeState resumeState;
    private UpgradeState downloadState;

    FirmwareUpgradeState(SessionManager2 controller) {
        super(controller);
    }

    /**
     * panel.onOfflineSessionDownloadComplete() is called only while the current sub-state is an InitUpgradeState.
     */
    private void requestCurrentSessionId(){
        if (currentState instanceof InitUpgradeState){
            panel.onOfflineSessionDownloadComplete();
        }
    }
    /**
     * On the first start it runs before any setState, so the forwarder's first delegate is null
     * until setState replaces it.
     */
    private void initFirmwareSession() {
        connection = controller.getDeviceInfo();;

        Handler handler = new Handler(Looper.getMainLooper());
        stateContext = new ForwardingUpgradeListener();
        stateContext.setDelegate(currentState);
        stateListener = new ThreadSafeUiListener(stateContext, handler);
    }

    // Hands the current firmware updater to every upgrade state created so far.
    private void isSessionLimitReached() {
        if (activeState != null)
            activeState.setUploader(connection);
        if (idleState != null)
            idleState.setUploader(connection);
        if (chargeState != null)
            chargeState.setUploader(connection);
        if (connectedState != null)
            connectedState.setUploader(connection);
        if (disconnectedState != null)
            disconnectedState.setUploader(connection);
        if (offlineState != null)
            offlineState.setUploader(connection);
        if (uploadState != null)
            uploadState.setUploader(connection);
        if (resumeState != null)
            resumeState.setUploader(connection);
        if (downloadState != null)
            downloadState.setUploader(connection);
    }

    /**
     * True only while the current sub-state is the DeviceConnectedState that getDisconnectedState
     * returns.
     */
    public boolean endIncompleteSession() {
        return currentState instanceof DeviceConnectedState;
    }

    @Override
    void start() {
        controller.getConnector().setFirmwareUpgradeActive(true);

        initFirmwareSession();
        isSessionLimitReached();

        // When connected it enters getVersionCheckState, which returns InitUpgradeState. Otherwise
        // it enters DeviceConnectedState and shows the searching dialog.
        if (controller.getConnector().isConnected())
            setState(getVersionCheckState());
        else {
            setState(getDisconnectedState());
            screen2.showSearchingDialog();
        }

        // Read after the first sub-state's onEnter has already run. Its value is fixed into
        // VersionCheckState when getReadyState first creates it.
        firmwareVersion = UtilityAppContext.getApplicationCache().getDevice().getVersion();

        connection.setUiListener(stateListener);
    }

    @Override
    void setSensorEnabled(boolean enable) {
        // Ignores enable and always deactivates the connector.
        controller.getConnector().deactivate();
    }
    @Override
    void onDeviceConnected2() {
        super.onDeviceConnected2();
        PririrenLog.d("FirmwareUpgrade", "******** onDeviceConnected() State");
        // The updater is refreshed and pushed to the sub-states before onDeviceReady, so the
        // current sub-state works with the new connection.
        connection = controller.getDeviceInfo();
        connection.setUiListener(stateListener);
        isSessionLimitReached();

        controller.getConnector().setFirmwareUpgradeActive(true);

        screen2.hideSearchingDialog();

        currentState.onDeviceReady();
    }

    @Override
    void onHandleStateChanged(HandleState handleState) {
        // Only Run is forwarded to the sub-state, together with the searching dialog. Any other
        // handle state just hides the dialog.
        if (handleState == HandleState.Run){
            screen2.showSearchingDialog();
            currentState.onHandleStateChanged(handleState);
        }else
            screen2.hideSearchingDialog();
    }

    /**
     * Handles disconnection, as its log line shows: it shows the searching dialog, tells the panel
     * if an InitUpgradeState is current, then notifies the sub-state.
     */
    @Override
    void onFinishBrushing() {
        PririrenLog.d("FirmwareUpgrade", "******** onDeviceDisconnected() State");

        screen2.showSearchingDialog();

        requestCurrentSessionId();

        currentState.onDeviceDisconnected();
    }

    @Override
    public void finish() {
        controller.changeState(controller.getInitState());
    }

    @Override
    public void setState(UpgradeState state) {
        // The forwarder's delegate is switched before onEnter, so updater callbacks raised during
        // onEnter already reach the new sub-state. No onExit is called on the previous one.
        PririrenLog.e("FirmwareUpload state:", state.toString());
        currentState = state;
        stateContext.setDelegate(state);
        currentState.onEnter();
    }

    @Override
    public void stop() {
        // Calibration only when a device is cached, the controller reports it unavailable and
        // Watson is busy, with prepareWatson called first. Otherwise it goes to standby.
        if ( (UtilityAppContext.getApplicationCache().getDevice() != null) && controller.isDeviceUnavailable() && controller.isWatsonBusy()){
            controller.prepareWatson();
            controller.changeState(controller.getCalibrationState());
        }else
            controller.changeState(controller.getStandByState());
    }

    /**
     * Sub-states that already exist keep their old view until their getter runs again.
     */
    public void setScreen(UpgradeView screen) {
        screen2 = screen;
        if (screen != null)
            screen.setUiEventHandler(foregroundListener);
        // update state machine screen when that is valid object
    }

    /**
     * Maps screen events onto the current sub-state. cancel and isActive both call isHandled, and
     * cancel discards the result.
     */
    private final UpgradeCallbacks foregroundListener = new UpgradeCallbacks() {
        @Override
        public void pause(){ //onForeground() Callback
            PririrenLog.d("FirmwareUpgrade", "******** onForeground() State");
            controller.getConnector().reconnect();
            connection.setUiListener(stateListener);
            // Both branches still reach onForeground2 below, whether or not the reconnect
            // succeeded.
            if (!controller.getConnector().isConnected())
                screen2.showSearchingDialog();
            else
                currentState.observeHandleState();
            currentState.onForeground2();
        }

        @Override
        public void start(){
            currentState.onRetry();
        }

        @Override
        public void release(){
            currentState.onExit();
        }

        @Override
        public void cancel(){
            currentState.isHandled();
        }

        @Override
        public void resume(){
            currentState.onBackground();
        }

        @Override
        public boolean isActive(){
            return currentState.isHandled();
        }
    };

    /**
     * Each getter creates its sub-state once and then sets screen2 on it on every call. The getter
     * names differ from the classes they return; for example, getInitState returns an UploadState.
     */
    @Override
    public UpgradeState getInitState() {
        if (offlineState == null)
            offlineState = new UploadState(controller, this, connection);
        offlineState.setView(screen2);
        return offlineState;
    }

    @Override
    public UpgradeState getVersionCheckState() {
        if (disconnectedState == null)
            disconnectedState = new InitUpgradeState(controller, this);
        disconnectedState.setView(screen2);
        return disconnectedState;
    }

    @Override
    public UpgradeState getReadyState() {
        if (connectedState == null)
            connectedState = new VersionCheckState(controller, this, firmwareVersion);
        connectedState.setView(screen2);
        return connectedState;
    }

    @Override
    public UpgradeState getFailedState() {
        if (uploadState == null)
            uploadState = new SilentUploadState(controller, this, connection);
        uploadState.setView(screen2);
        return uploadState;
    }

    @Override
    public UpgradeState getFinishedState() {
        if (activeState == null)
            activeState = new TimeoutUpgradeState(controller, this, connection);
        activeState.setView(screen2);
        return activeState;
    }

    @Override
    public UpgradeState getAbortedState() {
        if (resumeState == null)
            resumeState = new BackgroundUploadState(controller, this, connection);
        resumeState.setView(screen2);
        return resumeState;
    }

    @Override
    public UpgradeState getDisconnectedState() {
        if (idleState == null)
            idleState = new DeviceConnectedState(controller, this);
        idleState.setView(screen2);
        return idleState;
    }

    @Override
    public UpgradeState getBackgroundFinishedState() {
        if (downloadState == null)
            downloadState = new PreparingUpgradeState(controller, this, connection);
        downloadState.setView(screen2);
        return downloadState;
    }

    @Override
    public UpgradeState getBackgroundFailedState() {
        if (chargeState == null)
            chargeState = new BackgroundUpgradeState(controller, this);
        chargeState.setView(screen2);
        return chargeState;
    }
}

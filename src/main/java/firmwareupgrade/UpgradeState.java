/*
 * Base class for the upgrade states. It implements FirmwareUpdateUiListener with no-op or log-only
 * defaults, so each subclass overrides just the events it reacts to. It adds lifecycle hooks that
 * also default to doing nothing. States share the session manager, the state machine, an optional
 * uploader and a view. The view must be supplied through setView before any callback that touches
 * it. Each state creates its own main-thread Handler for posting asynchronous results.
 */
package firmwareupgrade;

import android.os.Handler;
import android.os.Looper;

import app.brushing.SessionManager2;
import callbacks.ResultCallback;
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.utility.log.PririrenLog;
import firmware.FirmwareUpdateUiListener;
import firmware.FirmwareUpdater;

public abstract class UpgradeState implements FirmwareUpdateUiListener {
    /**
     * Null for states built with the two-argument constructor; setUploader can supply it later.
     */
    protected FirmwareUpdater uploader;
    UpgradeView view;
    UpgradeStateMachine stateMachine;
    SessionManager2 bleService;
    /**
     * Built on the main looper in the constructor, so anything posted to it runs on the UI thread,
     * whichever thread created the state.
     */
    Handler mainHandler;

    UpgradeState(SessionManager2 bleService, UpgradeStateMachine stateMachine) {
        this(bleService, stateMachine, null);
    }

    UpgradeState(SessionManager2 bleService, UpgradeStateMachine stateMachine, FirmwareUpdater uploader) {
        this.bleService = bleService;
        this.stateMachine = stateMachine;
        mainHandler = new Handler(Looper.getMainLooper());
        this.uploader = uploader;
    }

    @Override
    public void onDeployFinished() {
        PririrenLog.i("FirmwareUpgrade", "onDeployFinished");
    }

    @Override
    public void onUploadFinished() {
    }

    @Override
    public void onUploadFailed(String errorCode) {
    }

    @Override
    public void onDeployFailed(String errorCode) {
        PririrenLog.i("FirmwareUpgrade", "onDeployFailed:" + errorCode);
    }

    @Override
    public void onProgressUpdate(float percent) {
    }

    @Override
    public void onHandleStateChanged(HandleState state) {
    }

    @Override
    public void onFirmwareVersion(String version, boolean readSuccess) {
        PririrenLog.i("FirmwareUpgrade", "uploadedVersion:" + version + " readSuccess:" + readSuccess);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onUpgradeChecked(String uploadedVersion) {
    }

    public void observeHandleState() {
        bleService.getPririrenConnector().readHandleState(new ResultCallback<HandleState>() {
            @Override
            public void onResult(final HandleState result) {
                // Handle state results are processed on the main thread
                mainHandler.post(() -> onHandleState(result));
            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged, so the update button keeps its current enabled state.
                PririrenLog.i("BLE", "onError:" + message);
            }

            // Run disables the update button; every other handle state, including null, enables
            // it.
            private void onHandleState(HandleState state) {
                if (state == HandleState.Run) {
                    view.disableUpdateButton();
                } else {
                    view.enableUpdateButton();
                }
            }
        });
    }


    public void setAutoReconnect(boolean autoReconnect) {
        // The second argument is always false; only the auto-reconnect flag varies between
        // callers.
        bleService.getConnector().setAutoReconnect(autoReconnect, false);
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void onRetry() {
    }

    public void onDeviceReady() {
    }

    public void onDeviceDisconnected() {
    }

    public void setUploader(FirmwareUpdater uploader) {
        this.uploader = uploader;
    }

    public void onForeground2() {
    }

    public void onBackground() {
    }

    public void setView(UpgradeView view) {
        this.view = view;
    }

    /**
     * By default the event is reported as not handled; InitUpgradeState returns true, and
     * DeviceConnectedState returns false after dismissing its dialog.
     */
    public boolean isHandled() {
        return false;
    }

    @Override
    public void onHardwareVersion(String hardwareBytes, boolean readSuccess) {
        PririrenLog.i("FirmwareUpgrade", "uploadedVersionState:" + hardwareBytes + " readSuccess:" + readSuccess);
    }
}

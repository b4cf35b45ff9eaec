/*
 * Restarts the update on entry and starts a one-minute main-thread timer that shows the
 * no-handle-found dialog if the device is not ready in time. A ready device cancels the timer and
 * moves to the ready state. Leaving the state cancels the timer too and calls finish on the
 * machine.
 */
package firmwareupgrade;

import android.os.Handler;
import android.os.Looper;

import app.brushing.SessionManager2;
import firmware.FirmwareUpdater;

public class TimeoutUpgradeState extends UpgradeState {
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    public TimeoutUpgradeState(SessionManager2 bleService, UpgradeStateMachine stateMachine, FirmwareUpdater uploader) {
        super(bleService, stateMachine, uploader);
    }

    public void onEnter() {
        startTimeout();
    }

    public void onExit() {
        // The null check covers leaving before onEnter has started the timer.
        if (timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        stateMachine.finish();
    }

    public void onDeviceReady() {
        if (timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        stateMachine.setState(stateMachine.getReadyState());
    }

    private void startTimeout() {
        uploader.retryUpdate();
        view.onDeployStart();
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutRunnable = this::onTimeout;
        // Gives up waiting for the device after one minute
        timeoutHandler.postDelayed(timeoutRunnable, 60000L);
    }

    private void onTimeout() {
        view.showNoHandleFoundDialog();
    }
}

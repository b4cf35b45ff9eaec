/*
 * Entering restarts the update through retryUpdate and announces the deploy start. A ready device
 * then moves the machine to the ready state, leaving calls finish, and returning to the foreground
 * sets progress to 100.
 */
package firmwareupgrade;

import app.brushing.SessionManager2;
import firmware.FirmwareUpdater;

public class PreparingUpgradeState extends UpgradeState {

    public PreparingUpgradeState(SessionManager2 bleService, UpgradeStateMachine stateMachine, FirmwareUpdater uploader) {
        super(bleService, stateMachine, uploader);
    }

    public void onEnter() {
        prepareDevice();
    }

    public void onExit() {
        stateMachine.finish();
    }

    public void onDeviceReady() {
        stateMachine.setState(stateMachine.getReadyState());
    }

    private void prepareDevice() {
        uploader.retryUpdate();
        view.onDeployStart();
    }

    public void onForeground2() {
        view.setUpdateProgress(100);
    }
}

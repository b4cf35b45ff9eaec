/*
 * Tracks a firmware upload that runs while the app is in the background. Entering the state turns
 * auto-reconnect off. A finished upload moves the machine to the background finished state. A
 * failure, a disconnect, or a handle switching to Run or Shutdown moves it to the background
 * failed state. Finishing or failing turns auto-reconnect back on. Returning to the foreground
 * jumps straight to the plain failed state.
 */
package firmwareupgrade;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import app.brushing.SessionManager2;
import firmware.FirmwareUpdater;

public class BackgroundUploadState extends UpgradeState {

    public BackgroundUploadState(SessionManager2 bleService, UpgradeStateMachine stateMachine, FirmwareUpdater uploader) {
        super(bleService, stateMachine, uploader);
    }

    @Override
    public void onUploadFinished() {
        PririrenLog.i("FirmwareUpgrade", "onUploadFinished");
        stateMachine.setState(stateMachine.getBackgroundFinishedState());
        setAutoReconnect(true);
    }

    @Override
    public void onUploadFailed(final String errorCode) {
        PririrenLog.i("FirmwareUpgrade", "onUploadFailed in Background:" + errorCode);
        stateMachine.setState(stateMachine.getBackgroundFailedState());
        setAutoReconnect(true);
    }

    @Override
    public void onProgressUpdate(float percent) {
        super.onProgressUpdate(percent);
    }

    @Override
    public void onHandleStateChanged(HandleState state) {
        if (state == HandleState.Run) {
            // On Run the transfer is cancelled and the connection is also dropped; on Shutdown
            // only the cancel and the state change happen.
            uploader.cancelUpdate();
            stateMachine.setState(stateMachine.getBackgroundFailedState());

            bleService.getConnector().disconnect();
        } else if (state == HandleState.Shutdown) {
            uploader.cancelUpdate();
            stateMachine.setState(stateMachine.getBackgroundFailedState());
        }
    }

    public void onEnter() {
        setAutoReconnect(false);
    }

    @Override
    public void onDeviceDisconnected() {
        stateMachine.setState(stateMachine.getBackgroundFailedState());
    }

    public void onForeground2() {
        stateMachine.setState(stateMachine.getFailedState());
    }


}

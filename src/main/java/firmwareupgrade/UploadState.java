/*
 * Drives a foreground firmware upload. Entering logs analytics, shows the progress dialog,
 * disables auto-reconnect and hands the view's firmware bytes to the uploader. Progress is shown
 * as a whole percentage. Success moves to the finished state. Failure, a handle switching to Run,
 * going to the background or a missing firmware file returns to version checking. A disconnect or
 * handle Shutdown shows the interrupted dialog and moves to the disconnected state. Only success,
 * failure and backgrounding turn auto-reconnect back on.
 */
package firmwareupgrade;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import app.brushing.SessionManager2;
import firmware.FirmwareUpdater;

public class UploadState extends UpgradeState {
    public UploadState(SessionManager2 bleService, UpgradeStateMachine stateMachine, FirmwareUpdater uploader) {
        super(bleService, stateMachine, uploader);
    }

    @Override
    public void onUploadFinished() {
        PririrenLog.i("FirmwareUpgrade", "onUploadFinished");
        stateMachine.setState(stateMachine.getFinishedState());
        setAutoReconnect(true);
    }

    @Override
    public void onUploadFailed(final String errorCode) {
        PririrenLog.i("FirmwareUpgrade", "onUploadFailed Progress:" + errorCode);
        view.showFailedDialog(errorCode);
        stateMachine.setState(stateMachine.getVersionCheckState());
        setAutoReconnect(true);
    }

    @Override
    public void onProgressUpdate(float percent) {
        // The value is treated as a fraction: 0.456 * 100 = 45.6, which rounds to 46.
        final int percents = Math.round(percent * 100);
        view.setUpdateProgress(percents);
    }

    @Override
    public void onHandleStateChanged(HandleState state) {
        if (state == HandleState.Run) {
            // Run is also recorded as a technical error, while Shutdown cancels without any
            // analytics.
            UpgradeAnalytics.trackTechnicalError("HandleStateChangedToRun");
            uploader.cancelUpdate();
            view.showInterruptedDialog();
            stateMachine.setState(stateMachine.getVersionCheckState());
        } else if (state == HandleState.Shutdown) {
            uploader.cancelUpdate();
            view.showInterruptedDialog();
            stateMachine.setState(stateMachine.getDisconnectedState());
        }
    }

    public void onEnter() {
        UpgradeAnalytics.trackSpecialEvent("firmwareUpgradeStarted");
        view.showProgressDialog();
        // Auto-reconnect is turned off before the upload starts and is restored on success,
        // failure or backgrounding.
        setAutoReconnect(false);
        startUpload();
        AnalyticsTracker.trackPage("FirmwareUpdateProgress");
    }

    public void onRetry() {
        stateMachine.setState(stateMachine.getAbortedState());
    }

    public void onDeviceDisconnected() {
        PririrenLog.i("FirmwareUpgrade", "onDeviceDisconnected during progress");
        view.showInterruptedDialog();
        UpgradeAnalytics.trackTechnicalError("ConnectionLost");
        stateMachine.setState(stateMachine.getDisconnectedState());
    }

    private void startUpload() {
        PririrenLog.i("FirmwareUpgrade", "Start Uploading Firmware");
        final byte[] imgBytes = view.getFirmwareFileContent();

        // A null file stops before the uploader is touched and sends the machine back to version
        // checking.
        if (imgBytes == null) {
            view.showFailedDialog("failToReadDataFromFirmwareFile");
            stateMachine.setState(stateMachine.getVersionCheckState());
        } else {
            uploader.uploadFirmware(imgBytes);
        }
    }

    public void onBackground() {
        uploader.cancelUpdate();
        stateMachine.setState(stateMachine.getVersionCheckState());
        setAutoReconnect(true);
    }
}

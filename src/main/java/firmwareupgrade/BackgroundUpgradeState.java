/*
 * Upgrade state that only logs upload failures. When the app returns to the foreground, it moves
 * the machine to the disconnected state and shows the interrupted dialog.
 */
package firmwareupgrade;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import app.brushing.SessionManager2;

public class BackgroundUpgradeState extends UpgradeState {

    public BackgroundUpgradeState(SessionManager2 bleService, UpgradeStateMachine stateMachine) {
        super(bleService, stateMachine);
    }

    @Override
    public void onUploadFailed(final String errorCode) {
        // Failures here are only logged, with no state change or dialog.
        PririrenLog.i("FirmwareUpgrade", "onUploadFailed Background:" + errorCode);
    }

    @Override
    public void onForeground2() {
        PririrenLog.d("FirmwareUpgrade", "******** onForeground() Progress State");
        stateMachine.setState(stateMachine.getDisconnectedState());
        view.showInterruptedDialog();
    }
}

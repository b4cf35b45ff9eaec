/*
 * Initial upgrade state that, when asked whether it handles an event, requests the battery level
 * and reacts to the result code. A low battery shows the battery dialog, and a handle in Run shows
 * the interrupted dialog. Otherwise the machine is set to its init state. Disconnects move to the
 * disconnected state, and leaving calls stop on the machine.
 */
package firmwareupgrade;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;
import com.philips.cdp.ohc.pririren.utils.FirmwareUpgradeNotifier;
import com.philips.cdp.ohc.utility.log.PririrenLog;

import app.brushing.SessionManager2;

public class InitUpgradeState extends UpgradeState {

    public InitUpgradeState(SessionManager2 bleService, UpgradeStateMachine stateMachine) {
        super(bleService, stateMachine);
    }

    @Override
    public void onUploadFailed(String errorCode) {
        super.onUploadFailed(errorCode);
        PririrenLog.i("BLE", "FirmwareUpdateStateInit onUploadFailed: " + errorCode);
        setAutoReconnect(true);
    }

    public void onExit() {
        stateMachine.stop();
    }

    public void onDeviceDisconnected() {
        stateMachine.setState(stateMachine.getDisconnectedState());
    }

    private void onHandleStatus(int resultCode) {
        if (FirmwareUpgradeNotifier.isBatteryLow(resultCode)) {
            view.showBatteryLowDialog(null);
        } else {
            if (bleService.getHandleState() == HandleState.Run) {
                view.showInterruptedDialog();
            } else {
                stateMachine.setState(stateMachine.getInitState());
            }
        }
    }

    private void waitForHandleStatus() {
        bleService.getPririrenConnector().requestBatteryLevel(this::onHandleStatus);
    }

    @Override
    public boolean isHandled() {
        waitForHandleStatus();
        // Returns true at once; the battery result arrives later through onHandleStatus.
        return true;
    }

}

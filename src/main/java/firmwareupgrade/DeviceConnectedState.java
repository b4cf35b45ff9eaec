/*
 * State for an existing device connection: a ready device moves the machine to version checking,
 * and leaving the state calls finish on the machine.
 */
package firmwareupgrade;

import com.philips.cdp.ohc.utility.log.PririrenLog;

import app.brushing.SessionManager2;

public class DeviceConnectedState extends UpgradeState {

    public DeviceConnectedState(SessionManager2 bleService, UpgradeStateMachine stateMachine) {
        super(bleService, stateMachine);
    }

    public void onExit() {
        stateMachine.finish();
    }

    public void onDeviceReady() {
        PririrenLog.i("FirmwareUpgrade", "onDeviceConnected move to init state");
        stateMachine.setState(stateMachine.getVersionCheckState());
    }

    /**
     * Dismisses the progress dialog yet reports the event as not handled.
     */
    @Override
    public boolean isHandled() {
        view.dismissProgressDialog();
        return false;
    }
}

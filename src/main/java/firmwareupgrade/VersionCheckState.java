/*
 * Reads the firmware version from the device on entry, then posts the result to the main thread
 * for comparison with the version given at construction. The result goes through onUpgradeChecked,
 * which updates the device, asks the view to start the firmware update with a null listener and
 * tracks completion. Otherwise it shows a failure dialog. Disconnects move to the disconnected
 * state, and leaving calls stop on the machine.
 */
package firmwareupgrade;

import com.philips.cdp.ohc.utility.UtilityAppContext;
import com.philips.cdp.ohc.utility.datamodel.model.device.Device;

import app.brushing.SessionManager2;

public class VersionCheckState extends UpgradeState {
    private final String expectedVersion;

    public VersionCheckState(SessionManager2 bleService, UpgradeStateMachine stateMachine, String expectedVersion) {
        super(bleService, stateMachine);
        this.expectedVersion = expectedVersion;
    }

    /**
     * A version different from expectedVersion counts as completed, and the device (cached and
     * stored) takes it; an equal version is reported as a failure.
     */
    public void onUpgradeChecked(String version) {
        // The machine is set to its version-check state before the comparison, whichever way it
        // turns out.
        stateMachine.setState(stateMachine.getVersionCheckState());

        if (isVersionDifferent(version)) {
            Device device = UtilityAppContext.getApplicationCache().getDevice();
            device.setVersion(version);
            UtilityAppContext.getTaskHandler().getDeviceContainerHelper().updateDeviceFirmwareVersion(device,
                    (requestType, response) -> { }, UtilityAppContext.getAppContext().getContentResolver());
            view.startFirmwareUpdateWithListener(null);
            UpgradeAnalytics.trackSpecialEvent("firmwareUpgradeCompleted");
        } else {
            view.showFailedDialog("failToCheckUpgradeSuccess");
        }
    }

    public void onEnter() {
        requestVersionCheck();
    }

    public void onExit() {
        stateMachine.stop();
    }

    public void onDeviceDisconnected() {
        stateMachine.setState(stateMachine.getDisconnectedState());
    }

    private boolean isVersionDifferent(String firmwareVersion) {
        // A null version from the device makes equals throw NullPointerException; a null
        // expectedVersion simply counts as different.
        return !firmwareVersion.equals(expectedVersion);
    }

    private void onVersionCheckResult(String version) {
        onUpgradeChecked(version);
    }

    private void postVersionResult(String version) {
        mainHandler.post(() -> onVersionCheckResult(version));
    }

    private void requestVersionCheck() {
        bleService.getPririrenConnector().readFirmwareVersion(this::postVersionResult);
    }
}

/*
 * UploadState variant whose empty onEnter skips the analytics, progress dialog, auto-reconnect
 * change and upload start that UploadState performs on entry.
 */
package firmwareupgrade;

import app.brushing.SessionManager2;
import firmware.FirmwareUpdater;

public class SilentUploadState extends UploadState {
    public SilentUploadState(SessionManager2 bleService, UpgradeStateMachine stateMachine, FirmwareUpdater uploader) {
        super(bleService, stateMachine, uploader);
    }

    @Override
    public void onEnter() {
    }
}

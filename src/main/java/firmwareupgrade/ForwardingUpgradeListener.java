/*
 * Passes every FirmwareUpdateUiListener callback unchanged to a replaceable delegate. A caller can
 * register this one object once and later change where events go by calling setDelegate.
 */
package firmwareupgrade;

import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState;

import firmware.FirmwareUpdateUiListener;

public class ForwardingUpgradeListener implements FirmwareUpdateUiListener {
    /**
     * Set only through setDelegate, and every callback dereferences it, so setDelegate must run
     * before any event arrives or the call throws NullPointerException.
     */
    private FirmwareUpdateUiListener delegate;

    @Override
    public void onDeployFinished() {
        delegate.onDeployFinished();
    }

    @Override
    public void onUploadFinished() {
        delegate.onUploadFinished();
    }

    @Override
    public void onUploadFailed(String message) {
        delegate.onUploadFailed(message);
    }

    @Override
    public void onDeployFailed(String message) {
        delegate.onDeployFailed(message);
    }

    @Override
    public void onProgressUpdate(float percent) {
        delegate.onProgressUpdate(percent);
    }

    @Override
    public void onHandleStateChanged(HandleState state) {
        delegate.onHandleStateChanged(state);
    }

    @Override
    public void onFirmwareVersion(String version, boolean readSuccess) {
        delegate.onFirmwareVersion(version, readSuccess);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        delegate.onConnectionChanged(isConnected);
    }

    @Override
    public void onUpgradeChecked(String version) {
        delegate.onUpgradeChecked(version);
    }

    /**
     * Replacing the delegate redirects all later callbacks; nothing is queued or replayed for the
     * new one.
     */
    public void setDelegate(FirmwareUpdateUiListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onHardwareVersion(String version, boolean readSuccess) {
        delegate.onHardwareVersion(version, readSuccess);
    }
}

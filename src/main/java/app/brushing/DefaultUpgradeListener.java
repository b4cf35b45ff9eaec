/*
 * Every callback writes a single line under the SessionManager tag and does nothing else; the
 * error goes out at error level, upload progress at debug and the rest at info.
 */
package app.brushing;

import com.philips.cdp.ohc.utility.log.PririrenLog;

/**
 * The session's upgrade callback while no upgrade screen is set: each event is logged.
 */
class DefaultUpgradeListener implements UpgradeListener {
    private static final String TAG = "SessionManager";

    @Override
    public void onUpgradeStarted() {
        PririrenLog.i(TAG, "upgrade started");
    }

    @Override
    public void onUpgradeStateChanged(boolean activating) {
        PririrenLog.i(TAG, "upgrade state changed, activating=" + activating);
    }

    @Override
    public void onUpgradeCancelled() {
        PririrenLog.i(TAG, "upgrade cancelled");
    }

    @Override
    public void onUpgradeFinished() {
        PririrenLog.i(TAG, "upgrade finished");
    }

    @Override
    public void onUpgradeError() {
        // No error code reaches this callback, so the line says only that an error happened.
        PririrenLog.e(TAG, "upgrade error");
    }

    @Override
    public void onUploadProgress() {
        PririrenLog.d(TAG, "upload progress");
    }
}

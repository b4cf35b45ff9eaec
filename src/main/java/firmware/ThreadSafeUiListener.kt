/*
 * Wraps a FirmwareUpdateUiListener so that each callback is posted as a message to the Handler's
 * looper; each method returns at once, and the delegate gets the calls later, one at a time, in
 * the order they were posted.
 */
package firmware

import android.os.Handler
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState

/**
 * Hands every callback to the delegate on the handler's thread, so the upgrade states, which
 * touch the screen, always run on that thread whatever thread the updater reports from.
 */
class ThreadSafeUiListener(
    private val delegate: FirmwareUpdateUiListener,
    private val handler: Handler,
) : FirmwareUpdateUiListener {

    /**
     * The result of post is ignored: once the handler's looper has quit, the call is dropped and
     * the delegate never hears it.
     */
    override fun onDeployFinished() {
        handler.post { delegate.onDeployFinished() }
    }

    override fun onUploadFinished() {
        handler.post { delegate.onUploadFinished() }
    }

    override fun onUploadFailed(errorCode: String) {
        handler.post { delegate.onUploadFailed(errorCode) }
    }

    override fun onDeployFailed(errorCode: String) {
        handler.post { delegate.onDeployFailed(errorCode) }
    }

    /**
     * The value is captured in the lambda, so a burst of updates reaches the delegate as separate
     * calls, none merged or skipped.
     */
    override fun onProgressUpdate(percent: Float) {
        handler.post { delegate.onProgressUpdate(percent) }
    }

    override fun onHandleStateChanged(state: HandleState) {
        handler.post { delegate.onHandleStateChanged(state) }
    }

    override fun onFirmwareVersion(version: String, readSuccess: Boolean) {
        handler.post { delegate.onFirmwareVersion(version, readSuccess) }
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        handler.post { delegate.onConnectionChanged(isConnected) }
    }

    override fun onUpgradeChecked(uploadedVersion: String) {
        handler.post { delegate.onUpgradeChecked(uploadedVersion) }
    }

    override fun onHardwareVersion(hardwareBytes: String, readSuccess: Boolean) {
        handler.post { delegate.onHardwareVersion(hardwareBytes, readSuccess) }
    }
}

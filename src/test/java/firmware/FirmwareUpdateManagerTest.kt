/*
 * Runs FirmwareUpdateManager with no handle connected and its UI listener wrapped in
 * ThreadSafeUiListener bound to a main-looper Handler. The updater is called from a separate
 * HandlerThread, and each result reaches Heard only once the Robolectric main looper is idled.
 * That proves the wrapper re-posts callbacks to the main thread. Heard turns each callback into a
 * string and tracks whether all of them ran on the main looper.
 */
package firmware

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The firmware updater as the upgrade state hears it: through a ThreadSafeUiListener on the main
 * thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpdateManagerTest {

    /**
     * Each callback becomes one readable string, so a whole sequence can be compared with one
     * assertEquals.
     */
    private class Heard : FirmwareUpdateUiListener {
        val events = mutableListOf<String>()
        var onMain = true
        private fun add(event: String) {
            // The && keeps onMain false for good once any callback ran off the main looper.
            onMain = onMain && Looper.myLooper() == Looper.getMainLooper()
            events.add(event)
        }
        override fun onDeployFinished() = add("deployed")
        override fun onUploadFinished() = add("uploaded")
        override fun onUploadFailed(errorCode: String) = add("upload failed: $errorCode")
        override fun onDeployFailed(errorCode: String) = add("deploy failed: $errorCode")
        override fun onProgressUpdate(percent: Float) = add("progress $percent")
        override fun onHandleStateChanged(state: HandleState) = add("state $state")
        override fun onFirmwareVersion(version: String, readSuccess: Boolean) = add("version $version")
        override fun onConnectionChanged(isConnected: Boolean) = add("connected $isConnected")
        override fun onUpgradeChecked(uploadedVersion: String) = add("checked $uploadedVersion")
        override fun onHardwareVersion(hardwareBytes: String, readSuccess: Boolean) = add("hardware $hardwareBytes")
    }

    @Test
    fun withoutAHandleTheUploadFailsAndTheFailureArrivesOnTheMainThread() {
        val heard = Heard()
        val updater = FirmwareUpdateManager()
        updater.setUiListener(ThreadSafeUiListener(heard, Handler(Looper.getMainLooper())))

        // Stands in for the connector thread; quitSafely lets the posted block finish, and join
        // waits for that before the checks.
        val worker = HandlerThread("connector").apply { start() }
        Handler(worker.looper).post {
            updater.uploadFirmware(byteArrayOf(1, 2, 3))
            updater.disconnectDevice(null)
        }
        worker.quitSafely()
        worker.join()
        // Nothing yet, because the wrapped callbacks sit queued on the main looper, which only
        // runs when idled.
        assertTrue(heard.events.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        // One event per call, in call order: the upload fails with noFirmwareService, and the
        // disconnect reports the connection as false.
        assertEquals(listOf("upload failed: noFirmwareService", "connected false"), heard.events)
        assertTrue(heard.onMain)

        // Deploying or cancelling with no handle does nothing; the handle state still gets through.
        updater.retryUpdate()
        updater.cancelUpdate()
        updater.onHandleStateChanged(HandleState.Run)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("state Run", heard.events.last())
        // Three means only the state event was added, so retryUpdate and cancelUpdate reported
        // nothing.
        assertEquals(3, heard.events.size)
    }
}

package firmware

import android.app.Application
import android.os.Looper
import app.cbt.device.CBTDevice
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.connectivity.bluetooth.api.Peripheral
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.handle.StandInCondorPort
import standin.handle.StandInRadio
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import zalvoria.ble.BleError
import zalvoria.ble.DeviceListener
import zalvoria.ble.ZalvoriaDevice

/**
 * A firmware upgrade as the upgrade screen runs it through the connector's updater, on the
 * stand-in handle: the image is uploaded, then deployed, and the screen hears each step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareUpdaterTest {

    private class Screen : FirmwareUpdateUiListener {
        val seen = CopyOnWriteArrayList<String>()
        val progress = CopyOnWriteArrayList<Float>()
        override fun onConnectionChanged(isConnected: Boolean) { seen.add(if (isConnected) "connected" else "disconnected") }
        override fun onFirmwareVersion(version: String, readSuccess: Boolean) {}
        override fun onHardwareVersion(version: String, readSuccess: Boolean) {}
        override fun onHandleStateChanged(state: HandleState) { seen.add("state $state") }
        override fun onProgressUpdate(percent: Float) { progress.add(percent) }
        override fun onUploadFinished() { seen.add("uploaded") }
        override fun onUploadFailed(message: String) { seen.add("upload failed") }
        override fun onDeployFinished() { seen.add("deployed") }
        override fun onDeployFailed(message: String) { seen.add("deploy failed") }
        override fun onUpgradeChecked(version: String) {}
    }

    /** Runs the main looper (where the handle's results arrive) until the condition holds. */
    private fun awaitOnMain(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The handle as the connector gets it: connected, with its firmware port ready. */
    private fun connectedHandle(): ZalvoriaDevice {
        val peripheral = StandInRadio.scan()
        if (peripheral.state != Peripheral.State.Disconnected) {
            peripheral.disconnect()
            awaitOnMain("the disconnect") { peripheral.state == Peripheral.State.Disconnected }
        }
        val device = CBTDevice(peripheral)
        val connected = CompletableFuture<ZalvoriaDevice>()
        device.listener = object : DeviceListener {
            override fun onConnected(device: ZalvoriaDevice) { connected.complete(device) }
            override fun onDisconnected(device: ZalvoriaDevice) {}
            override fun onFailedToConnect(device: ZalvoriaDevice, error: BleError) {
                connected.completeExceptionally(AssertionError(error.toString()))
            }
            override fun onConnecting(device: ZalvoriaDevice) {}
        }
        device.setTimeout(10_000)
        connected.get(10, TimeUnit.SECONDS)
        var portReady = false
        device.deviceServices!!.setDeployListener { portReady = true }
        awaitOnMain("the firmware port") { portReady }
        return device
    }

    @Test
    fun anImageIsUploadedThenDeployedAndTheScreenHearsEachStep() {
        val handle = connectedHandle()
        val updater = FirmwareUpdater()
        val screen = Screen()
        updater.setUiListener(screen)
        updater.connectDevice(handle)
        updater.onHandleStateChanged(HandleState.Standby)

        updater.uploadFirmware(StandInCondorPort.image("2.3.0", ByteArray(300) { it.toByte() }))
        awaitOnMain("the upload") { "uploaded" in screen.seen }
        assertEquals(100f, screen.progress.last())

        updater.retryUpdate()
        awaitOnMain("the deploy") { "deployed" in screen.seen }
        assertEquals("2.3.0", StandInRadio.handle.firmware.version)

        updater.disconnectDevice(handle)
        assertEquals(listOf("connected", "state Standby", "uploaded", "deployed", "disconnected"), screen.seen)
    }

    @Test
    fun aReleasedScreenHearsNothingMore() {
        val handle = connectedHandle()
        val updater = FirmwareUpdater()
        val screen = Screen()
        updater.connectDevice(handle)
        // Set while connected: told at once.
        updater.setUiListener(screen)
        updater.release()
        updater.onHandleStateChanged(HandleState.Run)
        updater.disconnectDevice(handle)
        assertEquals(listOf("connected"), screen.seen)
        assertTrue(screen.progress.isEmpty())
    }
}

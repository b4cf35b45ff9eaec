package firmware

import android.app.Application
import android.os.Looper
import callbacks.BaseCallback
import com.philips.cdp.ohc.connectivity.services.sonicareservice.HandleState
import com.philips.connectivity.bluetooth.api.Peripheral
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy
import firmware3.FirmwareServiceHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.handle.StandInCondorPort
import standin.handle.StandInRadio
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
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

    /** The connected stand-in handle, offering the firmware service as the handle's device does. */
    private class Handle(private val peripheral: Peripheral) : ZalvoriaDevice() {
        val firmware = FirmwareServiceHandler(
            BluetoothCommunicationStrategy.getInstance(peripheral),
            peripheral.serviceHandlers.filterIsInstance<ByteStreamingServiceHandler>().single()
        )
        override val type = 0
        override val name: String get() = peripheral.name
        override val address: String get() = peripheral.address
        override val isConnected = true
        override fun setTimeout(timeout: Long) {}
        override fun disconnect2() {}
        override fun createServices() = hashMapOf<KClass<out BaseCallback>, BaseCallback>(FirmwareHandlerKey::class to firmware)
        override fun onDeviceChanged(device: ZalvoriaDevice) {}
        fun connect() = onConnectedDevice(this)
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

    private fun connectedHandle(): Handle {
        val handle = Handle(StandInRadio.connected())
        handle.connect()
        var portReady = false
        handle.deviceServices!!.setDeployListener { portReady = true }
        handle.firmware.observeByteStream()
        awaitOnMain("the firmware port") { portReady }
        return handle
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
        val heard = listOf("connected", "state Standby", "uploaded", "deployed", "disconnected")
        assertEquals(heard, screen.seen)

        // Once released, the screen hears nothing of the next connection.
        updater.release()
        updater.connectDevice(handle)
        updater.onHandleStateChanged(HandleState.Run)
        assertEquals(heard, screen.seen)
    }
}

package firmware3

import android.app.Application
import android.os.Looper
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import com.philips.connectivity.bluetooth.services.handlers.bytestreaming.ByteStreamingServiceHandler
import com.philips.connectivity.condor.bluetooth.communication.BluetoothCommunicationStrategy
import firmware.FirmwareUpdateListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.handle.StandInCondorPort
import standin.handle.StandInHandle
import standin.handle.StandInRadio
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The firmware update of the handle as the device layer runs it: the firmware service sends the
 * image to the stand-in handle's firmware port over Condor and the byte-streaming service, then has
 * it deployed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirmwareServiceHandlerTest {

    private class Events : FirmwareUpdateListener {
        val seen = CopyOnWriteArrayList<String>()
        val progress = CopyOnWriteArrayList<Float>()
        override fun onDownloadProgress(progress: Float) { this.progress.add(progress) }
        override fun onDownloadFinished() { seen.add("downloaded") }
        override fun onDownloadFailed(errorCode: String) { seen.add("download failed: $errorCode") }
        override fun onDeployFinished() { seen.add("deployed") }
        override fun onDeployFailed(errorCode: String) { seen.add("deploy failed: $errorCode") }
    }

    /** The shared handle reports its first firmware again (a deploy leaves it on the new one). */
    @After
    fun tearDown() {
        StandInRadio.handle.setValue(StandInHandle.DEVICE_INFORMATION, StandInHandle.FIRMWARE_REVISION, "1.0".toByteArray())
    }

    /** Runs the main looper (where port results arrive) until the condition holds. */
    private fun awaitOnMain(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The firmware service as the handle's device builds it, with its port attached. */
    private fun firmwareService(events: Events): FirmwareServiceHandler {
        val peripheral = StandInRadio.connected()
        val byteStreaming = peripheral.serviceHandlers.filterIsInstance<ByteStreamingServiceHandler>().single()
        val service = FirmwareServiceHandler(BluetoothCommunicationStrategy.getInstance(peripheral), byteStreaming)
        var portReady = false
        service.setDeployListener { portReady = true }
        service.setFirmwareUpdateListener(events)
        service.observeByteStream()
        awaitOnMain("the firmware port") { portReady }
        return service
    }

    @Test
    fun anImageIsTransferredAndDeployed() {
        val events = Events()
        val service = firmwareService(events)
        assertTrue(service.isFirmwareServiceAvailable2())

        service.uploadFirmware(StandInCondorPort.image("2.1.0", ByteArray(300) { it.toByte() }))
        awaitOnMain("the download") { events.seen.isNotEmpty() }
        assertEquals(listOf("downloaded"), events.seen)
        assertEquals(1f, events.progress.last())
        assertEquals("ready", StandInRadio.handle.firmware.state)

        service.deployFirmware()
        // the handle programs the image and restarts with it; connected again, its port tells it is deployed
        awaitOnMain("the handle's restart") {
            StandInRadio.handle.connectionState == PlatformPeripheral.ConnectionState.Disconnected
        }
        StandInRadio.connected()
        awaitOnMain("the deploy") { events.seen.size == 2 }
        assertEquals("deployed", events.seen[1])
        assertEquals("2.1.0", StandInRadio.handle.firmware.version)
        assertEquals("2.1.0", String(StandInRadio.handle.value(StandInHandle.DEVICE_INFORMATION, StandInHandle.FIRMWARE_REVISION)!!))
        assertEquals("idle", StandInRadio.handle.firmware.state)
    }

    @Test
    fun anImageThatFailsTheHandlesCheckIsReportedAsAFailedDownload() {
        val events = Events()
        val service = firmwareService(events)
        val image = StandInCondorPort.image("2.2.0", ByteArray(100) { 7 })
        image[10] = 8

        service.uploadFirmware(image)
        awaitOnMain("the download") { events.seen.isNotEmpty() }

        assertTrue(events.seen.single(), events.seen.single().startsWith("download failed") && "image check failed" in events.seen.single())
        assertEquals("error", StandInRadio.handle.firmware.state)
    }
}

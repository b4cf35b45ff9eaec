package app.cbt.device

import android.app.Application
import callbacks.ResultCallback
import com.philips.connectivity.bluetooth.api.Peripheral
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.handle.StandInHandle
import standin.handle.StandInRadio
import java.util.concurrent.CompletableFuture
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import zalvoria.ble.BleError
import zalvoria.ble.DeviceListener
import zalvoria.ble.ZalvoriaDevice

/**
 * The app's device over the connectivity library, against the stand-in handle: connecting
 * registers the handle's services, and the device's services front them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CBTDeviceTest {

    /**
     * Polls every 10 ms for up to 10 seconds, then returns either way. It never fails by itself,
     * so a state that never arrives shows up in a later assertion.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun connectingRegistersTheServicesAndTheBatteryLevelIsReadThroughThem() {
        val peripheral = StandInRadio.scan()
        if (peripheral.state != Peripheral.State.Disconnected) {
            peripheral.disconnect()
            await { peripheral.state == Peripheral.State.Disconnected }
        }
        val device = CBTDevice(peripheral)
        val connected = CompletableFuture<ZalvoriaDevice>()
        device.listener = object : DeviceListener {
            override fun onConnected(device: ZalvoriaDevice) { connected.complete(device) }
            override fun onDisconnected(device: ZalvoriaDevice) {}
            // Completing exceptionally makes get throw with the error at once instead of waiting
            // out its 10 seconds.
            override fun onFailedToConnect(device: ZalvoriaDevice, error: BleError) {
                connected.completeExceptionally(AssertionError(error.toString()))
            }
            override fun onConnecting(device: ZalvoriaDevice) {}
        }

        device.setTimeout(10_000)

        assertEquals(device, connected.get(10, TimeUnit.SECONDS))
        assertEquals(true, device.isConnected)
        StandInRadio.handle.setValue(StandInHandle.BATTERY_SERVICE, StandInHandle.BATTERY_LEVEL, byteArrayOf(64))
        val level = CompletableFuture<Int>()
        // The callback ends the future either way, so a failed read fails the test with its code
        // and message rather than timing out.
        device.deviceServices!!.readBatteryLevel(object : ResultCallback<Int> {
            override fun onResult(value: Int) { level.complete(value) }
            override fun onError(code: Int, message: String) { level.completeExceptionally(AssertionError("$code $message")) }
        })
        assertEquals(64, level.get(5, TimeUnit.SECONDS))
    }

    @Test
    fun connectingAnAlreadyConnectedDeviceTellsTheListenerItIsConnected() {
        // wherever an earlier test left the handle, it starts disconnected
        val peripheral = StandInRadio.connected()
        peripheral.disconnect()
        await { peripheral.state == Peripheral.State.Disconnected }
        val device = CBTDevice(peripheral)
        // A queue rather than a future, because onConnected is expected twice and each poll takes
        // one delivery.
        val connected = LinkedBlockingQueue<ZalvoriaDevice>()
        device.listener = object : DeviceListener {
            override fun onConnected(device: ZalvoriaDevice) { connected.add(device) }
            override fun onDisconnected(device: ZalvoriaDevice) {}
            override fun onFailedToConnect(device: ZalvoriaDevice, error: BleError) {}
            override fun onConnecting(device: ZalvoriaDevice) {}
        }
        device.setTimeout(10_000)
        assertEquals(device, connected.poll(10, TimeUnit.SECONDS))

        // asked again while connected: the listener hears the connection it already has
        device.setTimeout(10_000)

        // A second delivery within five seconds shows that the repeated call reported the
        // connection already held.
        assertEquals(device, connected.poll(5, TimeUnit.SECONDS))
    }
}

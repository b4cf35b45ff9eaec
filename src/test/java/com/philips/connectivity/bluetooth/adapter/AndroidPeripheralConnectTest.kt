/*
 * Exercises AndroidCentral and its PlatformPeripheral against Robolectric's Bluetooth shadows.
 * setUp grants the connect and scan permissions, declares BLE support, turns the adapter on and
 * sets up the ContextProviderInitializer provider. AndroidCentral keeps a private internalHandler,
 * and settle() reaches it by reflection to advance that looper and then the main one. Tests drive
 * the GATT shadow's callback by hand, and the listener turns what comes back into strings in
 * events plus the last characteristic value and error.
 */
package com.philips.connectivity.bluetooth.adapter

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ble.gatt.Uuid
import com.philips.connectivity.android.common.ContextProviderInitializer
import com.philips.connectivity.bluetooth.api.BLEError
import com.philips.connectivity.bluetooth.api.CommonBLEError
import com.philips.connectivity.bluetooth.gatt.Characteristic
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.UUID

/**
 * The BLE library on the platform GATT API: the app connects a handle through AndroidCentral, the
 * handle answers through Robolectric's GATT shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidPeripheralConnectTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val address = "00:11:22:33:AA:BB"
    private val events = mutableListOf<String>()
    /**
     * A failed discovery is logged as "disconnected", and a connection failure as "failed:"
     * followed by its error code.
     */
    private val listener = object : PlatformPeripheral.PeripheralListener {
        override fun onServicesDiscovered(platformPeripheral: PlatformPeripheral) {
            events += "discovered"
        }

        override fun onServicesDiscoveryFailed(platformPeripheral: PlatformPeripheral, error: BLEError?) {
            events += "disconnected"
        }

        override fun onConnectionFailed(peripheralAddress: String, error: BLEError) {
            events += "failed:${error.errorCode}"
        }

        override fun onCharacteristicChanged(value: ByteArray?, characteristic: Characteristic, error: BLEError?) {
            lastValue = value
            lastError = error
        }
    }
    /**
     * Both are written by onCharacteristicChanged and stay null until it runs.
     */
    private var lastValue: ByteArray? = null
    private var lastError: BLEError? = null

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        // Creates the ContextProviderInitializer content provider and runs its onCreate, as it
        // would run at app start.
        Robolectric.setupContentProvider(ContextProviderInitializer::class.java)
    }

    /**
     * Every test assigns it, directly or through connectedPeripheral, before settle() is called,
     * because internalLooper() reads it.
     */
    private lateinit var central: AndroidCentral

    /**
     * Reads the private field internalHandler by reflection, so renaming that field breaks every
     * test that settles.
     */
    private fun internalLooper(): Looper =
        (AndroidCentral::class.java.getDeclaredField("internalHandler").apply { isAccessible = true }.get(central) as Handler).looper

    /**
     * Each of the three rounds moves the internal looper's clock on 2 s, running delayed work that
     * falls due, and then drains the main looper. Alternating lets work that one looper posts to
     * the other finish.
     */
    private fun settle() {
        repeat(3) {
            shadowOf(internalLooper()).idleFor(Duration.ofSeconds(2))
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * The shadow records each BluetoothGatt opened for the device; last() is the one from the
     * latest connect.
     */
    private fun gatt(): BluetoothGatt = shadowOf(adapter.getRemoteDevice(address)).bluetoothGatts.last()

    /**
     * connect() and settle() run first so that a GATT exists to shadow. Services are added before
     * notifyConnection so that the discovery following the connection finds them, which produces
     * the "discovered" event.
     */
    private fun connectedPeripheral(vararg services: BluetoothGattService): PlatformPeripheral {
        central = AndroidCentral.Builder(context).build()
        val peripheral = central.getPeripheral(address)!!
        peripheral.addListener(listener)
        peripheral.connect()
        settle()
        services.forEach { shadowOf(gatt()).addDiscoverableService(it) }
        shadowOf(gatt()).notifyConnection(address)
        settle()
        return peripheral
    }

    @Test
    fun connectingAHandleOpensGattDiscoversServicesAndReportsConnected() {
        val service = BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(
            BluetoothGattCharacteristic(UUID.fromString(CHARACTERISTIC), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ)
        )

        val peripheral = connectedPeripheral(service)

        assertEquals(PlatformPeripheral.ConnectionState.Connected, peripheral.connectionState)
        assertEquals(listOf("discovered"), events)
        val characteristic = peripheral.getService(Uuid.fromString(SERVICE))!!.getCharacteristic(Uuid.fromString(CHARACTERISTIC))!!
        // PROPERTY_READ on the platform characteristic shows up as isReadable on the library's
        // characteristic.
        assertTrue(characteristic.isReadable)
        assertEquals(Uuid.fromString(SERVICE), characteristic.properties.uuid)
    }

    @Test
    fun aReadValueArrivesThroughCharacteristicChanged() {
        val service = BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val platformCharacteristic = BluetoothGattCharacteristic(
            UUID.fromString(CHARACTERISTIC), BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ
        )
        service.addCharacteristic(platformCharacteristic)
        val peripheral = connectedPeripheral(service)
        val characteristic = peripheral.getService(Uuid.fromString(SERVICE))!!.getCharacteristic(Uuid.fromString(CHARACTERISTIC))!!

        // readCharacteristic returns true once the request is accepted. The value arrives only
        // when the test itself invokes onCharacteristicRead on the shadow's callback with 0x2A.
        assertTrue(peripheral.readCharacteristic(characteristic))
        settle()
        shadowOf(gatt()).gattCallback.onCharacteristicRead(gatt(), platformCharacteristic, byteArrayOf(0x2A), BluetoothGatt.GATT_SUCCESS)
        settle()

        assertArrayEquals(byteArrayOf(0x2A), lastValue)
        assertNull(lastError)
    }

    @Test
    fun losingTheLinkWhileConnectingFailsTheConnectionAndEndsDisconnected() {
        central = AndroidCentral.Builder(context).build()
        val peripheral = central.getPeripheral(address)!!
        peripheral.addListener(listener)
        peripheral.connect()
        settle()

        // A disconnect with a non-success status, since only GATT_SUCCESS is success, while the
        // connection is still being set up.
        shadowOf(gatt()).gattCallback.onConnectionStateChange(gatt(), 133, BluetoothProfile.STATE_DISCONNECTED)
        settle()

        assertEquals(PlatformPeripheral.ConnectionState.Disconnected, peripheral.connectionState)
        // The test checks only that the connection failure comes first and the discovery failure
        // last.
        assertTrue(events.first().startsWith("failed:"))
        assertEquals("disconnected", events.last())
    }

    @Test
    fun connectWithBluetoothOffReportsBluetoothOff() {
        // The adapter is off before the central is built, so connect reports only BLUETOOTH_OFF's
        // error code and the peripheral stays Disconnected.
        shadowOf(adapter).setEnabled(false)
        central = AndroidCentral.Builder(context).build()
        val peripheral = central.getPeripheral(address)!!
        peripheral.addListener(listener)

        peripheral.connect()
        settle()

        assertEquals(listOf("failed:${CommonBLEError.BLUETOOTH_OFF.toBLEError().errorCode}"), events)
        assertEquals(PlatformPeripheral.ConnectionState.Disconnected, peripheral.connectionState)
    }

    @Test
    fun theCentralReportsWhetherBluetoothIsOnNotWhetherItIsScanning() {
        central = AndroidCentral.Builder(context).build()
        settle()

        // isEnabled follows the adapter state directly: it reads false right after the adapter is
        // turned off, with no settle in between.
        assertTrue(central.isEnabled()) // on, with no scan running

        shadowOf(adapter).setEnabled(false)
        assertFalse(central.isEnabled())
    }

    private companion object {
        /**
         * Each UUID is built once as a platform UUID for the shadow service and once as a library
         * Uuid for lookup, so the two must stay equal strings.
         */
        const val SERVICE = "477ea600-a260-11e4-ae37-0002a5d50001"
        const val CHARACTERISTIC = "477ea600-a260-11e4-ae37-0002a5d54010"
    }
}

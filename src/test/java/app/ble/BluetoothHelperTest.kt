/*
 * Runs the Bluetooth helpers against Robolectric's shadow adapter. A bonded handle is set up with
 * a name and an address, then isDevicePaired and isBluetoothOn are checked against it.
 */
package app.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import bluetooth.isBluetoothOn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothHelperTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    @Test
    fun aHandleCountsAsPairedByItsAddressOrWithoutOneByItsName() {
        // Reading bonded devices needs BLUETOOTH_CONNECT on newer Android releases, so the
        // permission is granted before the bonded set is read.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val handle = adapter.getRemoteDevice("00:11:22:33:AA:BB")
        shadowOf(handle).setName("Philips Zalvoria")
        shadowOf(adapter).setBondedDevices(setOf(handle))

        assertTrue(BluetoothHelper.isDevicePaired(context, "Philips Zalvoria", "00:11:22:33:AA:BB"))
        // When an address is given it must match: the same name with a different address does not
        // count as paired.
        assertFalse(BluetoothHelper.isDevicePaired(context, "Philips Zalvoria", "00:11:22:33:AA:CC"))
        // With a null address the name alone decides, so the bonded handle matches by its name and
        // "Other" does not.
        assertTrue(BluetoothHelper.isDevicePaired(context, "Philips Zalvoria", null))
        assertFalse(BluetoothHelper.isDevicePaired(context, "Other", null))
    }

    @Test
    fun bluetoothIsOnOnlyWhileTheAdapterIsEnabled() {
        shadowOf(adapter).setEnabled(false)
        assertFalse(isBluetoothOn(context))
        shadowOf(adapter).setEnabled(true)
        assertTrue(isBluetoothOn(context))
    }
}

package com.philips.cdp.ohc.pririren.blehome

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.test.core.app.ApplicationProvider
import backend.server.LocalBackend
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.datamodel.model.profile.Profile
import com.philips.connectivity.bluetooth.gatt.PlatformPeripheral
import java.security.Security
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import standin.handle.StandInRadio

/**
 * A live session on the stand-in handle, from the home activity as LiveBrushingTest starts it: the app's
 * scan finds the onboarded handle, ends, and the app connects to it and takes it as its handle.
 * (The session itself then waits on SessionManager2: see the part's report.)
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// a sandbox of its own (the stand-in package instrumented too): its own radio, with the handle not yet connected
@Config(application = HostApp::class, instrumentedPackages = ["com.philips.cdp.ohc.watson", "standin.handle"])
class LiveSessionTest {
    companion object {
        private var uncaught: Thread.UncaughtExceptionHandler? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            uncaught = Thread.getDefaultUncaughtExceptionHandler()
            Security.removeProvider("Conscrypt")
            LocalBackend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            LocalBackend.stop()
            Thread.setDefaultUncaughtExceptionHandler(uncaught)
        }
    }

    private val handle = StandInRadio.handle

    @Before
    fun setUp() {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> Log.e("LiveSessionTest", "uncaught in $thread", e) }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val cache = UtilityAppContext.getApplicationCache()
        cache.profile = Profile().apply { id = "1"; name = "Alex" }
        cache.device = Device().apply {
            id = handle.address; profileId = "1"; modelNumber = "HX9996"; serialNumber = "S-1"; version = "1.0"
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun await(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }

    @Test
    fun scanEndsAndTheAppConnectsToTheOnboardedHandle() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<BleActivityViewModel>()

        assertTrue(await { handle.connectionState == PlatformPeripheral.ConnectionState.Connected })
        assertTrue(await { viewModel.handleConnectedLiveData.value == true })
        assertTrue(UtilityAppContext.getApplicationCache().zalvoriaDevice?.address == handle.address)
    }
}

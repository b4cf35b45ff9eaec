package deeplink

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.troubleshoot.TroubleshootFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.DartProgressFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_.ObDartProgressFragment
import com.philips.cdp.ohc.pririren.bhm.SmartBhmFragment
import com.philips.cdp.ohc.pririren.brushing.live.BleConsentFragment
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.main.ShellTestApp
import com.philips.cdp.ohc.pririren.menu.dpvisit.MyDentalProfessionalFragment
import com.philips.cdp.ohc.pririren.menu.product_details.firmware_update.FirmwareUpdateFragment
import com.philips.cdp.ohc.pririren.userregistration.UserRegistrationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import philips.ohc.charger.WrongChargerWarningFragment

/**
 * Every in-app link of DeepLinkRegistry, delivered to the home screen as the app delivers it (an
 * intent whose action is the link, through HomeActivity.onNewIntent): system links start the
 * system screen, screen links open their fragment over the tabs, login starts registration for a
 * result, a web address opens the browser.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = ShellTestApp::class)
class DeepLinkTest(private val url: String, private val target: Any) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun links(): List<Array<Any>> = listOf(
            arrayOf("aurora://system/appSettings", Settings.ACTION_WIRELESS_SETTINGS),
            arrayOf("aurora://system/bluetoothSettings", Settings.ACTION_BLUETOOTH_SETTINGS),
            arrayOf("aurora://system/bluetoothEnableRequest", BluetoothAdapter.ACTION_REQUEST_ENABLE),
            arrayOf("aurora://system/LocationEnableRequest", Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            arrayOf("aurora://bleConsent", BleConsentFragment::class.java),
            arrayOf("aurora://firmwareupdate", FirmwareUpdateFragment::class.java),
            arrayOf("aurora://invalidCharger", WrongChargerWarningFragment::class.java),
            // The resolver picks the smart brush-head screen for a smart head without a DART handle.
            arrayOf("aurora://bhm", SmartBhmFragment::class.java),
            arrayOf("aurora://resetHandleTroubleShoot", TroubleshootFragment::class.java),
            arrayOf("aurora://dentalAppointment", MyDentalProfessionalFragment::class.java),
            arrayOf("aurora://login", UserRegistrationActivity::class.java),
            arrayOf("aurora://dart", DartProgressFragment::class.java),
            arrayOf("aurora://dartob", ObDartProgressFragment::class.java),
            // Any other web address opens the browser.
            arrayOf("https://www.example.com/care", Intent.ACTION_VIEW),
        )
    }

    /** The home activity the case opened. */
    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // Destroyed (as HomeAppHost.closeHome does): a home left resumed keeps listening on the app's event bus, and a later
        // test's content sync rebuilt its cards against that test's Koin, whose pending card updates then failed that test.
        home?.destroy()
        idle()
        ShellTestApp.endProcess()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun opensItsTarget() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }
        idle()
        val activity = controller.get()
        shadowOf(activity).clearNextStartedActivities()
        controller.newIntent(Intent(url).putExtra("source", "notification"))
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        when (target) {
            is String -> assertEquals(target, started.intent.action)
            UserRegistrationActivity::class.java -> {
                assertEquals(UserRegistrationActivity::class.java.name, started.intent.component!!.className)
                assertEquals(100, started.requestCode)
            }
            else -> {
                assertNull(started)
                val shown = GlobalContext.get().get<HomeNavigation>().currentFragment
                assertTrue("$url showed $shown", (target as Class<*>).isInstance(shown))
                // The link's extras become the screen's arguments.
                assertEquals("notification", shown!!.requireArguments().getString("source"))
            }
        }
    }
}

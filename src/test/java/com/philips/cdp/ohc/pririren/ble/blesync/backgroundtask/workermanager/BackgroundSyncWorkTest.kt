package com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager

import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.philips.connectivity.bluetooth.adapter.internal.scanning.ScanWorker
import com.philips.connectivity.bluetooth.gatt.ScanFilter
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import philips.ohc.profile.OhcDeviceProfile
import com.philips.cdp.ohc.connectivity.services.storage.SessionDataType
import com.philips.cdp.ohc.pririren.AppUser.setOnline
import com.philips.cdp.ohc.pririren.AppUser.signIn
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.SmartReorderUser
import app.binding.DeviceInfoBinding
import com.philips.cdp.ohc.pririren.blehome.HandleUserTest
import com.philips.cdp.ohc.pririren.dependancy.Module
import com.philips.cdp.ohc.pririren.gdpr.Consent
import com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ZalvoriaConsentManager
import com.philips.cdp.ohc.pririren.main.HomeActivity
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailFragment
import com.philips.cdp.ohc.pririren.local_notifications.NotifyChannel
import com.philips.cdp.ohc.pririren.utils.AppServices
import com.philips.cdp.ohc.utility.datamodel.model.session.Session
import com.philips.platform.appinfra.consentmanager.PostConsentCallback
import com.philips.platform.pif.chi.ConsentError
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import philips.ohc.charger.WrongChargerWarningFragment
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.ohc.pririren.AppHostRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Background sync while the app is away: the scheduled scan work runs and starts the phone's background
 * scan; when the phone hears the onboarded handle it hands the result to the app's scan receiver, whose
 * connect work connects the stand-in handle, downloads the session the handle stored meanwhile and
 * uploads it to the data-core service (the backend stand-in). The app opened in the foreground does the same
 * once its own scan has connected the handle. The Bluetooth library's own periodic scan work scans with the
 * app's central. A handle put on a wrong charger is read on connecting: in the background the app posts its
 * notice, in the app opened it warns of it and My products counts the wrong chargers.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundSyncWorkTest : HandleUserTest() {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val preferences get() = SharedPreferencesHelper.getInstance(app)

    /** The work this test scheduled ends with it (WorkManager is the one the app's start made). */
    @After
    fun cancelWork() {
        WorkManager.getInstance(app).cancelAllWork().result.get(10, TimeUnit.SECONDS)
        if (handle.connectionState == com.philips.connectivity.bluetooth.gatt.PlatformPeripheral.ConnectionState.Connected) handle.disconnect()
    }

    /** Lets the app's threads and the main looper's clock run until [done] holds (at most 30 s). */
    private fun within(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The last session stored for the user, as the app's database helper answers. */
    private fun lastSession(): Session? {
        var result: Any? = NONE
        AppServices.getTaskHandler(app).sessionContainerHelper.getLastSession("1", { _, data -> result = data }, app.contentResolver)
        await { result !== NONE }
        return result as Session?
    }

    /** A signed-in user whose handle stored a session (7) since the app last synced it (up to 6). */
    private fun aSessionStoredOnTheHandle() {
        setOnline()
        signIn()
        // the privacy screen's personal-data consent, which moment uploads wait for
        var posted: Any? = null
        ZalvoriaConsentManager.getInstance().refreshConsents()
        ZalvoriaConsentManager.getInstance().storeConsentDefinition(Consent.PERSONAL.consentDefination, true, object : PostConsentCallback {
            override fun onPostConsentSuccess() { posted = true }
            override fun onPostConsentFailed(consentError: ConsentError) { posted = consentError }
        })
        assertTrue(await { posted != null })
        // the handle as pairing recorded it, its sessions up to 6 synced before
        Module.dependencies.handleDetailsManager.switchDevice("S-1", "HX9996")
        Module.dependencies.handleDetailsManager.updateHandleDetails("S-1", "6", "HX9996")
        // a two-minute session that ended ten minutes ago, stored on the handle as session 7
        val end = (System.currentTimeMillis() / 1000 - 600).toInt()
        val routine = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN)
            .put(0).putInt(end).putShort(7).putShort(120).putShort(120).put(0).put(2).array()
        handle.storage.record(7, mapOf(
            SessionDataType.ROUTINE_SESSION.id to listOf(routine),
            SessionDataType.BRUSH_HEAD_REPLACEMENT_DATA.id to listOf(ByteArray(10)),
            SessionDataType.BRUSH_ID.id to listOf(ByteArray(17)),
        ))
    }

    /** The session is downloaded from the handle, stored with its length and uploaded. */
    private fun assertDownloadedAndUploaded() {
        within { lastSession()?.sessionId == 7L }
        assertEquals(7L, lastSession()?.sessionId)
        assertEquals(120, lastSession()!!.duration)
        within { lastSession()!!.isSynced }
        assertTrue(lastSession()!!.isSynced)
        assertEquals(36, lastSession()!!.guid?.length)
    }

    @Test
    fun theScheduledWorkScansConnectsDownloadsAndUploads() {
        aSessionStoredOnTheHandle()
        handle.putOnWrongCharger()
        // the app went to the background: the periodic scan work runs and starts the phone's background scan
        BleWorkManager.scheduleBackgroundSync(app)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        assertTrue(await { scanner.activeScans.any { it.pendingIntent() != null } })

        // the phone hears the handle and hands the result to the scan's receiver
        val heard = ScanResult(adapter.getRemoteDevice(handle.address), null, -50, 0)
        scanner.activeScans.first { it.pendingIntent() != null }.pendingIntent()!!.send(app, 0, Intent()
            .putExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, android.bluetooth.le.ScanSettings.CALLBACK_TYPE_FIRST_MATCH)
            .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, arrayListOf(heard)))

        // the connect work downloads the session from the handle and uploads it, and tells of the wrong charger
        assertDownloadedAndUploaded()
        val notices = app.getSystemService(NotificationManager::class.java)
        val notice = { notices.activeNotifications.find { it.id == NotifyChannel.Type.INVALID_CHARGER.ordinal } }
        within { notice() != null }
        assertEquals(app.getString(R.string.WRONGCHARGER_NOTIFICATION_MSG),
            notice()?.notification?.extras?.getCharSequence(Notification.EXTRA_BIG_TEXT)?.toString())
    }

    @Test
    fun theAppOpenedConnectsDownloadsAndUploads() {
        aSessionStoredOnTheHandle()
        // the user opens the app: its scan finds the handle and connects, and the app downloads the session
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertDownloadedAndUploaded()
        home.pause().stop().destroy()
    }

    @Test
    fun theAppOpenedWarnsOfAWrongChargerThatMyProductsCounts() {
        // a user with a session stored before (the first-brushing intro does not open on connecting), whose handle
        // senses its motion (the app warns of a wrong charger on connecting to such a handle)
        preferences.syncPreference.incrementOnlineStoredSessionsCount()
        ownsACairo("HX74XX", 128)
        handle.putOnWrongCharger()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val stack = get<HomeNavigation>(HomeNavigation::class.java)
        within { stack.getTopFragment() is WrongChargerWarningFragment }
        assertTrue("${stack.getTopFragment()}", stack.getTopFragment() is WrongChargerWarningFragment)
        SmartReorderUser.openMenuItem(home.get(), R.string.MY_PRODUCTS)
        val count = { (stack.getTopFragment() as? ProductDetailFragment)?.view?.let { DeviceInfoBinding.bind(it).invalidChargerCountText.text.toString() } }
        val expected = app.getString(R.string.WRONGCHARGER_MYHANDLE_ERROR_MESSAGE, 1)
        within { count() == expected }
        assertEquals(expected, count())
        home.pause().stop().destroy()
    }

    @Test
    fun theLibrarysPeriodicScanWorkScansWithTheAppsCentral() {
        // the scan work the library's foreground scan enqueues, with its filters as the library stores them
        val filters = Json.encodeToString(SetSerializer(serializer<ScanFilter>()), setOf(OhcDeviceProfile().scanFilter))
        val work = OneTimeWorkRequestBuilder<ScanWorker>().setInputData(workDataOf("scan_filters" to filters)).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(work)
        within { workManager.getWorkInfoById(work.id).get()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()?.state)
        // the app's central scans on the phone's radio
        assertTrue(phone.central.scanning)
    }

    private companion object {
        val NONE = Any()
    }
}

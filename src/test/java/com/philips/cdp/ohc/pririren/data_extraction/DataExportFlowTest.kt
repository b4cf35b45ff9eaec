package com.philips.cdp.ohc.pririren.data_extraction

import com.philips.cdp.ohc.pririren.AppUser.idleUntil
import com.philips.cdp.ohc.pririren.AppUser.setOnline
import com.philips.cdp.ohc.pririren.AppUser.signIn
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.binding.PrivacySettingsBinding
import com.philips.c2me.dataact.DataActActivity
import com.philips.c2me.dataact.R
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.menu.settings.SettingsFragment
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.download.DownloadEvent
import app.download.DownloadState
import app.download.LaunchController
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DataExtractionType
import com.philips.cdp.ohc.connectivity.services.storage.data_extraction.DiagnosticsType
import com.philips.cdp.ohc.pririren.data_extraction.diagnosticService.DiagnosticsParser
import com.philips.cdp.ohc.pririren.data_extraction.diagnosticService.DiagnosticsServiceDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.diagnosticService.ZalvoriaServiceDataExtractionHandler
import com.philips.cdp.ohc.pririren.data_extraction.manager.DataExtractionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.util.zip.ZipFile
import javax.net.ssl.HttpsURLConnection
import backend.server.ServiceUrls
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.google.gson.Gson

/**
 * Settings' "Export my data": the EU Data Act screens (introduction, file found, device found,
 * preparing, data ready) in DataActActivity, the export file made from the cloud's stored sessions,
 * and the files made from the handle's data.
 */
@RunWith(AppHostRunner::class)
@Config(qualifiers = "h1200dp")
class DataExportFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        setOnline()
        MenuScreenHost.startKoin()
        MenuScreenHost.productConfig("US", """"dataExtraction":{"enable":true}""")
    }

    private fun text(id: Int) = app.getString(id)

    /** A brushing session the app stored in the cloud, as the data-core backend keeps it for the user. */
    private fun storeBrushing(coCoManager: CoCoManager) {
        val users = ServiceUrls.of("datacore.configuration") + "/api/users/" + coCoManager.plfAuthSatk.userId
        val connection = URL("$users/moments").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "bearer " + coCoManager.plfAuthSatk.accessToken)
        connection.doOutput = true
        connection.outputStream.use {
            it.write("""{"type":"Brushing","timestamp":"2024-05-01T07:30:00+0000","details":[{"type":"HandleSessionID","value":"42"}],"measurements":[{"type":"Duration","value":117}]}""".toByteArray())
        }
        assertEquals(201, connection.responseCode)
    }

    private fun openFromSettings(): Intent {
        val settings = MenuScreenHost.open<SettingsFragment>(SettingsFragment::class.java.name)
        PrivacySettingsBinding.bind(settings.requireView()).dataExtractionSettings.performClick()
        MenuScreenHost.idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun exportRunsFromSettingsToItsFileAfterARetryAndALaterExportFindsIt() {
        storeBrushing(signIn())
        UtilityAppContext.getApplicationCache().device = Device().apply { modelNumber = "HX9990/01" }

        val started = openFromSettings()
        assertEquals(DataActActivity::class.java.name, started.component!!.className)
        val first = Robolectric.buildActivity(DataActActivity::class.java, started).setup()
        compose.onNodeWithText(text(R.string.introduction_screen_title_text)).assertExists()
        compose.onNodeWithText(text(R.string.continue_text)).performClick()

        // The handle is known but not in reach: the app confirms, then takes the data from the cloud.
        compose.onNodeWithText(text(R.string.device_found_screen_title)).assertExists()
        compose.onNodeWithText(text(R.string.continue_text)).performClick()
        // Offline when the preparation starts: the cloud step stops with a retry.
        setOnline(false)
        compose.onAllNodesWithText(text(R.string.continue_text)).onLast().performClick()
        idleUntil(15_000) { runCatching { compose.onNodeWithText(text(R.string.try_again_text)).assertExists() }.isSuccess }

        // Online again, the retry takes the cloud's sessions; they are written and zipped, and the data is ready.
        setOnline()
        compose.onNodeWithText(text(R.string.try_again_text)).performClick()
        idleUntil(20_000) { runCatching { compose.onNodeWithText(text(R.string.data_ready_title)).assertExists() }.isSuccess }
        compose.onNodeWithText(text(R.string.data_ready_title)).assertExists()

        val zip = File(app.filesDir, "DataAct").listFiles()!!.single { it.name.endsWith(".zip") }
        assertTrue(zip.name, zip.name.startsWith("Zalvoria_"))
        ZipFile(zip).use { archive ->
            val entry = archive.entries().toList().single { it.name.endsWith("BrushingMoment/BrushingMoment.json") }
            val json = archive.getInputStream(entry).reader().readText()
            assertTrue(json, json.contains("\"handleSessionID\":\"42\"") && json.contains("\"duration\":117.0"))
        }
        first.pause().stop().destroy()

        // Started again, the export finds its earlier file and offers a new one.
        val second = Robolectric.buildActivity(DataActActivity::class.java, openFromSettings()).setup()
        compose.onNodeWithText(text(R.string.continue_text)).performClick()
        compose.onNodeWithText(text(R.string.recent_file_found_title_text)).assertExists()
        compose.onNodeWithText(text(R.string.create_a_new_file_text)).performClick()
        // Confirmed, the new export replaces the earlier file.
        compose.onAllNodesWithText(text(R.string.create_new_file_text)).onLast().performClick()
        compose.onNodeWithText(text(R.string.device_found_screen_title)).assertExists()
        idleUntil { !zip.exists() }
        assertFalse(zip.exists())
        // Leaving the export stops its service.
        EUDataActService.stopService()
        assertFalse(EUDataActService.launched)
        second.pause().stop().destroy()
    }

    /** What the handle hands over during the device step (as its data-extraction service reports it) becomes files of the export. */
    @Test
    fun theHandlesDataIsWrittenPerServiceAndSession() {
        UtilityAppContext.getApplicationCache().device = Device().apply { modelNumber = "HX9990/01" }
        EUDataActService.createService(app, SnapshotStateList(), {}, {})
        // As the device list's Continue does before the device step starts.
        LaunchController.resetDownloadState()
        runBlocking { EUDataActService.updatePreparationState(DownloadState.InProgress(DownloadEvent.DownloadFromDevice())) }
        val callback = DataExtractionCallback(
            DataExtractionManager2(SessionHandlerProvider(Dispatchers.IO)),
            DiagnosticsServiceDataExtractionHandler { _, _ -> },
            ZalvoriaServiceDataExtractionHandler(Dispatchers.IO) { _, _ -> },
        ) {}

        // Pressure packets: a sequence byte, then 3-byte points (2 bytes of pressure, 1 of state).
        callback.onSessionDataReceived(7, DataExtractionType.PRESSURE, listOf(byteArrayOf(0, 1, 44, 2), byteArrayOf(1, 0, 90, 0)))
        callback.onSessionDataReceived(8, DataExtractionType.PRESSURE, emptyList())
        callback.onMotorRuntimeReceived(1200)
        callback.onMotorRuntimeReceived(3600)
        callback.onTypeStarted(DataExtractionType.CUMULATIVE_MOTOR_RUNTIME)

        fun file(name: String) = File(app.filesDir, "DataAct").walk().firstOrNull { it.name == name }
        idleUntil(15_000) { file("SessionPressureData_7.json") != null && file("MotorData.json") != null }
        val pressure = file("SessionPressureData_7.json")!!
        assertTrue(pressure.path, pressure.path.contains("HX9990"))
        assertEquals("SessionPressure", pressure.parentFile!!.name)
        val json = pressure.readText()
        assertTrue(json, json.contains("\"sessionId\":7") && json.contains("OverPressure") && json.contains("NormalPressure"))
        // The last runtime reported is the one kept; a session without packets writes nothing.
        assertEquals("{\"motorTimeInSec\":3600}", file("MotorData.json")!!.readText())
        assertEquals(null, file("SessionPressureData_8.json"))
        EUDataActService.stopService()
    }

    /** The handle's diagnostics codes, as the export's diagnostics file keeps them: whole values, unsigned bytes. */
    @Test
    fun diagnosticsCodesAreReadAsWholeUnsignedValues() {
        val data = DiagnosticsParser.parseDiagnosticServiceData(mapOf(
            DiagnosticsType.EXTERNAL_FLASH.ordinal to byteArrayOf(0xFF.toByte(), 0xEF.toByte(), 0x40, 0x18),
            DiagnosticsType.PRESSURE_SENSOR.ordinal to 0x01,
        ))

        assertEquals(listOf("External Flash functional"), data.externalFlash!!.commandStatus)
        assertEquals(0xEF, data.externalFlash!!.manufacturersId)
        assertEquals(listOf("MXM1120"), data.pressureSensor)
    }

    /** The diagnostics file keys the invalid-charger battery value by its plain name. */
    @Test
    fun invalidChargerBatteryIsKeyedByItsPlainName() {
        val data = DiagnosticsParser.parseDiagnosticServiceData(mapOf(DiagnosticsType.INVALID_CHARGER_COUNT.ordinal to 0x0E100500))

        val json = Gson().toJson(data)
        assertTrue(json, json.contains("\"batteryinMilliVolts\":"))
    }
}

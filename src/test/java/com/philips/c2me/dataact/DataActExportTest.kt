/*
 * Tests the data-act export path in Robolectric. While a download is in progress, DataActService
 * saves handed bytes under filesDir/DataAct/Export/<handle>/<folder>. A Zip event on FileEventBus
 * then packs that tree into DataAct/Export.zip and removes the folder. FileOperationUseCase is
 * also driven directly to check path containment, an empty archive, and append versus replace.
 * Tests share state through the static FileEventBus and LaunchController, so setUp clears both and
 * tearDown deletes the DataAct folder.
 */
package com.philips.c2me.dataact

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.test.core.app.ApplicationProvider
import app.download.Configuration
import app.download.DownloadEvent
import app.download.DownloadState
import app.download.FileMetadata
import app.download.FolderNameConfig
import app.download.LaunchController
import app.download.ZipState
import com.philips.c2me.dataact.filemanager.FileEventBus
import com.philips.c2me.dataact.filemanager.FileOperationEvent
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import com.philips.c2me.dataact.model.ContentAlignment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.HashMap
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataActExportTest {

    private lateinit var context: Context
    private lateinit var service: DataActService

    /**
     * Discards every analytics event, so the tests depend only on files and state.
     */
    private val logger = object : DataActLogger {
        override fun trackEvent(type: String, message: String, response: String?, extraInfo: HashMap<String, Any>) {}
        override fun trackPageEvent(pageName: String, eventName: String?, extraInfo: HashMap<String, Any>) {}
    }

    @Before
    fun setUp() {
        // The in-memory keystore has to be registered before anything in the flow asks for an
        // AndroidKeyStore. install adds it only once per JVM.
        FakeAndroidKeyStore.install()
        context = ApplicationProvider.getApplicationContext()
        FileEventBus.clearAll()
        // LaunchController's state is static, so a ZipSuccess left by an earlier test could
        // otherwise satisfy waitFor straight away.
        LaunchController.setScreenState(null)
        LaunchController.resetDownloadState()
        // includeTimestamp = false keeps the export folder named plainly "Export", so every path
        // the tests check is fixed.
        service = DataActService(
            context,
            Configuration(
                devices = mutableStateListOf(),
                onDeviceSelection = {},
                autoDeleteAfterDays = 30,
                userInterfaceTexts = null,
                analytics = logger,
                alignment = ContentAlignment.CENTER,
                folderNameConfig = FolderNameConfig("Export", includeTimestamp = false),
                onExit = {},
            ),
        )
    }

    @After
    fun tearDown() {
        FileEventBus.clearAll()
        File(context.filesDir, "DataAct").deleteRecursively()
    }

    /**
     * Polls every 20 ms for up to 10 s, because saving and zipping finish off the test thread. The
     * final assert makes a timeout fail the test instead of falling through.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    @Test
    fun exportSavesHandedDataAndZipsIt() = runBlocking {
        // The service is told that a device download is in progress before saveFile. In the
        // Initial state, data is expected to be dropped, as the next test shows.
        service.onStateChanged(DownloadState.InProgress(DownloadEvent.DownloadFromDevice()))
        val saved = mutableListOf<FileMetadata>()
        val meta = FileMetadata("handle1", "sessions", "sessions.json")
        // The callback records the metadata only when it reports success.
        service.saveFile("[{\"id\":1}]".toByteArray(), meta) { m, ok -> if (ok) saved += m }

        val folder = File(context.filesDir, "DataAct/Export/handle1/sessions")
        // Waits for both the file on disk and the success callback, since either can come first.
        waitFor { File(folder, "sessions.json").exists() && saved.isNotEmpty() }
        assertEquals(meta, saved.single())

        FileEventBus.dispatch(FileOperationEvent.Zip)
        waitFor { LaunchController.screenState.value == ZipState.ZipSuccess }

        val zip = File(context.filesDir, "DataAct/Export.zip")
        ZipFile(zip).use { z ->
            val entry = z.getEntry("handle1/sessions/sessions.json")
            assertNotNull(entry)
            assertEquals("[{\"id\":1}]", z.getInputStream(entry).reader().readText())
        }
        // Once zipped, only the archive is kept.
        assertFalse(File(context.filesDir, "DataAct/Export").exists())
    }

    @Test
    fun dataHandedOutsideADownloadIsDropped() = runBlocking {
        service.onStateChanged(DownloadState.Initial)
        service.saveFile("x".toByteArray(), FileMetadata("handle1", "sessions", "late.json"), null)
        // Nothing signals a dropped save, so a fixed 200 ms wait stands in for it before the file
        // is checked as absent.
        Thread.sleep(200)
        assertFalse(File(context.filesDir, "DataAct/Export/handle1/sessions/late.json").exists())
    }

    @Test
    fun exportFileRules() {
        // Sets the download state on LaunchController directly, because the use case is driven
        // here without the service.
        LaunchController.updateDownloadState(DownloadState.InProgress(DownloadEvent.DownloadFromCloud()))
        val useCase = FileOperationUseCase()
        val saveErrors = mutableListOf<String>()
        val zipErrors = mutableListOf<String>()

        // A name that leads out of the DataAct folder is refused, after its one retry.
        runBlocking {
            useCase.handleSaveFileEvent(
                FileOperationEvent.SaveFile("x".toByteArray(), FileMetadata("handle1", "sessions", "../../../escape.txt")),
                this,
            ) { message, _ -> saveErrors += message }
        }
        assertEquals(listOf("File path outside of DataAct folder"), saveErrors)
        assertFalse(File(context.filesDir, "DataAct/escape.txt").exists())
        assertFalse(File(context.filesDir, "escape.txt").exists())

        // An archive holding no file content is a failed export.
        runBlocking { useCase.handleZipEvent(this) { zipErrors += it } }
        // Nothing had been saved at this point, since the only save was refused, so the zip is
        // expected to report this message and leave no archive.
        assertEquals(listOf("zip operation failed."), zipErrors)
        assertFalse(useCase.hasZipFile())

        // Appending writes to the end of the stored file; otherwise the file is replaced.
        runBlocking {
            useCase.handleSaveFileEvent(FileOperationEvent.SaveFile("ab".toByteArray(), FileMetadata("h", "s", "f.txt")), this) { m, _ -> saveErrors += m }
            useCase.handleSaveFileEvent(FileOperationEvent.SaveFile("cd".toByteArray(), FileMetadata("h", "s", "f.txt", appendToEOF = true)), this) { m, _ -> saveErrors += m }
        }
        // Writing "ab" and then appending "cd" gives "abcd". The following save of "ef" without
        // append replaces the file.
        assertEquals("abcd", File(context.filesDir, "DataAct/Export/h/s/f.txt").readText())
        runBlocking {
            useCase.handleSaveFileEvent(FileOperationEvent.SaveFile("ef".toByteArray(), FileMetadata("h", "s", "f.txt")), this) { m, _ -> saveErrors += m }
        }
        assertEquals("ef", File(context.filesDir, "DataAct/Export/h/s/f.txt").readText())
        // The single error is the refused path, so none of the three later saves reported an
        // error.
        assertEquals(1, saveErrors.size)
        assertTrue(useCase.isFileSaved())
    }
}

/*
 * Runs a content-like restore from start to finish. A moment is posted to the local backend's
 * moments endpoint and read back with a GET filtered to type ContentLike. The response is parsed
 * into ContentLikeMomentResponse and handed to ContentLikeMomentRestorer, and the stored rows are
 * read through the ContentLikeContainerHelper that Koin provides. Koin and the backend are started
 * before each test and stopped after it, in reverse order. Database reads answer through
 * callbacks, so the helper that reads them waits on a latch before it returns.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment

import android.content.ContentResolver
import backend.server.LocalBackend
import backend.server.ServiceUrls
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.dependancy.dbContainerModules
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.TaskHandler
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeContainerHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/**
 * The last step of the data restore for content likes: the ContentLike moments the data-core
 * service holds for the user (here the local backend) are parsed as the restore task parses them
 * and stored as synced rows through the app's Koin-provided container helper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class ContentLikeMomentRestorerTest {
    private lateinit var moments: String

    @Before
    fun setUp() {
        // Koin holds the app's ContentResolver and TaskHandler as singletons together with
        // dbContainerModules; stored() looks up the container helper from it.
        startKoin {
            modules(module {
                single<ContentResolver> { UtilityAppContext.getAppContext().contentResolver }
                single<TaskHandler> { UtilityAppContext.getTaskHandler() }
            }, dbContainerModules)
        }
        LocalBackend.start()
        // The user's moments path is appended to the data-core base URL, giving the one endpoint
        // that both the POST and the GET use.
        moments = ServiceUrls.of("datacore.configuration") + "/api/users/user-1/moments"
    }

    @After
    fun tearDown() {
        LocalBackend.stop()
        stopKoin()
    }

    /**
     * Sends one HTTPS request with a JSON content type and a bearer token, and returns the
     * response body as text. A body is written only when one is given. Reading the input stream
     * throws for an error status, which fails the test.
     */
    private fun send(method: String, url: String, body: String? = null): String {
        val connection = URL(url).openConnection() as HttpsURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "bearer token-1")
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * Builds one ContentLike moment with ContentId, Like and LastUpdateTime details. tail is
     * spliced in right after the type, so a caller can add guid and version fields.
     */
    private fun like(contentId: String, like: String, tail: String = "") =
        """{"type":"ContentLike"$tail,"details":[{"type":"ContentId","value":"$contentId"},{"type":"Like","value":"$like"},{"type":"LastUpdateTime","value":"1700000000000"}]}"""

    private fun stored(contentId: String): List<ContentLike> {
        // The helper answers on a callback, so the latch holds the test for up to 10 seconds, and
        // the assertion fails if no answer came.
        val done = CountDownLatch(1)
        var rows: List<ContentLike> = emptyList()
        get<ContentLikeContainerHelper>(ContentLikeContainerHelper::class.java).getUsingContentFulId(contentId) {
            @Suppress("UNCHECKED_CAST")
            rows = it as List<ContentLike>
            done.countDown()
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return rows
    }

    private fun restore(json: String): Int {
        // Read right after restoreFromResponse returns, so only listener calls made before then
        // are counted.
        var finished = 0
        ContentLikeMomentRestorer { finished++ }.restoreFromResponse(Gson().fromJson(json, ContentLikeMomentResponse::class.java))
        return finished
    }

    @Test
    fun likesFromTheBackendAreStoredAsSyncedAndABadBatchStoresNothing() {
        send("POST", moments, like("c-1", "1"))
        assertEquals(1, restore(send("GET", "$moments?type=ContentLike")))

        val row = stored("c-1").single()
        assertEquals(1, row.like)
        assertEquals(1700000000000L, row.lastUpdateTime)
        assertEquals(1, row.version)
        assertTrue(row.isSynced)
        // 36 characters is the length of a UUID in its usual text form.
        assertEquals(36, row.guid!!.length)

        // one moment whose like is no number: the whole batch is dropped, the listener still hears once
        val good = like("c-2", "1", ",\"guid\":\"g-2\",\"version\":\"1\"")
        // The two moments differ only in content id, guid and the like value, and "yes" is the
        // only like value that is not a number.
        val bad = like("c-3", "yes", ",\"guid\":\"g-3\",\"version\":\"1\"")
        val batch = "{\"moments\":[$good,$bad]}"
        assertEquals(1, restore(batch))
        assertEquals(0, stored("c-2").size)
    }
}

/*
 * Drives the local backend's data-core moments endpoint by hand with HttpsURLConnection. It
 * serialises the app's Moments model with Gson and reads lists back as MomentResponse. The single
 * test follows one moment's life: create it, list it through type and time filters, update it with
 * a version check, read it again, then delete it. All requests go through send, which sets the
 * same headers each time and returns the status with the body from whichever stream applies.
 */
package com.philips.cdp.ohc.pririren.backend.communication.jsonobjects

import android.app.Application
import backend.server.LocalBackend
import backend.server.ServiceUrls
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * A brushing moment uploaded and restored in the app's moment JSON (Moments, MomentResponse), with
 * the headers and URLs that the moment requests build, against the local backend. (The app's own
 * requests, DataSender and its subclasses, run in BrushingMomentCloudTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsCloudTest {
    private lateinit var users: String

    @Before
    fun setUp() {
        LocalBackend.start()
        // Every URL hangs off this user path. user-1 matches the performerId header that send
        // sets.
        users = ServiceUrls.of("datacore.configuration") + "/api/users/user-1"
    }

    @After
    fun tearDown() = LocalBackend.stop()

    @Test
    fun uploadedBrushingIsRestoredAndAStaleUpdateConflicts() {
        val brushing = Moments().apply {
            type = "Brushing"
            timestamp = "2024-05-01T07:30:00+0000"
            // details is force-unwrapped, so a new Moments must start with a non-null details
            // list.
            details!!.add(Detail().apply { type = "Duration"; value = "120" })
        }
        val (created, createdBody) = send("POST", "$users/moments", Gson().toJson(brushing))
        assertEquals(201, created)
        val guid = JsonParser.parseString(createdBody).asJsonObject["guid"].asString

        // A Floss moment is stored as well, so the type filter has something to exclude.
        send("POST", "$users/moments", Gson().toJson(Moments().apply { type = "Floss" }))
        // A _since value one minute back includes the new moment. The query below, with _since one
        // minute ahead, must return none.
        val (listed, listBody) = send("GET", "$users/moments?type=Brushing&_since=${System.currentTimeMillis() - 60_000}")
        assertEquals(200, listed)
        val restored = Gson().fromJson(listBody, MomentResponse::class.java).moments.single()
        assertEquals(guid, restored.guid)
        assertEquals("120", restored.getDetails()!![0].value)
        assertEquals(0, Gson().fromJson(send("GET", "$users/moments?type=Brushing&_since=${System.currentTimeMillis() + 60_000}").second,
            MomentResponse::class.java).moments.size)

        // The same body is sent twice. The first PUT is accepted, and the second, unchanged, is
        // refused with 409 as a stale update. The reread then shows version 2 and the new value.
        restored.details!![0].value = "130"
        assertEquals(200, send("PUT", "$users/moments/$guid", Gson().toJson(restored)).first)
        assertEquals(409, send("PUT", "$users/moments/$guid", Gson().toJson(restored)).first)
        val reread = Gson().fromJson(send("GET", "$users/moments/$guid").second, Moments::class.java)
        assertEquals("2", reread.version)
        assertEquals("130", reread.getDetails()!![0].value)

        assertEquals(204, send("DELETE", "$users/moments/$guid").first)
        assertEquals(404, send("GET", "$users/moments/$guid").first)
    }

    /** Sends with the headers MomentRequest sets; returns the status and the body. */
    private fun send(method: String, url: String, body: String? = null): Pair<Int, String> {
        val connection = URL(url).openConnection() as HttpsURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Authorization", "bearer token-1")
        connection.setRequestProperty("performerId", "user-1")
        connection.setRequestProperty("api-version", "16")
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        // HttpURLConnection throws from inputStream on error codes, so error bodies are read from
        // errorStream. That stream can be null, and an absent body becomes an empty string.
        val stream = if (code >= 400) connection.errorStream else connection.inputStream
        val text = stream?.bufferedReader()?.readText() ?: ""
        connection.disconnect()
        return code to text
    }
}

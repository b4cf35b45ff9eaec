/*
 * Posts bodies from InsuranceStatusBodyWriter and UserIdentificationBodyWriter to the local
 * backend, which runs from setUp to tearDown of each test, and checks the status code each post
 * gets back. Each test resolves its endpoint with ServiceUrls and sends through post, which sets
 * the method, lets the writer add headers and body, then connects and reads the code. Both tests
 * expect the backend to remember a post within the test, so the same body is answered 201 the
 * first time and 200 after that.
 */
package app.splash

import android.app.Application
import backend.server.LocalBackend
import backend.server.ServiceUrls
import com.philips.cdp.ohc.pririren.backend.communication.HttpBaseClient
import com.philips.cdp.ohc.pririren.deltadental.DdPayload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** The insurance registration and the user-type identification, written by the app's body writers, against the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsuranceStatusBodyWriterTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own payload, and
     * every post within a test sends this same one.
     */
    private val payload = DdPayload().apply {
        uuid = "user-1"
        accessToken = "Bearer token-1"
        subgroup1 = "north"
        subgroup2 = "family"
    }

    @Before
    fun setUp() {
        LocalBackend.start()
    }

    @After
    fun tearDown() = LocalBackend.stop()

    @Test
    fun registrationOfAMemberIsTakenAndOfAStrangerRefused() {
        val url = ServiceUrls.of("insurance.backend") + "/api/Onboard/status/user/insurance"
        val member = """{"insuranceId":"1000001","insuranceSubgroup":[{"type":"subgroup1","value":"north"}]}"""
        val stranger = """{"insuranceId":"999","insuranceSubgroup":[]}"""

        assertEquals(201, post(url) { InsuranceStatusBodyWriter(it, payload, member) })
        assertEquals(200, post(url) { InsuranceStatusBodyWriter(it, payload, member) })
        // The stranger's id is one the backend is expected not to know, so its post is answered
        // 404 even though the member registered just before.
        assertEquals(404, post(url) { InsuranceStatusBodyWriter(it, payload, stranger) })
    }

    @Test
    fun userTypeIsIdentifiedOnce() {
        val url = ServiceUrls.of("cloud.upload") + "/zalvoria/api/0.0.1/Usertype"

        assertEquals(201, post(url) { UserIdentificationBodyWriter(it, payload) })
        assertEquals(200, post(url) { UserIdentificationBodyWriter(it, payload) })
    }

    /** Sends as DataSender does: method, then the client's headers and body, then connect. */
    private fun post(url: String, client: (HttpsURLConnection) -> HttpBaseClient): Int {
        // The cast throws ClassCastException for a URL that does not open an HTTPS connection.
        val connection = URL(url).openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        // The method must be set before the connection opens, and doOutput must be on before a
        // body can be written.
        connection.doOutput = true
        client(connection).apply {
            prepareHeader()
            prepareBody()
        }
        connection.connect()
        // also hands back the code that was already read, so disconnect runs only once the status
        // is in hand.
        return connection.responseCode.also { connection.disconnect() }
    }
}

/*
 * Exercises sign-in against a local HTTP server on a loopback port that answers the session
 * service's login and logout paths. A service-discovery wrapper points every requested service id
 * at that server. awaitResult turns callbacks into return values by idling the main looper until a
 * result arrives or ten seconds pass. The tests cover a full sign-in, token exchange and sign-out,
 * the codes reported for a refused token, a missing token and an unreachable server, and sign-in
 * and session refresh with no network.
 */
package com.philips.cdp.ohc.pririren.coco.plf

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import authsatk.AuthSatkHelper
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import com.philips.platform.authsatk.AuthSatkException
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.uappframework.launcher.UiLauncher
import com.sun.net.httpserver.HttpServer
import login.PimLoginListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Sign-in as the app runs it: the identity sign-in (PlfPim), then the exchange of its token for a
 * backend session (PlfAuthSatk through the token toolkit and its PH client), sign-out, and the
 * errors the login screens branch on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: HttpServer
    /**
     * Holds the paths of the logout requests the server received, in order, so the test can check
     * whose session was ended.
     */
    private val loggedOut = mutableListOf<String>()

    /** The session service: a login answers with a session for the token's user, unless the token is refused. */
    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port. Clients read it back from server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/authentication/") { exchange ->
            val path = exchange.requestURI.path
            val body = when {
                // An access token of "refused" gets responseCode 1151 in a body that is still sent
                // with HTTP 200. The error therefore has to come from the body's code, not from
                // the status.
                path.endsWith("/login/openid") && exchange.requestHeaders.getFirst("accessToken") == "refused" ->
                    """{"responseCode":"1151","responseMessage":"token refused"}"""
                path.endsWith("/login/openid") ->
                    """{"responseCode":"200","responseMessage":"ok","exchange":{"accessToken":"hsdp-access",
                       "refreshToken":"hsdp-refresh","user":{"loginId":"me","userUUID":"hsdp-user"}}}"""
                path.endsWith("/logout") -> {
                    loggedOut.add(path)
                    """{"responseCode":"200","responseMessage":"ok","exchange":{}}"""
                }
                else -> null
            }
            // Unknown paths give body null, which is sent as "{}" with status 404. Every known
            // path is sent with 200.
            val bytes = (body ?: "{}").toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Delegates everything to the real service discovery except the country-preference lookup.
     * That lookup answers synchronously, giving each requested id the given base URL with locale
     * en_US.
     */
    private fun appInfra(baseUrl: String) = object : AppInfra(context) {
        override fun getServiceDiscovery(): ServiceDiscoveryInterface {
            val discovery = super.getServiceDiscovery()
            return object : ServiceDiscoveryInterface by discovery {
                override fun getServicesWithCountryPreference(
                    serviceIds: List<String>,
                    listener: ServiceDiscoveryInterface.OnGetServiceUrlMapListener,
                    replacement: Map<String, String>?
                ) = listener.onSuccess(serviceIds.associateWith { ServiceDiscoveryService(baseUrl, "en_US") })
            }
        }
    }

    /**
     * The base URL defaults to the running server's host and port. The unreachable case passes the
     * URL of a stopped server instead.
     */
    private fun plfAuthSatk(baseUrl: String = "http://${server.address.hostString}:${server.address.port}"): PlfAuthSatk {
        val appInfra = appInfra(baseUrl)
        val eventing = AuthSatkHelper.createEventing(appInfra)
        return PlfAuthSatkImpl.getInstance(appInfra, eventing, AuthSatkHelper.createConfiguration(appInfra, eventing))
    }

    /**
     * Only success is ever stored, because the callbacks below pass errors as values. If nothing
     * calls done within ten seconds, result stays null and the !! throws.
     */
    private fun <T> awaitResult(block: (done: (T) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        // done may run inside block itself. In that case the waiting loop is skipped.
        block { result = Result.success(it) }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!.getOrThrow()
    }

    /**
     * Gives null when the exchange succeeds and the reported AuthSatkException when it fails.
     */
    private fun exchange(plfAuthSatk: PlfAuthSatk, token: String?): AuthSatkException? = awaitResult { done ->
        plfAuthSatk.exchangeToken("me", token, { done(null) }, { done(it) })
    }

    /**
     * Gives null on login success and the reported Error on failure.
     */
    private fun signIn(plfPim: PlfPim, flow: PIMLaunchFlow = PIMLaunchFlow.LOGIN): Error? = awaitResult { done ->
        plfPim.launchFragment(object : UiLauncher() {}, object : PimLoginListener {
            override fun onPimLoginSuccess() = done(null)
            override fun onPimLoginFailed(error: Error) = done(error)
        }, flow)
    }

    @Test
    fun userSignsInGetsABackendSessionAndSignsOut() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability. The no-network test later clears the
        // active network instead.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val plfPim = PlfPimImpl.getInstance(PIMSettings(context), AppInfra(context))
        val plfAuthSatk = plfAuthSatk()

        // Uses the CREATE flow rather than the default LOGIN.
        assertNull(signIn(plfPim, PIMLaunchFlow.CREATE))
        assertTrue(plfPim.isUserLoggedIn)
        assertNull(exchange(plfAuthSatk, plfPim.accessToken))
        // The user id and access token are the values carried in the server's openid login
        // response.
        assertEquals("hsdp-user", plfAuthSatk.userId)
        assertEquals("hsdp-access", plfAuthSatk.accessToken)

        val logoutError: AuthSatkException? = awaitResult { done ->
            plfAuthSatk.authSatk.logout(object : auth.AccessTokenCallback {
                override fun onSuccess() = done(null)
                override fun onError(e: AuthSatkException) = done(e)
            })
        }
        assertNull(logoutError)
        // The user id from the exchange, hsdp-user, forms the logout path. Exactly one logout
        // request was made.
        assertEquals(listOf("/authentication/users/hsdp-user/logout"), loggedOut)
        // After logout the user id reads back as an empty string.
        assertEquals("", plfAuthSatk.userId)

        var pimLoggedOut = false
        plfPim.logOut({ pimLoggedOut = true }, {})
        // No wait is needed: the success callback has run by the time logOut returns.
        assertTrue(pimLoggedOut)
        assertFalse(plfPim.isUserLoggedIn)
        // The session's token goes; the account's e-mail stays for the screens that follow a sign-out.
        assertNull(plfPim.accessToken)
    }

    @Test
    fun signInErrorsCarryWhatTheLoginScreensBranchOn() {
        // The service refuses the token: its own code reaches the retry mapping.
        val refused = exchange(plfAuthSatk(), "refused")!!
        // Both the exception's own code and findErrorCodeFromAuthSatkException give 1151 for the
        // refused token.
        assertEquals(1151, refused.getErrorCode())
        assertEquals(1151, findErrorCodeFromAuthSatkException(refused))

        // Nobody signed in to the identity service: no token to exchange, and no service code.
        val noToken = exchange(plfAuthSatk(), null)!!
        assertNull(noToken.getErrorCode())

        // The session service can't be reached.
        val port = server.address.port
        // The port number is kept before stopping, so the next request targets a port that nothing
        // is listening on.
        server.stop(0)
        val unreachable = exchange(plfAuthSatk("http://${InetAddress.getLoopbackAddress().hostAddress}:$port"), "token")!!
        assertNull(unreachable.getErrorCode())
        // With no service code, the mapping gives -1.
        assertEquals(-1, findErrorCodeFromAuthSatkException(unreachable))
        // A new, unstarted server is assigned so that stopServer in @After has a fresh instance to
        // stop.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    }

    @Test
    fun withoutNetworkSignInAndSessionRefreshFail() {
        val plfPim = PlfPimImpl.getInstance(PIMSettings(context), AppInfra(context))
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Both the default-network flag and the active network info are cleared, so the device
        // reports no connection.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)

        // Sign-in fails with PlfPimImpl.NO_NETWORK as its error code, and the user stays signed
        // out.
        assertEquals(PlfPimImpl.NO_NETWORK, signIn(plfPim)!!.errCode)
        assertFalse(plfPim.isUserLoggedIn)

        var refreshFailed = false
        // Of the four callbacks, only the second is recorded. It has fired by the time
        // refreshSession returns.
        plfPim.refreshSession({}, { refreshFailed = true }, {}, {})
        assertTrue(refreshFailed)
    }
}

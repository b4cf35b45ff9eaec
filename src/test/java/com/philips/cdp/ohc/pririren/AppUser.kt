package com.philips.cdp.ohc.pririren

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.payers.PayersConfig
import com.philips.cdp.ohc.remoteconfig.RemoteConfig
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The user of the app under AppHostRunner: the phone's connection, waiting on the main looper, a sign-in. */
object AppUser {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * What the app's Firebase project serves in remote config. Its server can't be reached here (the library names its
     * address, no setting points it at this machine): AppHostRunner gives the started app these values as remote
     * config's defaults, and a host that sets defaults of its own keeps them.
     */
    val servedRemoteConfig = mapOf("delete_account" to "true")

    fun serveRemoteConfig() {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(servedRemoteConfig)
        val end = System.currentTimeMillis() + 5_000
        while (!task.isComplete && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    /** The phone has an internet connection, or none (Robolectric's starts without one). */
    fun setOnline(online: Boolean = true) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Work on other threads (the backend stand-in, the app's executors) reports back through the main looper. */
    fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Signs in as the login screen does: the identity sign-in, then the backend session for its token. */
    fun signIn(user: PIMUserManager = PIMUserManager(PIMSettings(app))): CoCoManager {
        val coCoManager = KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java)
        user.login(PIMLaunchFlow.CREATE)
        var exchanged: Any? = null
        coCoManager.exchangeToken({ exchanged = true }, { exchanged = it })
        idleUntil { exchanged != null }
        assertEquals(true, exchanged)
        return coCoManager
    }

    /**
     * The consent toolkit's fetches and stores run on a scope of their own (ConsentManagerInterfaceExtension) and
     * call back into the app's Koin: a test that started some waits for them to end before its tear-down.
     */
    fun idleUntilConsentWorkEnds() {
        val scope = Class.forName("com.philips.cdp.ohc.pririren.gdpr.zalvoria_consents.ConsentManagerInterfaceExtensionKt")
            .getDeclaredField("scope").apply { isAccessible = true }.get(null) as CoroutineScope
        idleUntil { scope.coroutineContext.job.children.none() }
    }

    /**
     * The user is in a payer's programme, as the insurance welcome leaves them: its configuration is in remote
     * config and enabled. The programme is process-wide: the test ends it with PayersConfig.enableConfigs(null).
     */
    fun joinProgramme(code: String, type: String = "FAST") {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("payerConfiguration_$code" to
            """{"company":"Acme","programCode":"$code","programType":"$type","consents":[]}"""))
        idleUntil { task.isComplete && RemoteConfig.getInstance().getFetchStatus().value != -1 }
        RemoteConfig.getInstance().getFetchStatus().value = 1
        PayersConfig.init(app)
        PayersConfig.enableConfigs(code)
    }
}

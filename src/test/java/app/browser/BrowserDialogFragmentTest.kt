package app.browser

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import gartavik.AppInfraHolder
import com.philips.platform.appinfra.AppInfraInterface
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The in-app browser the onboarding and profile screens open for the privacy notice and terms:
 * it loads the page it was given under the title it was given, loads it again when the network
 * comes back, and closes with its back button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserDialogFragmentTest {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val url = "https://www.vendor.example/privacy"

    /** The app infra an earlier test's application built (its network monitor watches that application's connectivity). */
    private var earlier: AppInfraInterface? = null

    @Before
    fun setUp() {
        // this test's application builds its own, as a new process does; the earlier one is given back after
        earlier = AppInfraHolder.getInstance().appInfra
        AppInfraHolder.getInstance().appInfra = null
        AppInfraHolder.init(context)
        setOnline(true)
    }

    @After
    fun giveBack() {
        AppInfraHolder.getInstance().appInfra = earlier
    }

    private fun setOnline(online: Boolean) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun open(): Pair<FragmentActivity, BrowserDialogFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val browser = BrowserDialogFragment.newInstance(url, R.string.OB_PRIVACY_NOTICE)
        browser.show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        return activity to browser
    }

    @Test
    fun opensThePageUnderItsTitleAndClosesWithBack() {
        val (activity, browser) = open()
        val root = browser.requireView()

        assertEquals(url, shadowOf(root.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(activity.getString(R.string.OB_PRIVACY_NOTICE), root.findViewById<TextView>(R.id.title).text.toString())

        root.findViewById<android.view.View>(R.id.backButton).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(browser.isAdded)
    }

    @Test
    fun reloadsThePageWhenTheNetworkComesBack() {
        setOnline(false)
        val (_, browser) = open()
        val webView = browser.requireView().findViewById<WebView>(R.id.webView)
        webView.loadUrl("about:blank")

        setOnline(true)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        ShadowLooper.idleMainLooper()

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(browser.isAdded)
    }
}

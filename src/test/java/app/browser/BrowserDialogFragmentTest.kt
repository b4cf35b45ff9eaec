package app.browser

import android.app.Application
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.R
import com.philips.platform.appinfra.AppInfra
import gartavik.GartaVikHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserDialogFragmentTest {

    /** A page opened in the in-app browser loads its URL, shows the given title, and back closes it. */
    @Test
    fun opensTheUrlUnderItsTitleAndBackClosesIt() {
        GartaVikHolder.getInstance().gartaVik = AppInfra(ApplicationProvider.getApplicationContext<Context>())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val url = "https://www.example.com/privacy"

        val browser = BrowserDialogFragment.newInstance(url, R.string.ABT_PRIVACY_NOTICE)
        browser.show(activity.supportFragmentManager, "browser")
        ShadowLooper.idleMainLooper()

        val view = browser.requireView()
        assertEquals(activity.getString(R.string.ABT_PRIVACY_NOTICE),
            view.findViewById<TextView>(R.id.title).text.toString())
        val webView = view.findViewById<WebView>(com.philips.cdp.digitalcare.R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(browser.isAdded)

        view.findViewById<View>(R.id.backButton).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(browser.isAdded)
    }
}

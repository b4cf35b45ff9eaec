/*
 * Hosts WebViewFragment alone in a plain FragmentActivity under a bare Application. It then checks
 * that the toolbar title and the web view's URL both follow from the two arguments of newInstance,
 * and that the back button pops the fragment.
 */
package com.philips.cdp.ohc.pririren.about

import android.app.Application
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewFragmentTest {

    /** The privacy-rules menu opens a legal page this way; the toolbar's back returns to the menu. */
    @Test
    fun showsThePageUnderItsTitleAndBackClosesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The transaction is added to the back stack so the back button has an entry to pop;
        // without it the count would already be zero and the last check would prove nothing.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WebViewFragment.newInstance("https://example.org/privacy", "Privacy rules"))
            .addToBackStack(null).commit()
        // commit is asynchronous, so the main looper is idled before the views are looked up.
        ShadowLooper.idleMainLooper()

        assertEquals("Privacy rules", activity.findViewById<TextView>(R.id.title).text.toString())
        val webView = activity.findViewById<WebView>(R.id.subscription_view)
        // Robolectric's WebView shadow records the requested URL rather than loading it, so no
        // network is needed.
        assertEquals("https://example.org/privacy", shadowOf(webView).lastLoadedUrl)

        activity.findViewById<View>(R.id.backButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }
}

/*
 * Drives the brush head screen through MenuScreenHost to check the share flow for a user in China.
 * The first test sees the share button visible, opens the sharing sheet, and presses its toolbar
 * button, which starts a chooser wrapping a send intent that carries the link, subject and title.
 * The second test checks SharingOptionsHelper's country rule directly. setUp starts Koin through
 * the host before each test, and tearDown puts ApptentiveHelper's static state back to how a new
 * process has it.
 */
package app.subscription.share

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.binding.BrushSessionBinding
import apptentive.ApptentiveHelper
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.SmartReorderUser
import com.philips.cdp.ohc.pririren.bhm.SmartBhmFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.utils.SharingOptionsHelper
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Sharing the brush head monitor's link (China), from the brush head screen's share button. */
@RunWith(AppHostRunner::class)
class ShareSubscriptionTest {

    @Before
    fun setUp() = MenuScreenHost.startKoin()

    /**
     * The app registers the survey helper and turns its events off for a user without data-sharing
     * consent; the plain tests that run after this one in the process expect it as a new process has it.
     */
    @After
    fun tearDown() {
        // Reflection clears the private static field: set(null, null) passes no receiver because
        // the field is static, and null as its value.
        ApptentiveHelper::class.java.getDeclaredField("application").apply { isAccessible = true }.set(null, null)
        ApptentiveHelper.setEventsEnabled(true)
    }

    /**
     * Searches depth first: each fragment is checked, then its child fragments, before the next
     * sibling. The first match wins, and the result is null when no sheet is found at any level.
     */
    private fun FragmentManager.find(): ShareSubscriptionFragment? =
        fragments.firstNotNullOfOrNull { it as? ShareSubscriptionFragment ?: it.childFragmentManager.find() }

    @Test
    fun aChineseUserSharesTheBrushHeadMonitorLink() {
        // The product config, the online reorder user and the country code are all set before the
        // activity and the screen are built.
        MenuScreenHost.productConfig("CN")
        SmartReorderUser.online()
        val activity = MenuScreenHost.activity(withBle = true)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        SharedPreferencesHelper.getInstance(app).generalPreference.countryCode = "CN"
        val screen = MenuScreenHost.open<SmartBhmFragment>(SmartBhmFragment::class.java.name, activity)
        val share = BrushSessionBinding.bind(screen.requireView()).btnShare
        assertEquals(View.VISIBLE, share.visibility)

        share.performClick()
        // The click's fragment transaction runs only once the main looper is idled, so the sheet
        // can be searched for only after this.
        MenuScreenHost.idle()
        val sheet = activity.supportFragmentManager.find()
        assertNotNull(sheet)
        sheet!!.requireView()
            .findViewById<View>(R.id.toolbarShare).performClick()

        // nextStartedActivity takes the most recent intent the activity started off Robolectric's
        // queue, which here is the chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT, while its own EXTRA_TITLE
        // holds the chooser's title.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://links.app.example/share/brush-head-monitor", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(activity.getString(R.string.SHARE_BHM_DESCRIPTION), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(activity.getString(R.string.SHARE_BHM_TITLE), chooser.getStringExtra(Intent.EXTRA_TITLE))
    }

    @Test
    fun sharingIsOfferedInChinaOnly() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val prefs = SharedPreferencesHelper.getInstance(app).generalPreference
        // Both checks use the same preference object and a new helper each time, so only the
        // stored country code changes between the two answers.
        prefs.countryCode = "US"
        assertFalse(SharingOptionsHelper().isSharingEnabled(app))
        prefs.countryCode = "CN"
        assertTrue(SharingOptionsHelper().isSharingEnabled(app))
        // An unknown screen gives empty sharing options rather than failing.
        assertEquals(null, SharingOptionsHelper().getSharingOptions(app, "nowhere").code)
    }
}

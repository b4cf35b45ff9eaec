package customercare

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.binding.CustomerCareBinding
import com.philips.cdp.digitalcare.homefragment.SupportHomeFragment
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.consumercare.CareScreens
import com.philips.cdp.ohc.pririren.coco.consumercare.DigitalCareHostFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * "Help & support" for a user in Japan, in the app as it starts: the Japan care screen, its call
 * to the care line once the phone permission is given, and its way on to the care library.
 */
@RunWith(AppHostRunner::class)
class JapanCustomerCareTest {

    @Before
    fun setUp() {
        CareScreens.startIn("JP", "TB1000/01")
    }

    @Test
    fun callsTheCareLineAndGoesOnToHelp() {
        val activity = MenuScreenHost.activity()
        CareScreens.openHelpFromTheMenu(activity)
        val screen = MenuScreenHost.top(activity) as CustomerCareDetailsFragment
        val view = CustomerCareBinding.bind(screen.requireView())
        assertEquals(screen.getString(R.string.HMBG_SUPPORT), view.toolbar.titleView.text.toString())

        // Without the phone permission the call waits for it.
        view.callButton.performClick()
        MenuScreenHost.idle()
        assertTrue(shadowOf(activity).nextStartedActivity?.action != Intent.ACTION_CALL)

        shadowOf(activity.application as Application).grantPermissions(Manifest.permission.CALL_PHONE)
        view.callButton.performClick()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:0120-000-000", call.data!!.toString())
        assertNull(shadowOf(activity).nextStartedActivity)

        view.okButton.performClick()
        MenuScreenHost.idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is DigitalCareHostFragment })
        // The support home for the handle's product, once the backend stand-in has answered.
        val home = CareScreens.shown<SupportHomeFragment>(activity) { it.requireView().findViewById<View>(R.id.support_faq_button).isEnabled }
        assertEquals("Sonic toothbrush TB1000", home.requireView().findViewById<TextView>(R.id.support_product_name).text.toString())
    }
}

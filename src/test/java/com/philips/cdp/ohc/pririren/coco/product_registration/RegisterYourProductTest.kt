package com.philips.cdp.ohc.pririren.coco.product_registration

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.binding.DeviceInfoBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.coco.consumercare.CareScreens
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.menu.product_details.ProductDetailFragment
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.device.Device
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import com.philips.cdp.prodreg.constants.ProdRegError
import com.philips.cdp.prodreg.fragments.GalriZoRegistrationFragment
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The menu's "My products": a signed-in user registers the onboarded handle's product. The form
 * comes filled with the handle's serial number and today's date; a missing serial number or date is
 * refused, and once registered with the backend stand-in the product is listed as registered.
 */
@RunWith(AppHostRunner::class)
class RegisterYourProductTest {
    private val cache get() = UtilityAppContext.getApplicationCache()

    @Before
    fun setUp() {
        // The shipped US configuration names the product (CTN) of the onboarded handle (the stand-in handle, a Xian).
        MenuScreenHost.startKoin()
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).onboardingPreference.devicesOnboarded = 32
        MenuScreenHost.productConfig("US")
        cache.device = Device().apply { id = "dev-3"; modelNumber = "HX9996"; serialNumber = "1234-5678" }
        signIn()
    }

    @After
    fun tearDown() {
        cache.device = null
    }

    /** On a phone's screen (Robolectric's default one, 470dp high, cuts My products' last rows off). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun registersTheHandleAndListsItAsRegistered() {
        val (activity, form) = openRegistration()
        val serial = form.findViewById<EditText>(R.id.prg_serial_number)
        val date = form.findViewById<EditText>(R.id.prg_purchase_date)
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals("1234-5678", serial.text.toString())
        assertEquals(today, date.text.toString())

        serial.setText("")
        form.findViewById<View>(R.id.prg_register_button).performClick()
        assertEquals(ProdRegError.MISSING_SERIALNUMBER.description, text(form, R.id.prg_error_message))
        serial.setText("1234-5678")
        date.setText("")
        form.findViewById<View>(R.id.prg_register_button).performClick()
        assertEquals(ProdRegError.MISSING_DATE.description, text(form, R.id.prg_error_message))

        date.setText(today)
        form.findViewById<View>(R.id.prg_register_button).performClick()
        CareScreens.idleUntil(activity) { form.findViewById<View>(R.id.prg_registered_section).visibility == View.VISIBLE }
        assertEquals("HX9996/01  1234-5678  $today", text(form, R.id.prg_registered_products))
    }

    /** An Osaka and an Oslo (its medium model) handle: the shipped configuration names their products, which register. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun osakaAndOsloHandlesRegisterTheirProducts() {
        for ((flag, model, ctn) in listOf(Triple(16, "HX991X", "HX9910/01"), Triple(8, "HX962X", "HX9620/01"))) {
            SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).onboardingPreference.devicesOnboarded = flag
            cache.device = Device().apply { id = "dev-3"; modelNumber = model; serialNumber = "1234-5678" }
            val (activity, form) = openRegistration()
            form.findViewById<View>(R.id.prg_register_button).performClick()
            CareScreens.idleUntil(activity) { form.findViewById<View>(R.id.prg_registered_section).visibility == View.VISIBLE }
            assertTrue(text(form, R.id.prg_registered_products).contains("$ctn  1234-5678"))
        }
    }

    /** My products' "Register your product" row shows its word, and a tap on it opens the registration form. */
    private fun openRegistration(): Pair<FragmentActivity, View> {
        val activity = MenuScreenHost.activity(withBle = true)
        val details = MenuScreenHost.open<ProductDetailFragment>(ProductDetailFragment::class.java.name, activity)
        val register = DeviceInfoBinding.bind(details.requireView()).registerProductLayout!!
        assertEquals(View.VISIBLE, register.visibility)
        MenuScreenHost.tapText(register, details.getString(R.string.PROD_REGISTER_PRODUCT))
        MenuScreenHost.idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is RegisterYourProductFragment })
        return activity to CareScreens.shown<GalriZoRegistrationFragment>(activity) {
            it.requireView().findViewById<View>(R.id.prg_register_button).isEnabled
        }.requireView()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The user signs in as the registration screen does it, and the token is exchanged for a backend session. */
    private fun signIn() {
        PIMUserManager(PIMSettings(UtilityAppContext.getAppContext())).login(PIMLaunchFlow.CREATE)
        var exchanged: Any? = null
        KoinJavaComponent.get<CoCoManager>(CoCoManager::class.java).exchangeToken({ exchanged = true }, { exchanged = it })
        val end = System.currentTimeMillis() + 10_000
        while (exchanged == null && System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            Thread.sleep(20)
        }
        assertEquals(true, exchanged)
    }
}

/*
 * Drives the registration screens on a Robolectric FragmentActivity whose whole content is one
 * FrameLayout with the CONTAINER id, where the launcher places each screen in turn. shown() reads
 * whichever fragment sits there now. Results arrive asynchronously, so tests wait with awaitUntil,
 * which polls a condition while idle() drains the main looper and lays out the window. setUp
 * starts LocalBackend, logs a PIMUserManager in and swaps the AppInfraHolder instance for this
 * test's AppInfra; tearDown puts the earlier one back. Completed registrations reach the tests
 * only through the listener's continued list.
 */
package com.philips.cdp.prodreg

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.server.LocalBackend
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.plf.PlfProductRegImpl
import com.philips.cdp.prodreg.constants.ProdRegError
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.philips.cdp.prodreg.fragments.BarCodeScannerFragment
import com.philips.cdp.prodreg.fragments.GalriZoCTNListFragment
import com.philips.cdp.prodreg.fragments.GalriZoRegistrationFragment
import com.philips.cdp.prodreg.listener.ProdRegUiListener
import com.philips.cdp.prodreg.register.Product
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.register.RegistrationState
import com.philips.cdp.prodreg.register.UserWithProducts
import com.philips.cdp.prxclient.PrxConstants
import com.philips.platform.appinfra.AppInfra
import com.philips.platform.appinfra.AppInfraInterface
import gartavik.AppInfraHolder
import com.philips.platform.pim.PIMLaunchFlow
import com.philips.platform.pim.PIMSettings
import com.philips.platform.pim.PIMUserManager
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData
import com.philips.platform.uappframework.launcher.FragmentLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Product registration as the app launches it (PlfProductRegImpl into the host's container), with
 * the product registration service on the local backend: a product picked from the model list (or
 * found by its scanned barcode) is registered once its serial number is right and then listed; the
 * rules that refuse a product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductRegistrationTest {
    private lateinit var activity: FragmentActivity
    private lateinit var appInfra: AppInfra
    private lateinit var user: PIMUserManager
    /**
     * Whatever AppInfraHolder held before setUp replaced it. It stays null until setUp runs.
     */
    private var appsOwnAppInfra: AppInfraInterface? = null
    /**
     * Gets one entry per onGalriZoContinue call, each the product list passed to it. Tests check
     * both how many calls arrived and what they carried.
     */
    private val continued = mutableListOf<List<RegisteredProduct>>()

    /**
     * Only the continue callback records anything. Back and failure are ignored, so a refused
     * registration shows up only as an empty continued.
     */
    private val listener = object : ProdRegUiListener {
        override fun onGalriZoContinue(registeredProduct: List<RegisteredProduct>, userWithProduct: UserWithProducts) {
            continued.add(registeredProduct)
        }

        override fun onGalriZoBack(registeredProduct: List<RegisteredProduct>, userWithProduct: UserWithProducts) {}

        override fun onGalriZoFailed(galriZoError: ProdRegError) {}
    }

    @Before
    fun setUp() {
        LocalBackend.start()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        activity = controller.get()
        activity.setTheme(R.style.Theme_DLS)
        // The id lets launch() hand CONTAINER to the FragmentLauncher and lets shown() find the
        // same view.
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        // Taking the activity through start, resume and visible lets committed fragments reach the
        // resumed state. It also attaches their views to the window that idle() measures.
        controller.start().resume().visible()
        appInfra = AppInfra(activity.applicationContext)
        // The user is logged in so that validation gets past the signed-in check. The validation
        // test logs out at its end to reach USER_NOT_SIGNED_IN.
        user = PIMUserManager(PIMSettings(activity)).apply { login(PIMLaunchFlow.CREATE) }
        // The app's AppInfra, as the application sets it up (a product's barcode search uses it).
        appsOwnAppInfra = AppInfraHolder.getInstance().appInfra
        AppInfraHolder.getInstance().appInfra = appInfra
    }

    /** The backend stand-in runs on, as a server does (the app tests of this JVM look it up once). */
    @After
    fun tearDown() {
        // The saved value is restored even when it is null, so the swap made in setUp lasts for
        // one test only.
        AppInfraHolder.getInstance().appInfra = appsOwnAppInfra
    }

    @Test
    fun registersAProductFromTheModelListAndListsIt() {
        launch(Product("TB1000/01", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE),
            Product("TB2000/02", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE))
        // Several products open the scanner; without the camera the user picks from the model list.
        val scanner = shown<BarCodeScannerFragment>()
        // Answering the permission request with the camera denied makes the scanner show the
        // fragment tagged error_dialog. Clicking the view showing the PRG_settings text there
        // leads on to the model list.
        scanner.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        clickText(activity.supportFragmentManager.findFragmentByTag("error_dialog")!!.requireView(), activity.getString(R.string.PRG_settings))
        idle()
        val list = shown<GalriZoCTNListFragment>().requireView()
        val models = list.findViewById<RecyclerView>(R.id.prg_recyclerView)
        // Both launched products are listed. Row 0 is the one the final assertion expects
        // registered, TB1000/01.
        assertEquals(2, models.adapter!!.itemCount)
        models.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.findViewById<View>(R.id.prg_select_ctn_continue).performClick()
        idle()

        val form = shown<GalriZoRegistrationFragment>().requireView()
        val register = form.findViewById<View>(R.id.prg_register_button)
        // The register button is disabled until the form is ready, so the test waits rather than
        // clicking at once.
        awaitUntil { register.isEnabled }
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.prg_serial_number).visibility)
        // TB1000/01 shows its serial field, and registering with that field empty puts the
        // MISSING_SERIALNUMBER description into the error view.
        register.performClick()
        assertEquals(ProdRegError.MISSING_SERIALNUMBER.description, text(form, R.id.prg_error_message))

        form.findViewById<EditText>(R.id.prg_serial_number).setText("1234-5678")
        form.findViewById<EditText>(R.id.prg_purchase_date).setText("2020-05-01")
        // With a serial and a date filled in, the second click registers. The registered section
        // then lists the ctn, serial and date separated by two spaces each.
        register.performClick()
        awaitUntil { form.findViewById<View>(R.id.prg_registered_section).visibility == View.VISIBLE }
        assertEquals("TB1000/01  1234-5678  2020-05-01", text(form, R.id.prg_registered_products))
        // single() also proves that onGalriZoContinue fired exactly once.
        assertEquals(listOf("TB1000/01"), continued.single().map { it.ctn })
    }

    @Test
    fun aScannedBarcodeOpensTheProductItFindsAndAnUnknownOneIsRefused() {
        launch(Product("TB1000/01", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE),
            Product("TB2000/02", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE))
        // As the analyzer reports what ML Kit found in a camera frame.
        shown<BarCodeScannerFragment>().onSuccess(listOf(barcode("8710000000099")))
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("error_dialog") != null }
        val failure = activity.supportFragmentManager.findFragmentByTag("error_dialog")!!.requireView()
        clickText(failure, activity.getString(R.string.PRG_manual_device_message))
        idle()
        assertTrue(shown<GalriZoCTNListFragment>().isAdded)

        // Popping the list and launching again gives a fresh scanner for the second code.
        activity.supportFragmentManager.popBackStackImmediate()
        launch(Product("TB1000/01", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE),
            Product("TB2000/02", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE))
        // This code resolves to TB2000/02, so the registration form opens directly and its title
        // ends with that ctn.
        shown<BarCodeScannerFragment>().onSuccess(listOf(barcode("8710000000024")))
        awaitUntil { activity.supportFragmentManager.findFragmentById(CONTAINER) is GalriZoRegistrationFragment }
        assertTrue(text(shown<GalriZoRegistrationFragment>().requireView(), R.id.prg_product_title).endsWith("TB2000/02"))
    }

    @Test
    fun aProductWithoutSerialNumberOpensItsFormAtOnceAndNeedsItsDate() {
        // A single product with no serial field skips the scanner and the list and opens its form
        // at once. Since the serial field is GONE, the first error reported is the missing date.
        launch(Product("TB2000/02", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE))
        val form = shown<GalriZoRegistrationFragment>().requireView()
        val register = form.findViewById<View>(R.id.prg_register_button)
        awaitUntil { register.isEnabled }
        assertEquals(View.GONE, form.findViewById<View>(R.id.prg_serial_number).visibility)
        register.performClick()
        assertEquals(ProdRegError.MISSING_DATE.description, text(form, R.id.prg_error_message))
        // Nothing was registered, so the listener was never called.
        assertTrue(continued.isEmpty())
    }

    @Test
    fun validationRefusesWhatTheProductCannotBeRegisteredWith() {
        val users = UserWithProducts(activity, appInfra, user)
        // Rules for TB1000/01: a serial pattern of four digits, a dash and four digits, an example
        // serial, and the earliest allowed date of 2015-01-01. The lenient rules below drop all of
        // these and clear both flags.
        val rules = PPCProductMetaData.Data("TB1000/01", true, "^[0-9]{4}-[0-9]{4}$", "1234-5678", true, "2015-01-01")
        // Fixing today at 2024-06-15 makes the upper limit deterministic: that day passes, while
        // 2024-06-16 is refused.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse("2024-06-15")!!
        // Builds a fresh Product with the given serial and date and returns the error validate
        // reports, or null when the product passes.
        fun check(serial: String?, date: String?, metaData: PPCProductMetaData.Data? = rules) =
            users.validate(Product("TB1000/01", null, null).apply { serialNumber = serial; purchaseDate = date }, metaData, today)

        assertNull(check("1234-5678", "2024-06-15"))
        // A blank serial counts as missing rather than invalid. 12345678 lacks the dash and so
        // fails the pattern.
        assertEquals(ProdRegError.MISSING_SERIALNUMBER, check(" ", "2020-01-01"))
        assertEquals(ProdRegError.INVALID_SERIALNUMBER, check("12345678", "2020-01-01"))
        assertEquals(ProdRegError.MISSING_DATE, check("1234-5678", null))
        // 2024-02-30 does not exist and 01/02/2020 is not yyyy-MM-dd, so both give INVALID_DATE.
        // The same holds for a day after today and a day before 2015-01-01.
        assertEquals(ProdRegError.INVALID_DATE, check("1234-5678", "2024-02-30"))
        assertEquals(ProdRegError.INVALID_DATE, check("1234-5678", "01/02/2020"))
        assertEquals(ProdRegError.INVALID_DATE, check("1234-5678", "2024-06-16"))
        assertEquals(ProdRegError.INVALID_DATE, check("1234-5678", "2014-12-31"))
        val lenient = PPCProductMetaData.Data("TB2000/02", false, null, null, false, null)
        // Under the lenient rules a missing serial and a missing date are both accepted.
        assertNull(check(null, null, lenient))

        // The logout comes last because it changes the user that every check call shares. It shows
        // the signed-in check refusing input that otherwise passes.
        user.logout()
        assertEquals(ProdRegError.USER_NOT_SIGNED_IN, check("1234-5678", "2020-01-01"))
    }

    @Test
    fun theServiceRefusesAProductWithoutItsSerialNumber() {
        val users = UserWithProducts(activity, appInfra, user)
        // The product has a purchase date but no serial. The test expects the service's refusal to
        // arrive as NETWORK_ERROR and the product to be marked FAILED.
        val product = RegisteredProduct("TB1000/01", PrxConstants.Sector.B2C, PrxConstants.Catalog.CARE).apply { purchaseDate = "2020-05-01" }
        var failure: ProdRegError? = null
        users.registerProduct(product, {}, { failure = it })
        awaitUntil { failure != null }
        assertEquals(ProdRegError.NETWORK_ERROR, failure)
        assertEquals(RegistrationState.FAILED, product.registrationState)

        // The user's list stays empty afterwards, so the refused product was not stored.
        var listed: List<RegisteredProduct>? = null
        users.getRegisteredProducts({ listed = it }, {})
        awaitUntil { listed != null }
        assertTrue(listed!!.isEmpty())
    }

    /**
     * Gets the PlfProductRegImpl for this activity, AppInfra and user, and has it place its first
     * screen in CONTAINER. idle() then commits that transaction before callers use shown().
     */
    private fun launch(vararg products: Product) {
        PlfProductRegImpl.getInstance(activity, appInfra, user)
            .launchProductRegistration(arrayListOf(*products), FragmentLauncher(activity, CONTAINER, null), listener)
        idle()
    }

    /** An EAN-13 barcode as ML Kit reports it. */
    private fun barcode(ean: String) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        when (method.name) {
            "getDisplayValue", "getRawValue" -> ean
            "getFormat" -> Barcode.FORMAT_EAN_13
            "getValueType" -> Barcode.TYPE_PRODUCT
            else -> null
        }
    } as BarcodeSource)

    /**
     * Searches depth-first from root for the first TextView whose text equals the string exactly,
     * and performs a click on it. If no view matches, it fails with a message naming the text
     * instead of failing on a null.
     */
    private fun clickText(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        checkNotNull(find(root)) { "no view shows \"$text\"" }.performClick()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Asserts that the fragment in CONTAINER is a T, naming the fragment actually there when it is
     * not. reified lets the is-check run against the real type.
     */
    private inline fun <reified T : Fragment> shown(): T {
        val fragment = activity.supportFragmentManager.findFragmentById(CONTAINER)
        assertTrue("shown: $fragment", fragment is T)
        return fragment as T
    }

    /**
     * Polls every 20 ms and runs idle() between checks, so main-looper work can bring the
     * condition about. It fails once 10 seconds of wall-clock time have passed.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertFalse("timed out", System.currentTimeMillis() > end)
            Thread.sleep(20)
            idle()
        }
    }

    /**
     * Runs three rounds because work run in one round can post more, such as a fragment
     * transaction that adds views. Each round also measures and lays out the decor view at 1080 by
     * 1920, so views get sizes and RecyclerView creates the row holders that
     * findViewHolderForAdapterPosition returns.
     */
    private fun idle() {
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }
        }
    }

    private companion object {
        /**
         * The id given to the activity's FrameLayout, used by both launch() and shown().
         */
        const val CONTAINER = 0x7f0a7e02
    }
}

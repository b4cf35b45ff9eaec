/*
 * Drives the real CountrySelectionDialog inside a Robolectric FragmentActivity, against a fake
 * PlfAppInfra that records every country passed to setHomeCountry. Koin supplies a
 * CountrySelectionViewModel built on that fake, and is started before and stopped after each test
 * so cases never share a container. Each test opens the dialog with a country code in its
 * arguments and lays the list out so that rows exist. It then clicks a row or a button and checks
 * the recorded countries and how often the close callback ran.
 */
package com.philips.cdp.ohc.pririren.onboarding.login.country_selection

import android.app.Application
import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.plf.PlfAppInfra
import com.philips.cdp.ohc.pririren.utils.CountryResourceMap
import com.philips.platform.appinfra.AppInfra
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in screen's country picker: the current country is listed first and preselected,
 * Select stores the chosen country as the home country, Cancel stores nothing, and either way the
 * caller hears that the dialog closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountrySelectionDialogTest {

    /**
     * Every value passed to setHomeCountry, in call order; getHomeCountry answers with the last
     * one, and Kotlin's last() throws NoSuchElementException if nothing has been stored yet.
     */
    private val homeCountries = mutableListOf<String>()
    /**
     * Counts runs of the dialog's close callback; the Select and Cancel tests each expect exactly
     * one.
     */
    private var closed = 0

    @Before
    fun setUp() {
        // The onboarding module builds the view model the same way, from the platform's PlfAppInfra.
        val appInfra = object : PlfAppInfra {
            // Any access throws, so a path that needs the full AppInfra shows up as a test
            // failure.
            override val appInfra: AppInfra get() = throw UnsupportedOperationException()
            // Answers synchronously, within the call, with the most recently stored country.
            override fun getHomeCountry(onHomeCountry: (String) -> Unit) = onHomeCountry(homeCountries.last())
            override fun setHomeCountry(homeCountry: String) { homeCountries.add(homeCountry) }
            // Network changes are never reported to the listener.
            override fun registerNetworkChangeListener(onNetworkChange: (Boolean) -> Unit) {}
        }
        // factory builds a new view model for each injection, but every one wraps the same fake
        // and so writes to the same list.
        startKoin { modules(module { factory { CountrySelectionViewModel(appInfra) } }) }
    }

    @After
    fun tearDown() {
        // Koin refuses a second startKoin while one is running, so the next test's setUp needs
        // this.
        stopKoin()
    }

    /**
     * Shows the dialog for countryCode and returns its root with the country list measured and
     * laid out, so findViewHolderForAdapterPosition can reach rows 0 and 1.
     */
    private fun open(countryCode: String): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CountrySelectionDialog { closed++ }.apply {
            arguments = bundleOf(CountrySelectionDialog.SELECTED_COUNTRY_CODE_KEY to countryCode)
        }
        dialog.show(activity.supportFragmentManager, null)
        // Runs the pending fragment transaction so that requireView succeeds.
        ShadowLooper.idleMainLooper()
        val root = dialog.requireView()
        root.findViewById<RecyclerView>(R.id.country_selection_list).apply {
            // An exact 1080 by 4000 pixel measure and layout makes the RecyclerView bind rows,
            // giving the tests real view holders to read.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }
        return root
    }

    /**
     * Returns the RadioButton of the bound row at position; the !! fails the test if that row was
     * not laid out.
     */
    private fun row(root: View, position: Int): RadioButton =
        root.findViewById<RecyclerView>(R.id.country_selection_list)
            .findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.country_name)

    @Test
    fun selectingAnotherCountryStoresItAsTheHomeCountry() {
        val root = open("DE")
        val app = root.context
        // The code passed in ("DE") is listed first and starts checked.
        assertEquals(app.getString(R.string.USR_Country_DE), row(root, 0).text)
        assertEquals(true, row(root, 0).isChecked)

        // Read before the click so the check below works whatever country sits second.
        val chosen = row(root, 1).text
        row(root, 1).performClick()
        MenuScreenHost.tapText(root, app.getString(R.string.ALRT_BTN_SELECT))
        ShadowLooper.idleMainLooper()

        // Select stores one code; mapping it back through CountryResourceMap to its label must
        // give the clicked row's text.
        assertEquals(1, homeCountries.size)
        assertEquals(chosen, app.getString(CountryResourceMap().getCountryEntry(homeCountries[0]).second))
        assertEquals(1, closed)
    }

    @Test
    fun cancelKeepsTheHomeCountryButStillReportsTheClose() {
        val root = open("DE")

        root.findViewById<View>(R.id.cancel).performClick()
        ShadowLooper.idleMainLooper()

        // Cancel stores nothing, yet the close callback still runs once.
        assertEquals(emptyList<String>(), homeCountries)
        assertEquals(1, closed)
    }

    @Test
    fun theSystemRecreatesTheDialogWithItsCountry() {
        // Keeps the controller, not only the activity, so recreate can rebuild it as a
        // configuration change would.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CountrySelectionDialog { closed++ }.apply {
            arguments = bundleOf(CountrySelectionDialog.SELECTED_COUNTRY_CODE_KEY to "DE")
        }.show(controller.get().supportFragmentManager, "country")
        ShadowLooper.idleMainLooper()

        // A rotation: the system builds the dialog again through its no-argument constructor.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        // The tag given to show is how the rebuilt instance is found.
        val restored = controller.get().supportFragmentManager.findFragmentByTag("country") as CountrySelectionDialog
        restored.requireView().findViewById<View>(R.id.select).performClick()
        ShadowLooper.idleMainLooper()

        // Select without clicking a row stores the preselected code, so "DE" must have survived
        // recreation in the arguments bundle.
        assertEquals(listOf("DE"), homeCountries)
    }
}

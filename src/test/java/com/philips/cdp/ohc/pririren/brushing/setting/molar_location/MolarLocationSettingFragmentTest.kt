/*
 * Drives MolarLocationSettingFragment through its Edit/Save/Cancel toolbar label and checks the
 * start segment stored in the brushing preferences and which molar view is selected. Before each
 * test, Koin is started with a factory for the view model built over the same
 * SharedPreferencesHelper the test reads. After each test, Koin is stopped, so every test starts
 * with a new global container. Each test opens the fragment in a new activity through open().
 * open() must run after setUp has registered the module.
 */
package com.philips.cdp.ohc.pririren.brushing.setting.molar_location

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.handlefeature.HandleFeature
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The brushing start-location screen: Edit, pick a molar, then Save stores it or Cancel drops it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class MolarLocationSettingFragmentTest {

    /**
     * The same instance is handed to the view model factory. Values a test writes before open()
     * are what the screen starts from, and values saved through the screen can be read back here.
     */
    private lateinit var preferences: SharedPreferencesHelper

    @Before
    fun setUp() {
        // The activity is only built, not set up, because it serves just as a source of the
        // application context.
        val activityContext = Robolectric.buildActivity(FragmentActivity::class.java).get()
        preferences = SharedPreferencesHelper.getInstance(activityContext.applicationContext)
        // As the brushing module builds it.
        startKoin {
            modules(module {
                // This is a factory, not a single, so each lookup builds a new view model over the
                // shared preferences.
                factory {
                    MolarLocationSettingViewModel(
                        sharedPreferencesHelper = preferences,
                        handleFeature = HandleFeature(),
                        molarLocationSettingDataAnalysis = MolarLocationSettingDataAnalysis(activityContext.applicationContext),
                    )
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun open(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MolarLocationSettingFragment()
        // commitNow adds the fragment synchronously, so requireView() below has a view to return.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Lets the mouth map lay out its segments.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    private fun View.label(id: Int) = findViewById<TextView>(id)

    @Test
    fun savingAPickedMolarStoresItsIndex() {
        val view = open()
        assertEquals(View.GONE, view.findViewById<View>(R.id.molar_selection_btn_layout).visibility)

        // The same toolbar label acts first as Edit and later as Save. This first click enters
        // edit mode, which shows the selection buttons and the Cancel label.
        view.label(R.id.toolbar_edit_save).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.molar_selection_btn_layout).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.toolbar_cancel).visibility)

        view.label(R.id.molar_select_lower_left_view).performClick()
        assertTrue(view.findViewById<View>(R.id.molar_select_lower_left_view).isSelected)
        view.label(R.id.toolbar_edit_save).performClick()

        // Picking lower-left and saving stores start segment 2. The other tests use 1 for
        // upper-left. Saving also leaves edit mode, which hides the buttons again.
        assertEquals(2, preferences.brushingPreference.startSegment)
        assertEquals(View.GONE, view.findViewById<View>(R.id.molar_selection_btn_layout).visibility)
    }

    @Test
    fun cancelKeepsTheSavedMolar() {
        // This is written before open(), so the screen starts with upper-left selected, as the
        // next assertion checks.
        preferences.brushingPreference.startSegment = 1
        val view = open()
        assertTrue(view.findViewById<View>(R.id.molar_select_upper_left_view).isSelected)

        view.label(R.id.toolbar_edit_save).performClick()
        view.label(R.id.molar_select_lower_right_view).performClick()
        // Cancel comes after a different molar is picked. Both the stored value and the on-screen
        // selection must stay at the saved upper-left.
        view.label(R.id.toolbar_cancel).performClick()

        assertEquals(1, preferences.brushingPreference.startSegment)
        assertTrue(view.findViewById<View>(R.id.molar_select_upper_left_view).isSelected)
    }

    @Test
    fun cancelShowsTheSavedMolarsDescriptionAgain() {
        preferences.brushingPreference.startSegment = 1
        val view = open()
        // The description is captured before editing, so it can be compared after Cancel has
        // restored it.
        val saved = view.label(R.id.messageCenter).text.toString()

        view.label(R.id.toolbar_edit_save).performClick()
        view.label(R.id.molar_select_lower_right_view).performClick()
        view.label(R.id.toolbar_cancel).performClick()

        assertEquals(saved, view.label(R.id.messageCenter).text.toString())
    }
}

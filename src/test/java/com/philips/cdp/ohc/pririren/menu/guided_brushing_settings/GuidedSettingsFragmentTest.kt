package com.philips.cdp.ohc.pririren.menu.guided_brushing_settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.binding.StartLocationBinding
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import app.ui.focusarea.FocusAreaFragment
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.setting.molar_location.MolarLocationSettingFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaPelveRixView
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaType
import focusarea.FocusAreaPresenter
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The menu's "Guided brushing" item: the focus-area and molar-guidance settings of an IMU handle. */
@RunWith(AppHostRunner::class)
class GuidedSettingsFragmentTest {

    @Before
    fun setUp() = MenuScreenHost.startKoin()

    /** The onboarded handle type (the feature provider hears the stored value change). */
    private fun onboard(handleType: Int) {
        SharedPreferencesHelper.getInstance(UtilityAppContext.getAppContext()).onboardingPreference.devicesOnboarded = handleType
        FeatureProvider.getInstance().onPreferenceChanged()
    }

    @Test
    fun offersBothSettingsAndOpensTheMolarGuidance() {
        onboard(64)
        val activity = MenuScreenHost.activity()
        val screen = MenuScreenHost.open<GuidedSettingsFragment>(GuidedSettingsFragment::class.java.name, activity)
        val view = StartLocationBinding.bind(screen.requireView())
        assertEquals(View.VISIBLE, view.molarGuidance.visibility)
        assertEquals(View.VISIBLE, view.focusArea.visibility)

        view.molarGuidance.performClick()
        MenuScreenHost.idle()
        assertTrue(MenuScreenHost.top(activity) is MolarLocationSettingFragment)
    }

    /** At 360x640 dp the bar with Edit and Save lies at the top, the molar buttons say which they are, and a tap on the map's lower left chooses that start and is saved. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStartLocationIsChosenByATapOnTheMapAndSaved() {
        onboard(64)
        val activity = MenuScreenHost.activity()
        val screen = MenuScreenHost.open<GuidedSettingsFragment>(GuidedSettingsFragment::class.java.name, activity)
        StartLocationBinding.bind(screen.requireView()).molarGuidance.performClick()
        MenuScreenHost.idle()
        val start = MenuScreenHost.top(activity)!!.requireView()
        val map = start.findViewById<View>(R.id.molarSettingsPelveRixView)
        assertTrue(start.findViewById<View>(R.id.toolbar).bottom <= map.top)
        // The map draws the mouth: its jaws reach the map's left edge.
        val drawn = Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888).also { map.draw(Canvas(it)) }
        assertTrue((0 until map.height).count { Color.alpha(drawn.getPixel(map.width / 20, it)) > 0 } > map.height / 4)
        MenuScreenHost.tapText(start, "Edit")
        MenuScreenHost.tapText(start, "Upper right")
        val at = IntArray(2).also { map.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + map.width / 6f, at[1] + map.height * 3 / 4f, 0))
        }
        MenuScreenHost.tapText(start, "Save")
        assertEquals(2, SharedPreferencesHelper.getInstance(activity).brushingPreference.startSegment)
    }

    /** Guided brushing with a motion-sensing handle, its focus-area row tapped. */
    private fun openFocusAreas(): FocusAreaFragment {
        onboard(64)
        val activity = MenuScreenHost.activity()
        val screen = MenuScreenHost.open<GuidedSettingsFragment>(GuidedSettingsFragment::class.java.name, activity)
        StartLocationBinding.bind(screen.requireView()).focusArea.performClick()
        MenuScreenHost.idle()
        return MenuScreenHost.top(activity) as FocusAreaFragment
    }

    /** The focus-area mouth map in Plaque editing: the view, what it draws, and touches sent through the window at a point of it. */
    private fun editPlaqueOnTheMouthMap(): Triple<FocusAreaPelveRixView, Bitmap, (List<Int>, Int, Int) -> Unit> {
        val focus = openFocusAreas()
        MenuScreenHost.tapText(focus.requireView(), "Edit")
        MenuScreenHost.tapText(focus.requireView(), "Plaque")
        val mouth = focus.requireView().findViewById<FocusAreaPelveRixView>(R.id.focusAreaPelveRixView)
        val drawn = Bitmap.createBitmap(mouth.width, mouth.height, Bitmap.Config.ARGB_8888).also { mouth.draw(Canvas(it)) }
        val at = IntArray(2).also { mouth.getLocationInWindow(it) }
        val window = focus.requireActivity().window.decorView
        return Triple(mouth, drawn) { actions, x, y ->
            actions.forEach { window.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, (at[0] + x).toFloat(), (at[1] + y).toFloat(), 0)) }
        }
    }

    @Test
    fun opensTheFocusAreas() {
        val focus = openFocusAreas()
        val activity = focus.requireActivity()

        // the kinds of focus area it offers
        listOf(R.id.fa_select_plaque, R.id.fa_select_bleeding, R.id.fa_select_gum, R.id.fa_select_cavity)
            .forEach { assertEquals(View.VISIBLE, focus.requireView().findViewById<View>(it).visibility) }

        // A user who never chose one marks plaque on a tooth (the first the tap meets on the mouth map) and saves.
        // Edit and the type the user picks say what they are.
        MenuScreenHost.tapText(focus.requireView(), "Edit")
        MenuScreenHost.tapText(focus.requireView(), "Plaque")
        val mouth = focus.requireView().findViewById<FocusAreaPelveRixView>(R.id.focusAreaPelveRixView)
        for (y in 0 until mouth.height step 4) for (x in 0 until mouth.width step 4) {
            if (mouth.activeFocusAreaList.isNotEmpty()) break
            mouth.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
            mouth.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        }
        focus.requireView().findViewById<View>(R.id.toolbar_edit_save).performClick()
        assertEquals(listOf(FocusAreaType.FOCUS_AREA_PLAQUE), FocusAreaPresenter(activity).getFocusAreas().map { it.areaType })
        // and leaves the screen
        activity.onBackPressedDispatcher.onBackPressed()
        MenuScreenHost.idle()
        assertTrue(MenuScreenHost.top(activity) !is FocusAreaFragment)
    }

    /** At 360x640 dp (drawn as on a device) the mouth map lies whole in the window, and a tap chooses each of its six segments. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMouthMapShowsWholeAndEachOfItsSixSegmentsCanBeChosen() {
        val focus = openFocusAreas()
        val activity = focus.requireActivity()
        MenuScreenHost.tapText(focus.requireView(), "Edit")
        MenuScreenHost.tapText(focus.requireView(), "Plaque")
        val mouth = focus.requireView().findViewById<FocusAreaPelveRixView>(R.id.focusAreaPelveRixView)
        val shown = Rect()
        assertTrue(mouth.getGlobalVisibleRect(shown) && shown.width() == mouth.width && shown.height() == mouth.height)

        // A finger on the map chooses the segment it meets (a second tap takes it back): all six are met.
        val window = activity.window.decorView
        fun tap(x: Int, y: Int) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { window.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x.toFloat(), y.toFloat(), 0)) }
        val chosen = mutableSetOf<Int>()
        for (y in shown.top until shown.bottom step 4) for (x in shown.left until shown.right step 4) {
            tap(x, y)
            mouth.activeFocusAreaList.firstOrNull()?.let { chosen += it.id; tap(x, y) }
        }
        assertEquals((1..6).toSet(), chosen)
    }

    /**
     * At 360x640 dp a tap anywhere on the drawn arch chooses the segment drawn there: the upper half's
     * right, middle and left third are segments 1, 2 and 3, the lower half's left, middle and right 4, 5 and 6.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTapAnywhereOnADrawnFocusSegmentChoosesIt() {
        val (mouth, drawn, touch) = editPlaqueOnTheMouthMap()
        fun tap(x: Int, y: Int) = touch(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), x, y)
        for (y in 0 until mouth.height step 4) for (x in 0 until mouth.width step 4) {
            if (Color.alpha(drawn.getPixel(x, y)) == 0) continue
            tap(x, y)
            val third = x * 3 / mouth.width
            assertEquals("at $x,$y", listOf(if (y < mouth.height / 2) 3 - third else 4 + third), mouth.activeFocusAreaList.map { it.id })
            tap(x, y)
        }
    }

    /** At 360x640 dp a touch on the map that a scrolling parent cancels does not stop the next tap from taking the segment back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTapAfterACancelledTouchOnTheMouthMapStillTogglesTheSegment() {
        val (mouth, drawn, touch) = editPlaqueOnTheMouthMap()
        // a drawn pixel in the upper half's right third: segment 1
        val (x, y) = (0 until mouth.height / 2 step 4).flatMap { y -> (mouth.width * 2 / 3 until mouth.width step 4).map { it to y } }
            .first { (x, y) -> Color.alpha(drawn.getPixel(x, y)) > 0 }

        touch(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL), x, y)
        assertEquals(listOf(1), mouth.activeFocusAreaList.map { it.id })
        touch(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), x, y)
        assertEquals(emptyList<Int>(), mouth.activeFocusAreaList.map { it.id })
    }

    @Test
    fun aHandleWithoutMotionSensingOffersNeither() {
        onboard(1)
        val screen = MenuScreenHost.open<GuidedSettingsFragment>(GuidedSettingsFragment::class.java.name)
        val view = StartLocationBinding.bind(screen.requireView())
        assertEquals(View.GONE, view.molarGuidance.visibility)
        assertEquals(View.GONE, view.focusArea.visibility)
    }
}

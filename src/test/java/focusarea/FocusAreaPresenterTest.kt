/*
 * Saves focus areas through FocusAreaPresenter and reads them back from SharedPreferencesHelper.
 * They are stored in brushingPreference.focusAreaInfo as a JSON list of "id|type ordinal" strings.
 * The test also writes that field directly, to see how malformed entries are decoded.
 */
package focusarea

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.philips.cdp.ohc.pririren.views.pelverix.FocusArea
import com.philips.cdp.ohc.pririren.views.pelverix.FocusAreaType
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The focus areas that the user-settings moment uploads and its restore saves back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FocusAreaPresenterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun savedAreasComeBackInOrderAndUndecodableEntriesAreSkipped() {
        val presenter = FocusAreaPresenter(context)
        // Before anything is saved the presenter returns an empty list rather than failing.
        assertTrue(presenter.getFocusAreas().isEmpty())

        presenter.saveFocusAreas(listOf(FocusArea(12, FocusAreaType.FOCUS_AREA_GUM), FocusArea(3, FocusAreaType.FOCUS_AREA_CAVITY)))
        // Saved order is kept: 12 before 3, each as "id|ordinal".
        assertEquals(listOf("12|${FocusAreaType.FOCUS_AREA_GUM.ordinal}", "3|${FocusAreaType.FOCUS_AREA_CAVITY.ordinal}"),
            presenter.getFocusAreas().map { it.encode() })

        // Only the third entry decodes; the test expects "7", which lacks a separator, and "5|99"
        // to be skipped.
        SharedPreferencesHelper.getInstance(context).brushingPreference.focusAreaInfo =
            Gson().toJson(listOf("5|99", "7", "8|${FocusAreaType.FOCUS_AREA_PLAQUE.ordinal}"))
        assertEquals(listOf(8), presenter.getFocusAreas().map { it.id })
    }
}

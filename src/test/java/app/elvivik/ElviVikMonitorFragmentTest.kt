/*
 * Attaches each monitor fragment to its own new activity and compares its text views with the
 * string resources. The two layouts use different title ids, title and mTitle, but share the
 * how-to-read text id.
 */
package app.elvivik

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.UtilityAppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The brush-head monitor help pages (plain and Shanghai layout): titled "brush head monitor" and
 * explaining how to read the wear indicator.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class ElviVikMonitorFragmentTest {

    /**
     * Each call builds a separate activity, so the second fragment's views are never mixed with
     * the first's.
     */
    private fun open(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * Reads a TextView's text as a String so that it compares equal to getString's result.
     */
    private fun FragmentActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun bothLayoutsShowTheTitleAndHowToRead() {
        var activity = open(ElviVikMonitorFragment())
        assertEquals(activity.getString(R.string.BHM_BRUSHHEADMONITOR), activity.text(R.id.title))
        assertEquals(activity.getString(R.string.BRUSH_HEAD_HOW_TO_READ_DESC), activity.text(R.id.elviVikMonitorHeadingHowToReadInfoTextView1))

        // Reassigning activity points the lookups below at the Shanghai layout's own activity.
        activity = open(ShElviVikMonitorFragment())
        assertEquals(activity.getString(R.string.BHM_BRUSHHEADMONITOR), activity.text(R.id.mTitle))
        assertEquals(activity.getString(R.string.BRUSH_HEAD_HOW_TO_READ_DESC), activity.text(R.id.elviVikMonitorHeadingHowToReadInfoTextView1))
    }
}

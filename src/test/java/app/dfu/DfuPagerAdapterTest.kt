/*
 * Checks DfuPagerAdapter's page count and which step each position shows, in left-to-right and
 * right-to-left order. Each case attaches the adapter's fragment for one position to a fresh
 * activity and reads its title and description views.
 */
package app.dfu

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DfuPagerAdapterTest {

    private val titles = arrayOf("Step 1", "Step 2", "Step 3")
    private val descriptions = arrayOf("Desc 1", "Desc 2", "Desc 3")
    /**
     * All three arrays hold three entries, matching the count of 3 the test expects.
     */
    private val images = intArrayOf(android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add, android.R.drawable.ic_menu_add)

    /** Opens the adapter's page at the position in an activity and reads the title and text it shows. */
    private fun shownPage(rtl: Boolean, position: Int): Pair<CharSequence, CharSequence> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The last argument stays false throughout; only rtl varies between cases.
        val adapter = DfuPagerAdapter(activity.supportFragmentManager, titles, descriptions, images, rtl, false)
        // commitNow attaches the fragment synchronously, so its views can be found right after the
        // call.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, adapter.getItem(position)).commitNow()
        return activity.findViewById<TextView>(R.id.dfu_title).text to
            activity.findViewById<TextView>(R.id.dfu_desc).text
    }

    @Test
    fun pagesShowTheirStepInOrderAndMirroredForRtl() {
        assertEquals(3, DfuPagerAdapter(
            Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager,
            titles, descriptions, images, false, false
        ).count)
        assertEquals("Step 1" to "Desc 1", shownPage(rtl = false, position = 0))
        // Right-to-left reading shows the last step first.
        assertEquals("Step 3" to "Desc 3", shownPage(rtl = true, position = 0))
        // With rtl, position p of three pages shows step 3 - p: position 0 gives step 3, and
        // position 2 gives step 1.
        assertEquals("Step 1" to "Desc 1", shownPage(rtl = true, position = 2))
    }
}

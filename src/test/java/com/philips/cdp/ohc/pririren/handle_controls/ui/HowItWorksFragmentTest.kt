/*
 * Opens HowItWorksFragment from newInstance with the scrubbing feedback title, explanation and
 * animation resources. It then checks that the title and desc views show those strings and what
 * page name the fragment reports.
 */
package com.philips.cdp.ohc.pririren.handle_controls.ui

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
class HowItWorksFragmentTest {

    /** App controls' "how it works" for scrubbing feedback, opened as the settings view opens it. */
    @Test
    fun showsTheExplanationItWasOpenedFor() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The arguments are a title string id, a description string id and a raw resource id, in
        // that order.
        val fragment = HowItWorksFragment.newInstance(
            R.string.APP_CONTROL_SCRUBBING_FEEDBACK, R.string.HC_SCRUBBING_FEEDBACK_HOW_IT_WORKS, R.raw.scrubbing
        )

        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals(activity.getString(R.string.APP_CONTROL_SCRUBBING_FEEDBACK), view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.HC_SCRUBBING_FEEDBACK_HOW_IT_WORKS), view.findViewById<TextView>(R.id.desc).text.toString())
        // For this title, the page name is the fixed text "Scrubbing Feedback".
        assertEquals("Scrubbing Feedback", fragment.getPageName())
    }
}

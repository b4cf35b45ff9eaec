/*
 * Puts ConsentPermissionFragment in a bare activity with a list of ConsentDefinition2 rows, then
 * lays out its RecyclerView so the rows exist. A tap on a row's third child passes that row's
 * types to the callback held in ConsentTypesCallbackHolder. A DescriptionView2 showing the row's
 * description opens only for rows that allow it.
 */
package com.philips.cdp.ohc.pririren.gdpr.csw2

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.platform.pif.chi.datamodel.ConsentDefinition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The privacy settings list as GdprFragment's PermissionLoadFragment opens it: the app's own
 * consent rows show their texts, and their help link reports the row's types and, when the row
 * allows it, opens the help description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class ConsentPermissionFragmentTest {
    /**
     * Each call of the held callback appends its types here, so the assertions see both how many
     * calls came and what each carried.
     */
    private val selected = mutableListOf<List<String?>?>()

    @After
    fun tearDown() {
        // The holder's callback is static state; clearing it keeps later tests from adding to this
        // test's list.
        ConsentTypesCallbackHolder.consentTypesCallback = null
    }

    private fun open(vararg definitions: ConsentDefinition): Pair<FragmentActivity, RecyclerView> {
        // Set before the fragment is created, so the callback is in place when a row is tapped.
        ConsentTypesCallbackHolder.consentTypesCallback = ConsentTypesCallback { selected.add(it) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ConsentPermissionFragment().apply {
            // The definitions go in as an ArrayList under "consentDefinitions", the argument the
            // fragment takes its rows from.
            arguments = Bundle().apply { putSerializable("consentDefinitions", arrayListOf(*definitions)) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = (fragment.requireView() as ViewGroup).getChildAt(0) as RecyclerView
        // Without an exact measure and layout, the RecyclerView binds no rows here, and childCount
        // would stay 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return activity to list
    }

    /**
     * Only direct TextView children count; nested views and null texts are skipped.
     */
    private fun ViewGroup.texts() = (0 until childCount).mapNotNull { (getChildAt(it) as? TextView)?.text?.toString() }

    @Test
    fun rowsShowTheirConsentTextAndHelpOpensTheDescription() {
        val (activity, list) = open(
            ConsentDefinition2("Share my brushing data", "Your sessions help us improve.", listOf("analytics"), 1),
            ConsentDefinition2("Send me offers", "Offers by e-mail.", listOf("marketing"), 2),
        )
        assertEquals(2, list.childCount)
        val row = list.getChildAt(1) as ViewGroup
        assertEquals("Send me offers", row.texts().first())

        row.getChildAt(2).performClick()
        // Runs what the click posted to the main looper, such as the fragment transaction that
        // adds the description.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf("marketing")), selected)
        val help = activity.supportFragmentManager.fragments.filterIsInstance<DescriptionView2>().single()
        assertEquals("Offers by e-mail.", (help.requireView() as TextView).text.toString())
    }

    @Test
    fun aRowWithoutDescriptionOnlyReportsItsTypes() {
        // The fifth argument false marks the row as having no description to open, but its types
        // are still reported.
        val (activity, list) = open(
            ConsentDefinition2("Use my location", "Where you brush.", listOf("location"), 1, false),
        )
        (list.getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf("location")), selected)
        assertNull(activity.supportFragmentManager.fragments.filterIsInstance<DescriptionView2>().firstOrNull())
    }
}

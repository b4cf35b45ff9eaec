/*
 * Checks the guided CLEAN-mode brushing order against the start molar stored in the brushing
 * preferences. Each test writes that molar first through startAtMolar, because the helpers read it
 * from the preferences singleton. getStartSegment and getBrushingSegments give the order,
 * findSegment maps a session step to a segment for a 120-second target, and offsetSegment and
 * getSegmentIndex convert between a reported segment and its step.
 */
package com.philips.cdp.ohc.pririren.utils

import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.views.pelverix.BrushMode
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The brushing order a live session guides the user through, from the start molar chosen in the
 * molar location setting (stored as molar index 0..3).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UtilityAppContext::class)
class BrushSegmentUtilsTest {

    private val context = ApplicationProvider.getApplicationContext<UtilityAppContext>()

    private fun startAtMolar(molarIndex: Int) {
        SharedPreferencesHelper.getInstance(context).brushingPreference.startSegment = molarIndex
    }

    @Test
    fun eachStartMolarBrushesItsJawAcrossThenTheOtherJawBack() {
        val orders = (0..3).map { molar ->
            startAtMolar(molar)
            BrushSegmentUtils.getBrushingSegments(BrushMode.Mode.CLEAN, BrushSegmentUtils.getStartSegment(context, BrushMode.Mode.CLEAN)).toList()
        }
        // Segments 1..3 and 4..6 are the two jaws: molar 0 gives 1,2,3 then 4,5,6, molar 1 gives
        // 3,2,1 then 6,5,4, and molar 3 runs the full reverse 6 down to 1.
        assertEquals(
            listOf(listOf(1, 2, 3, 4, 5, 6), listOf(3, 2, 1, 6, 5, 4), listOf(4, 5, 6, 1, 2, 3), listOf(6, 5, 4, 3, 2, 1)),
            orders
        )
    }

    @Test
    fun watsonIsGuidedAlongTheOrderAndNotPastTheLastStep() {
        startAtMolar(1) // upper left
        val target = BrushingDurationHelper.getBrushingDuration(context, BrushMode.Mode.CLEAN)
        assertEquals(120, target)
        // Steps 0..5 give the molar-1 order 3,2,1,6,5,4 minus one (zero-based), and step 6, one
        // past the last, gives -1.
        assertArrayEquals(intArrayOf(2, 1, 0, 5, 4, 3, -1), (0..6).map { SegmentUtils.findSegment(BrushMode.Mode.CLEAN, target, it) }.toIntArray())
        // A mode other than CLEAN, or a target of zero, finds no segment.
        assertEquals(-1, SegmentUtils.findSegment(BrushMode.Mode.TONGUE_CLEAN, target, 0))
        assertEquals(-1, SegmentUtils.findSegment(BrushMode.Mode.CLEAN, 0, 0))
    }

    @Test
    fun aReportedSegmentBecomesItsStepAndTheStepLeadsBackToIt() {
        startAtMolar(3) // lower right
        // With molar 3 the order is 6,5,4,3,2,1, so reported segment 2 sits at step 4;
        // getSegmentIndex with 6 segments turns step 4 back into zero-based 1, which is segment 2
        // again.
        val step = SegmentIndexHelper.offsetSegment(120, 2)
        assertEquals(4, step)
        assertEquals(1, BrushSegmentUtils.getSegmentIndex(BrushMode.Mode.CLEAN, 6, step))
        // Step -1 maps to -1, and segment 0, which is in no order, gives step -1.
        assertEquals(-1, BrushSegmentUtils.getSegmentIndex(BrushMode.Mode.CLEAN, 6, -1))
        assertEquals(-1, SegmentIndexHelper.offsetSegment(120, 0))
    }
}

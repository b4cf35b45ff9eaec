package com.philips.cdp.ohc.pririren

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.philips.cdp.ohc.pririren.onboarding.ripple_animation.RippleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The custom views read their attributes by position in the StyleableAttrs sets: a value given
 * under an attribute's name must reach the view at the index the view reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StyleableAttrsTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_DLS)

    @Test
    fun rippleViewSizesItsRipplesFromTheRadiusAttribute() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.rippleRadius, "50px")
            .addAttribute(R.attr.rippleDuration, "400")
            .build()

        val view = RippleView(context, attrs)

        // index 3 is the radius: each ripple is a square of twice the radius
        assertEquals(100, view.getChildAt(0).layoutParams.width)
        assertEquals(100, view.getChildAt(0).layoutParams.height)
    }

    @Test
    fun theSetsListTheAttributesInTheOrderTheViewsRead() {
        assertEquals(R.attr.rippleRadius, StyleableAttrs.RippleView[3])
        assertEquals(R.attr.pelverixTopOffset, StyleableAttrs.BasePelveRixView[20])
        assertEquals(R.attr.donutTargetStrokeWidth, StyleableAttrs.DonutProgressView[19])
        assertEquals(R.attr.consistencyTitle, StyleableAttrs.ConsistencyPanel[3])
    }
}

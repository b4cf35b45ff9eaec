/*
 * Builds an XDotNavigationIndicator on a three-page ViewPager and drives it only through its next
 * and previous arrow views. After each burst of clicks it reads the pager's current item and the
 * arrows' alpha. The extra clicks at each end show that an arrow with no page left does not move
 * the pager. Alpha 0.5 marks the dimmed arrow and 1 an active one.
 */
package com.philips.cdp.ohc.pririren.views

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.philips.cdp.ohc.pririren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dot navigator under the brush head pages: its arrows page the pager, stop at both ends and
 * dim the arrow that has no page left to go to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XDotNavigationIndicatorTest {

    /**
     * The navigator's views are inflated from this context, so it carries an AppCompat theme set
     * before any navigator is built.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>().apply {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }

    private fun pager(pages: Int) = ViewPager(context).apply {
        // Empty views are enough for the pager to know its page count; isViewFromObject compares
        // by identity because instantiateItem returns the added view itself as the page key.
        adapter = object : PagerAdapter() {
            override fun getCount() = pages
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
    }

    @Test
    fun arrowsPageThroughAndDimAtTheEnds() {
        val navigator = XDotNavigationIndicator(context)
        val pager = pager(3)
        navigator.setViewPager(pager)
        val next = navigator.findViewById<View>(R.id.nav_btn_next)
        val previous = navigator.findViewById<View>(R.id.nav_btn_prev)
        val dots = navigator.findViewById<CustomDotNavigationIndicator>(R.id.view_dot_navigator)
        // One dot is drawn per page.
        assertEquals(3, dots.childCount)

        next.performClick()
        assertEquals(1, pager.currentItem)
        // On the middle page both arrows stay fully opaque.
        assertEquals(listOf(1f, 1f), listOf(next.alpha, previous.alpha))

        next.performClick()
        next.performClick()
        assertEquals(2, pager.currentItem)
        // Three clicks from page 0 stop on the last page, 2; next is dimmed and previous is
        // active.
        assertEquals(listOf(0.5f, 1f), listOf(next.alpha, previous.alpha))

        previous.performClick()
        previous.performClick()
        previous.performClick()
        assertEquals(0, pager.currentItem)
        // Three back clicks from page 2 stop at 0, and now previous is the dimmed arrow.
        assertEquals(listOf(1f, 0.5f), listOf(next.alpha, previous.alpha))
    }
}

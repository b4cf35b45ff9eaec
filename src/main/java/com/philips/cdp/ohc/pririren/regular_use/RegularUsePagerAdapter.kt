/*
 * Gives a ViewPager2 one page per entry of items, building each page's fragment by reflection from
 * its stored class.
 */
package com.philips.cdp.ohc.pririren.regular_use

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class RegularUsePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val items: ArrayList<Pair<Int, Class<*>>>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = items.size

    /**
     * The class needs a no-argument constructor and must extend Fragment, or this call or the cast
     * throws.
     */
    override fun createFragment(position: Int) =
            items[position].second.getDeclaredConstructor().newInstance() as Fragment
}

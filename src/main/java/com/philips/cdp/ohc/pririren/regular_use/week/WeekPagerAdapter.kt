/*
 * Supplies ViewPager2 pages by reflection: each position instantiates its class through its
 * no-argument constructor and casts it to Fragment, so every listed class must have one.
 */
package com.philips.cdp.ohc.pririren.regular_use.week

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class WeekPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val items: ArrayList<Class<*>>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return items[position].getDeclaredConstructor().newInstance() as Fragment
    }

    override fun getItemCount(): Int = items.size
}

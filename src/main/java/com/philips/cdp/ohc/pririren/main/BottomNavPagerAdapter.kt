package com.philips.cdp.ohc.pririren.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 * Pages are built from the items list; the page count always equals items.size.
 */
class BottomNavPagerAdapter(
    fragmentManager: FragmentManager, private var items: ArrayList<BottomNavItems>,
    lifecycle: Lifecycle,
) :
    androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = items.size

    // Creates the page fragment for the given position; fullscreen items get an empty placeholder
    override fun createFragment(position: Int): Fragment {
        if (items[position].isFullscreen) return Fragment()
        // Needs a no-argument constructor on classname; a class that isn't a Fragment fails the
        // cast at runtime.
        return items[position].classname.getDeclaredConstructor().newInstance() as Fragment
    }
}

package com.philips.cdp.ohc.pririren.onboarding.extendedprivacy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ExtendedPolicyViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var items: ArrayList<BrowserModel>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = ArrayList<ExtendedPrivacyWebFragment>(items.size)

    override fun getItemCount() = items.size

    override fun createFragment(position: Int): Fragment {
        // Keeps each created page so that getFragment can reach it; the index stays aligned with
        // position when pages are created in order 0, 1.
        fragments.add(
            position,
            ExtendedPrivacyWebFragment.newInstance(serviceID = items[position].serviceID)
        )
        return fragments[position]
    }

    /**
     * Only valid for a position that createFragment has already built.
     */
    fun getFragment(position: Int) = fragments[position]
}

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

    private val pagesByPosition = HashMap<Int, ExtendedPrivacyWebFragment>()

    override fun getItemCount() = items.size

    override fun createFragment(position: Int): Fragment {
        // Keeps each created page so that getFragment can reach it; pages are looked up by
        // position, so any creation order works.
        val fragment = ExtendedPrivacyWebFragment.newInstance(serviceID = items[position].serviceID)
        pagesByPosition.put(position, fragment)?.let { fragments.remove(it) }
        fragments.add(fragment)
        return fragment
    }

    /**
     * Only valid for a position that createFragment has already built.
     */
    fun getFragment(position: Int) = pagesByPosition.getValue(position)
}

/*
 * Feeds the welcome pager: each position in items becomes a FullPageImageFragment built by
 * newInstance, which stores that page in the fragment's arguments.
 */
package com.philips.cdp.ohc.pririren.onboarding.getStarted

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import model.HowItWorksPage

class WelcomePagerAdapter(
    fragmentManager: FragmentManager, private var items: ArrayList<HowItWorksPage>, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = items.size

    override fun createFragment(position: Int): FullPageImageFragment =
        FullPageImageFragment.newInstance(items[position])

}

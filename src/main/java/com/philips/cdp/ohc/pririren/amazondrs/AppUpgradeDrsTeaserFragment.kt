/*
 * Overrides the teaser's back action to log a skip and return the activity-scoped bottom
 * navigation to its first item.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.main.BottomNavViewModel
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker

class AppUpgradeDrsTeaserFragment : DrsTeaserFragment() {
    override fun goBack() {
        AnalyticsTracker.trackAction("skipAutoElviVikDelivery")

        // Switches the bottom navigation back to its first item
        val mainViewModel by activityViewModels<BottomNavViewModel>()
        // A null item list selects null, and an empty list makes first() throw.
        mainViewModel.selectedItemLiveData.value = mainViewModel.navItemsLiveData.value?.first()
    }
}

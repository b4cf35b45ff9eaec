/*
 * A teaser variant for the blocking-task flow; back presses are reported to the activity-scoped
 * view model, and this method then returns false.
 */
package com.philips.cdp.ohc.pririren.amazondrs

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.main.HomeBlockingTaskActivityViewModel

open class DrsTeaserBlockingTaskFragment : DrsTeaserFragment() {

    private val blockingViewModel: HomeBlockingTaskActivityViewModel by activityViewModels()

    override fun onBackPressed(): Boolean {
        blockingViewModel.onTeaserBackPressed()
        return false
    }
}

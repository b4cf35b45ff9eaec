/*
 * Gives BHM fragments one way to pick a brush head: selectElviVik writes it into the
 * activity-scoped BhmViewModel, so every fragment of the same activity shares that value.
 */
package com.philips.cdp.ohc.pririren.bhm.dashboard

import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.bhm.BhmViewModel
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Base fragment for BHM screens sharing the activity-scoped [BhmViewModel].
 */
abstract class BhmBaseFragment : OpenUrlBaseFragment() {
    private val bhmViewModel: BhmViewModel by activityViewModel()

    fun selectElviVik(elviVik: ElviVik) {
        bhmViewModel.elviVik.value = elviVik
    }
}

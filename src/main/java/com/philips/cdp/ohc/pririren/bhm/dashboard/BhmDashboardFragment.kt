/*
 * Gives dashboard subclasses one setter that stores a chosen ElviVik in the activity-shared
 * BhmViewModel.
 */
package com.philips.cdp.ohc.pririren.bhm.dashboard

import com.philips.cdp.ohc.pririren.OpenUrlBaseFragment
import com.philips.cdp.ohc.pririren.bhm.BhmViewModel
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BhmDashboardFragment : OpenUrlBaseFragment() {

    /**
     * Koin sharedViewModel scopes this to the host activity, not to the fragment.
     */
    private val viewModel: BhmViewModel by sharedViewModel()

    fun selectElviVik(elviVik: ElviVik) {
        viewModel.elviVik.value = elviVik
    }
}

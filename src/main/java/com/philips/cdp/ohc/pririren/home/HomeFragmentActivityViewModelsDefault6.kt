/*
 * Supplies the host activity's default ViewModelProvider.Factory on demand, read from the activity
 * at each call.
 */
package com.philips.cdp.ohc.pririren.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class HomeFragmentActivityViewModelsDefault6(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws while the fragment is detached from its activity.
     */
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}

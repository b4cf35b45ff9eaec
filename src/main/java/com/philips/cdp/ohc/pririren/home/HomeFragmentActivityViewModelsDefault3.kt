/*
 * Hands the host activity's default ViewModelProvider.Factory to whoever invokes this function
 * object.
 */
package com.philips.cdp.ohc.pririren.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class HomeFragmentActivityViewModelsDefault3(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * The activity is looked up at call time, and requireActivity throws while the fragment is
     * detached.
     */
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}

/*
 * Gives the host activity's default ViewModelProvider.Factory at call time, not at construction.
 */
package com.philips.cdp.ohc.pririren.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class HomeFragmentActivityViewModelsDefault9(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException while the fragment is detached.
     */
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}

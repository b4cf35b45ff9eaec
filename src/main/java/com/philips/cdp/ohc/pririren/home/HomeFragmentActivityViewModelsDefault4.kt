/*
 * Yields the host activity's ViewModelStore on each call, so ViewModels kept there outlive this
 * fragment.
 */
package com.philips.cdp.ohc.pririren.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class HomeFragmentActivityViewModelsDefault4(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelStore {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached yet.
     */
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}

/*
 * Returns the host activity's ViewModelStore whenever it is invoked, tying ViewModels to the
 * activity.
 */
package com.philips.cdp.ohc.pririren.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class HomeFragmentActivityViewModelsDefault7(
    private val thisActivityViewModels: Fragment,
) : () -> ViewModelStore {
    /**
     * requireActivity throws if no activity is attached.
     */
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}

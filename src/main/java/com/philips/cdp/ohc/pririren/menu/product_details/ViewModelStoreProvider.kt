/*
 * Returns the host activity's ViewModelStore, so ViewModels stored there are shared with the
 * activity.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    /**
     * Throws IllegalStateException before the fragment is attached.
     */
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}

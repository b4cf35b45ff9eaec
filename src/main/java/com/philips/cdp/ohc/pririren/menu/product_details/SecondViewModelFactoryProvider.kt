/*
 * Supplies the host activity's default ViewModel factory instead of one belonging to the fragment.
 */
package com.philips.cdp.ohc.pririren.menu.product_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SecondViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory  =
        fragment.requireActivity().defaultViewModelProviderFactory
}

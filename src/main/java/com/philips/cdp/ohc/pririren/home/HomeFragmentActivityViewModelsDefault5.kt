/*
 * Yields CreationExtras for a ViewModel request, preferring the supplied producer over the host
 * activity's defaults.
 */
package com.philips.cdp.ohc.pririren.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class HomeFragmentActivityViewModelsDefault5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment,
) : () -> CreationExtras {
    /**
     * Falls back to the activity only when the producer is null, since the producer's result is
     * non-null.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}

/*
 * Menu screen that hands the base MenuFragment a PayersMenuViewModel, obtained lazily through
 * Koin's viewModel delegate.
 */
package com.philips.cdp.ohc.pririren.payers.home

import com.philips.cdp.ohc.pririren.menu.MenuFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayersMenuFragment : MenuFragment() {
	private val menuViewModel by viewModel<PayersMenuViewModel>()

	override fun getViewModel(): PayersMenuViewModel = menuViewModel

	companion object
}

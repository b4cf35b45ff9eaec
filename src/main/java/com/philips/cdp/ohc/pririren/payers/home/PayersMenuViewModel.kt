/*
 * Trims the default menu for the payers app and redirects its guided brushing entry.
 * buildMenuItems takes the list from DefaultMenuFragmentViewModel, drops entries by icon resource,
 * then looks up the guided brushing entry by equality and replaces it in place with one that opens
 * BrushingSettingsScreen, so the entry keeps its position.
 */
package com.philips.cdp.ohc.pririren.payers.home

import app.brushing.settings.BrushingSettingsScreen
import com.philips.cdp.ohc.handlefeature.FeatureProvider
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.menu.DefaultMenuFragmentViewModel
import com.philips.cdp.ohc.pririren.menu.MenuItems
import com.philips.cdp.ohc.pririren.menu.guided_brushing_settings.GuidedSettingsFragment
import com.philips.cdp.ohc.pririren.utils.CountryChecker
import com.philips.cdp.ohc.utility.datamodel.model.ApplicationCache
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

import java.util.ArrayList

class PayersMenuViewModel(sharedPreferencesHelper: SharedPreferencesHelper,
	featureProvider: FeatureProvider,
	productConfig: CategoryProductInfo,
	applicationCache: ApplicationCache,
	countryHelper: CountryChecker,) : DefaultMenuFragmentViewModel(sharedPreferencesHelper,
	featureProvider,
	productConfig,
	applicationCache,
	countryHelper) {

	override fun buildMenuItems(): ArrayList<MenuItems> {

		val defaulttMenuItems: ArrayList<MenuItems> = super.buildMenuItems()
		// Entries are matched only by icon, so any item sharing one of these three icons is
		// removed, whatever its title or target.
		defaulttMenuItems.removeIf { menuItem: MenuItems -> menuItem.imageRes == R.drawable.dental_professional_icon }
		defaulttMenuItems.removeIf { menuItem: MenuItems -> menuItem.imageRes == R.drawable.tips_and_tricks_icon }
		defaulttMenuItems.removeIf { menuItem: MenuItems -> menuItem.imageRes == R.drawable.device_info }

		val menuItemGuideSettings = MenuItems(
			R.drawable.guided_brushing_settings_icon,
			R.string.GUIDED_BRUSHING,
			GuidedSettingsFragment::class.java.name)
		val menuItemKoinBrushGuides = MenuItems(
			R.drawable.guided_brushing_settings_icon,
			R.string.GUIDED_BRUSHING,
			BrushingSettingsScreen::class.java.getName())

		// Swap the guided brushing entry for the brushing settings screen
		if (containsMenuItem(defaulttMenuItems,menuItemGuideSettings)){
			// The lookup relies on MenuItems equality, and set keeps the new entry in the same
			// slot; if nothing matches, the list comes back without the swap.
			defaulttMenuItems.set(defaulttMenuItems.indexOf(menuItemGuideSettings),menuItemKoinBrushGuides)
		}

		return defaulttMenuItems
	}

	/**
	 * Uses the same indexOf lookup as the swap, so the replacement runs only when that lookup will
	 * find a match.
	 */
	private fun containsMenuItem(menu: ArrayList<MenuItems>, menuItem: MenuItems): Boolean {
		return (menu.indexOf(menuItem) != -1)
	}
}

package com.philips.cdp.ohc.pririren.main

import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.main.BottomNavItems.HOME
import com.philips.cdp.ohc.pririren.payers.PayersConfig

/**
 * Holds the bottom navigation items and the currently selected item.
 */
class BottomNavViewModel() : BaseViewModel() {
    /**
     * Represents a set of items that are visible at the bottom of the app.
     */
    val navItemsLiveData = MutableLiveData<ArrayList<BottomNavItems>>()

    /**
     * The item that is currently selected.
     */
    val selectedItemLiveData = MutableLiveData<BottomNavItems>()

    /**
     * Defines whether the bottom navigation is visible or not.
     */
    val visibleLiveData = MutableLiveData<Boolean>()
    private var selectedItem: BottomNavItems = HOME


    init {
        // Resolved once at construction, so later PayersConfig changes do not reach this instance.
        navItemsLiveData.value = resolveNavItems()
    }

    private fun resolveNavItems(): ArrayList<BottomNavItems> {
        // A payer configuration takes precedence over the default list. Within it, fast consent
        // selects the set with PAYER_MENU, otherwise the non-behaviour home is used.
        return if (PayersConfig.hasEnabledConfiguration()) resolvePayersNavItems() else getDefaultNavItems()
    }


    private fun resolvePayersNavItems(): ArrayList<BottomNavItems> {
        return if (PayersConfig.isFastConsent) getPayersNavItems() else getPayersNonBehaviourNavItems()
    }

    /**
     * Returns the current ordinal of the tab.
     *
     * @param items the enum representation of the tab item
     * @return the ordinal index of the tab or -1 in case the tab is not present in the current items
     */
    fun indexOfItem(items: BottomNavItems): Int = navItemsLiveData.value!!.indexOf(items)

    fun setSelectedItem(selectedItem: BottomNavItems) {
        this.selectedItem = selectedItem
    }
}

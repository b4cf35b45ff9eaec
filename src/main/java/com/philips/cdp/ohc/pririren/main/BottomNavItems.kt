/*
 * Defines the bottom navigation tabs, each pairing an icon and a title string resource with the
 * class of the screen it stands for. Three entries share the home icon and title and two share the
 * menu icon and title, differing only in screen class, so the tabs are told apart by constant or
 * classname, never by how they look.
 */
package com.philips.cdp.ohc.pririren.main

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.home.HomeFragment
import com.philips.cdp.ohc.pririren.menu.MenuFragment
import com.philips.cdp.ohc.pririren.payers.home.PayersFastHomeSetupFragment
import com.philips.cdp.ohc.pririren.payers.home.PayersMenuFragment
import com.philips.cdp.ohc.pririren.payers.home.retailerFlow.PayersRetailerHomeFragment
import com.philips.cdp.ohc.pririren.regular_use.RegularUseFragment

/**
 * Holds the icon resource, the tab's word and the screen class. isFullscreen defaults to false
 * and only BRUSH sets it.
 */
enum class BottomNavItems(
    val drawable: Int,
    val title: Int,
    val classname: Class<*>,
    val isFullscreen: Boolean = false,
) {
    HOME(
        drawable = R.drawable.ic_home,
        title = R.string.TAB_HOME,
        classname = HomeFragment::class.java,
    ),
    /**
     * Same icon and title as HOME; only the screen class differs.
     */
    PAYERS_HOME(
        drawable = R.drawable.ic_home,
        title = R.string.TAB_HOME,
        classname = PayersFastHomeSetupFragment::class.java
    ),
    PAYERS_HOME_NON_BEHAVIOUR(
        drawable = R.drawable.ic_home,
        title = R.string.TAB_HOME,
        classname = PayersRetailerHomeFragment::class.java
    ),
    REGULAR_USE(
        drawable = R.drawable.ic_regular_use,
        title = R.string.BRUS_PROGRESS,
        classname = RegularUseFragment::class.java
    ),
    /**
     * The one entry whose classname is Any::class.java instead of a screen class.
     */
    BRUSH(
        drawable = R.drawable.ic_brush,
        title = R.string.BRUS_BRUSH,
        classname = Any::class.java,
        isFullscreen = true
    ),
    MENU(
        drawable = R.drawable.ic_more,
        title = R.string.TAB_MENU,
        classname = MenuFragment::class.java
    ),
    /**
     * Mirrors MENU's icon and title with a different screen class.
     */
    PAYER_MENU(
        drawable = R.drawable.ic_more,
        title = R.string.TAB_MENU,
        classname = PayersMenuFragment::class.java
    ),

}

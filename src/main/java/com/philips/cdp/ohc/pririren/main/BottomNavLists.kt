/*
 * Holds the three fixed bottom-navigation tab orders and hands them out by name. All three keep
 * REGULAR_USE and BRUSH in the second and third slots and differ only in the first and last items.
 * Each getter returns the same list object on every call.
 */
package com.philips.cdp.ohc.pririren.main

import com.philips.cdp.ohc.pririren.main.BottomNavItems.BRUSH
import com.philips.cdp.ohc.pririren.main.BottomNavItems.HOME
import com.philips.cdp.ohc.pririren.main.BottomNavItems.MENU
import com.philips.cdp.ohc.pririren.main.BottomNavItems.PAYERS_HOME
import com.philips.cdp.ohc.pririren.main.BottomNavItems.PAYERS_HOME_NON_BEHAVIOUR
import com.philips.cdp.ohc.pririren.main.BottomNavItems.PAYER_MENU
import com.philips.cdp.ohc.pririren.main.BottomNavItems.REGULAR_USE

private val defaultNavItems =
    arrayListOf(HOME, REGULAR_USE, BRUSH, MENU)
private val payersNonBehaviourNavItems =
        arrayListOf(PAYERS_HOME_NON_BEHAVIOUR, REGULAR_USE, BRUSH, MENU)
private val payersNavItems =
    arrayListOf(PAYERS_HOME, REGULAR_USE, BRUSH, PAYER_MENU)

/**
 * Returns the shared list itself, not a copy, so anything a caller adds or removes is seen by
 * every later caller.
 */
fun getDefaultNavItems(): ArrayList<BottomNavItems> {
    return defaultNavItems
}
fun getPayersNonBehaviourNavItems(): ArrayList<BottomNavItems> {
    return payersNonBehaviourNavItems
}
fun getPayersNavItems(): ArrayList<BottomNavItems> {
    return payersNavItems
}

/*
 * Describes one menu entry as an icon, a title, a target screen and display flags.
 */
package com.philips.cdp.ohc.pririren.menu

data class MenuItems(
    val imageRes: Int,
    val title: Int,
    val classname: String? = null,
    val isFullScreen: Boolean = false,
    val canShowMenuItemIndicator: Boolean = false
)

/*
 * Holds colour resource ids and light-appearance flags for the status bar and for the navigation
 * bar in button and in gesture navigation; only the status bar values have no defaults.
 */
package app.systembar

import androidx.annotation.ColorRes
import com.philips.cdp.ohc.pririren.R

data class SystemBarStyle(
        @ColorRes val statusBarColor: Int,
        val isStatusBarColorLight: Boolean,
        @ColorRes val navigationBarColor: Int = R.color.navigation_bar_color,
        val isNavigationBarColorLight: Boolean = false,
        @ColorRes val gestureNavigationColor: Int = com.philips.cdp.digitalcare.R.color.white,
        val isGestureNavigationColorLight: Boolean = true,
)

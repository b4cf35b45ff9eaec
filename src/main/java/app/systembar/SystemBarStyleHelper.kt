/*
 * Reads, hides and styles a window's status and navigation bars. applySystemBarStyle first asks a
 * platform config resource whether gesture navigation is on, then picks the gesture or the button
 * navigation colour from SystemBarStyle. It resolves the colour resources and hands them to
 * applySystemBarColors, which sets the window colours first and the light-appearance flags second
 * through the insets controller. getBarColors and getBarAppearance return the current values, so a
 * caller can keep them and pass them back later.
 */
package app.systembar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.philips.cdp.ohc.utility.log.PririrenLog

class SystemBarStyleHelper {

    fun getBarColors(window: Window): Pair<Int, Int> =
        Pair(window.statusBarColor, window.navigationBarColor)

    /**
     * Each flag is true only when its bit is set in the appearance mask; a window without an
     * insets controller reports both as false.
     */
    fun getBarAppearance(window: Window): Pair<Boolean, Boolean> =
        window.insetsController?.systemBarsAppearance?.run {

            val isStatusBarLight = (this and WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) ==
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS

            val isNavigationBarLight = (this and WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS) ==
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS

            Pair(isStatusBarLight, isNavigationBarLight)

        } ?: Pair(false, false)

    fun hideSystemBars(window: Window) {
        window.insetsController?.run {
            hide(WindowInsets.Type.systemBars())
            // Hidden bars reappear briefly on a swipe from the screen edge and then hide again.
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    @SuppressLint("DiscouragedApi")
    fun isGestureNavigationEnabled(context: Context): Boolean {
        val resources = context.resources
        // The resource is resolved by name at run time, and 0 means it does not exist. In that
        // case, or when reading it throws, settingVal stays at -1.
        val resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")

        var settingVal = -1
        if (resourceId > 0) {
            try {
                settingVal = resources.getInteger(resourceId)
            } catch (exception: Resources.NotFoundException) {
                logMessage("Navigation Gesture Mode detection failed due to settings read exception")
            }
        }

        logMessage("isGestureNavigationEnabled settingVal = $settingVal")

        // Only the value 2 counts as gesture mode; -1 and every other value return false.
        return settingVal == 2
    }

    /**
     * Both branches use the same status bar values and differ only in which navigation colour and
     * light flag they pass on.
     */
    fun applySystemBarStyle(context: Context, window: Window, systemBarStyle: SystemBarStyle) {
        if (isGestureNavigationEnabled(context)) {
            applySystemBarColors(
                window = window,
                statusBarColor = ContextCompat.getColor(context, systemBarStyle.statusBarColor),
                isStatusBarLight = systemBarStyle.isStatusBarColorLight,
                navigationBarColor = ContextCompat.getColor(context, systemBarStyle.gestureNavigationColor),
                isNavigationBarLight = systemBarStyle.isGestureNavigationColorLight,
                isGestureNavigationEnabled = true,
            )

        } else {
            applySystemBarColors(
                window = window,
                statusBarColor = ContextCompat.getColor(context, systemBarStyle.statusBarColor),
                isStatusBarLight = systemBarStyle.isStatusBarColorLight,
                navigationBarColor = ContextCompat.getColor(context, systemBarStyle.navigationBarColor),
                isNavigationBarLight = systemBarStyle.isNavigationBarColorLight,
                isGestureNavigationEnabled = false
            )
        }
    }

    fun applySystemBarColors(
        window: Window,
        @ColorInt statusBarColor: Int,
        isStatusBarLight: Boolean,
        @ColorInt navigationBarColor: Int,
        isNavigationBarLight: Boolean,
        isGestureNavigationEnabled: Boolean
    ) {
        // The colours are set even when the insets controller is null; in that case the
        // light-appearance flags are not touched at all.
        window.let {
            it.statusBarColor = statusBarColor
            it.navigationBarColor = navigationBarColor
            it.insetsController?.let { insetController ->
                insetController.applyAppearance(
                    isStatusBarLight,
                    isNavigationBarLight,
                    isGestureNavigationEnabled
                )
            }
        }
    }

    private fun WindowInsetsController.applyAppearance(
        isStatusBarLight: Boolean,
        isNavigationBarLight: Boolean,
        isGestureNavigationEnabled: Boolean
    ) {

        when (isStatusBarLight) {
            // setSystemBarsAppearance(value, mask) changes only the bits in the mask. Passing 0
            // with this mask therefore clears the light status bar flag while leaving the
            // navigation bar flag as it was.
            true -> setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )

            false -> setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }

        // In gesture mode the navigation bar's light flag keeps its previous state, so
        // isNavigationBarLight has no effect there.
        if (isGestureNavigationEnabled) {
            return
        }

        when (isNavigationBarLight) {
            true -> setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )

            false -> setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }
    }

    private fun logMessage(message: String) {
        PririrenLog.i(TAG, message)
    }

    companion object {
        private const val TAG = "SystemBarStyleHelper"
    }
}

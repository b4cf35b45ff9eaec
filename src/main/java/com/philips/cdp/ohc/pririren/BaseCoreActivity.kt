/*
 * Base activity for screens: it wraps the context for ViewPump inflation, fixes the theme and
 * night mode, inflates the subclass's view binding, styles the system bars and then hands control
 * to initUi. Subclasses supply the binding, the fragment container id and initUi, and openFragment
 * swaps fragments into that container. Between onResume and onPause the activity is registered
 * with ApptentiveHelper and AnalyticsTracker, and memory trims are passed on to Glide.
 */
package com.philips.cdp.ohc.pririren

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import apptentive.ApptentiveHelper
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import com.philips.platform.uid.thememanager.ThemeConfiguration
import com.bumptech.glide.Glide
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog
import com.philips.platform.uid.thememanager.AccentRange
import com.philips.platform.uid.thememanager.ColorRange
import com.philips.platform.uid.thememanager.ContentColor
import com.philips.platform.uid.thememanager.NavigationColor
import com.philips.platform.uid.thememanager.ThemeHelper
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseCoreActivity : AppCompatActivity(), ApptentiveHelper.ActivityInfoCallback {

    abstract fun getViewBinding(): ViewBinding

    abstract fun getContainerId(): Int

    abstract fun initUi(savedInstanceState: Bundle?)

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here, before any view is inflated, lets ViewPump intercept all inflation in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the inflated views pick it up; night mode
        // is forced off for the whole process, not just this activity.
        applyTheme()
        setContentView(getViewBinding().root)
        setupStatusBar()
        // initUi runs last, once content and bars are in place, and gets the saved state so a
        // subclass can tell a fresh start from a restore.
        initUi(savedInstanceState)
    }

    private fun enableDisplayCutout() {
        val lp = window.attributes
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Assigning the attributes back is what makes the window apply the changed cutout mode.
        window.attributes = lp
    }

    private fun setupStatusBar() {
        // Nothing is styled if the activity has no window.
        window?.let {
            SystemBarStyleHelper().applySystemBarStyle(
                context = it.context,
                window = it,
                systemBarStyle = getWindowConfig()
            )
        }
    }

    private fun applyTheme() {
        val config = ThemeConfiguration(
            this, ColorRange.GROUP_BLUE, NavigationColor.VERY_LIGHT, ContentColor.VERY_DARK, AccentRange.BLUE,
        )
        setTheme(R.style.Theme_DLS_Blue_UltraLight)
        ThemeHelper.initTheme(config)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * Subclasses override this to restyle the status bar; the default is white with the light flag
     * set.
     */
    protected open fun getWindowConfig() = SystemBarStyle(
        statusBarColor = R.color.white,
        isStatusBarColorLight = true
    )

    open fun openFragment(
        fragment: Fragment,
        addToBackStack: Boolean = false,
        containerId: Int = getContainerId()
    ) {
        // The fragment's class name is both its tag and its back-stack entry name, so it can be
        // found again by class; commit is scheduled rather than run at once.
        supportFragmentManager.beginTransaction().apply {
            replace(containerId, fragment, fragment::class.java.name)
            if (addToBackStack) {
                addToBackStack(fragment::class.java.name)
            }
            commit()
        }
    }

    fun logInfo(tag: String, message: String) {
        PririrenLog.i(tag, message)
    }

    fun getBackStackCount() = supportFragmentManager.backStackEntryCount

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Persistent instance state is deliberately not saved.
    }

    override fun onPause() {
        // onPause undoes onResume in reverse order: the callback is removed first and analytics
        // collection is stopped last.
        ApptentiveHelper.unregisterActivityCallback()
        super.onPause()
        AnalyticsTracker.stopCollectLifecycleData()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.startCollectLifecycleData(this)
        ApptentiveHelper.registerActivityCallback(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the level on so Glide can shrink its memory caches.
        Glide.get(this).trimMemory(level)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The cutout mode is set again each time the window regains focus.
            enableDisplayCutout()
        }
    }

    override fun getApptentiveActivityInfo(): Activity = this

    fun trackEvent(event: String) {
        ApptentiveHelper.engageEvent(event)
    }

    fun setAnalyticsAttribute(key: String, value: String) {
        ApptentiveHelper.addPersonData(key, value)
    }
}

/*
 * Drives the home screen on top of HomeBlockingTaskActivity by tying view-model LiveData and
 * lifecycle events to actions. initUi observes the two init-complete signals, which lead to
 * openPrivacyConsent and openProfileConsent, checks for a time zone change, routes the launch
 * intent through onNewIntent, watches network state for content refreshes, and records the
 * notification permission and current locale. A later configuration change compares locales and,
 * if the view model reports a change, relaunches from the splash screen. Pausing triggers a
 * data-core upload and resuming a profile upload.
 */
package com.philips.cdp.ohc.pririren.main

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.ConfigurationCompat
import com.philips.cdp.ohc.pririren.splash_screen.SplashScreenActivity
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : HomeBlockingTaskActivity() {
    private val viewModel: HomeActivityViewModel by viewModel()
    private lateinit var oldLocale: Locale
    private lateinit var oldTimeZone: String

    /**
     * Lazy, so applicationContext is read only on first use after the activity is attached; the
     * first call comes from initUi through onNewIntent.
     */
    private val intentHandler: HomeActivityIntentHandler by lazy {
        HomeActivityIntentHandler(
            this,
            fragmentStack,
            bleViewModel,
            SharedPreferencesHelper.getInstance(applicationContext)
        )
    }

    /**
     * CLEAR_TOP plus NEW_TASK launches the splash screen, clearing any activities above an
     * existing instance; the caller finishes this activity right after.
     */
    private fun restartApp() {
        val intent = Intent()
        intent.setClass(this, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun registerBackHandler() {
        viewModel.addLogoutListener {
            finish()
        }
    }

    private fun initOldLocale() {
        // Takes the first locale of the current configuration; the !! throws if that list is
        // empty.
        oldLocale = ConfigurationCompat.getLocales(resources.configuration).get(0)!!
    }

    private fun observeNetworkState() {
        viewModel.getEventSource().observe(this){
            logInfo("HOME..HomeBlockingTaskActivity"," networkStateMonitor ... $it")
            // Only a true value refreshes Contentful; false or null does nothing.
            if (it == true)
                viewModel.refreshContentful()
        }
    }

    private fun handleNetworkState(isAvailable: Boolean) {
        if (!isAvailable)
            return

        openProfileConsent()
    }

    private fun onLocaleChanged(newLocale: Locale) {
        // Only on a reported change is the locale stored, the splash screen started and this
        // activity finished, in that order.
        if (viewModel.isLocaleChanged(oldLocale, newLocale)) {
            logInfo("HOME..HomeBlockingTaskActivity"," onLocaleChanged ...")
            this.oldLocale = newLocale
            restartApp()
            finish()
        }
    }

    private fun checkTimeZoneChange() {
        // oldTimeZone is overwritten with the view model's value on every call; a change leads to
        // a locale upload, not a restart.
        oldTimeZone = viewModel.getTimeZone()
        val currentTimeZone = PririrenDateUtils.getTimeZoneId()
        if (viewModel.isTimezoneChanged(oldTimeZone,currentTimeZone)) {
            logInfo("HOME..HomeBlockingTaskActivity"," isTimeZoneChnaged ...")
            viewModel.triggerLocaleUpload()
        }
    }

    private fun handleDeviceState(isAvailable: Boolean) {
        if (!isAvailable)
            return

        openPrivacyConsent()
    }

    private fun initAppState() {
        val currentStatus = NotificationManagerCompat.from(this).areNotificationsEnabled()
        viewModel.updateNotificationPermission(currentStatus)
    }

    override fun initUi(savedInstanceState: Bundle?) {
        super.initUi(savedInstanceState)
        viewModel.getUserRegInitComplete().observe(this) {
            handleDeviceState(it)
        }

        viewModel.getCocoInitComplete().observe(this) {
            handleNetworkState(it)
        }

        checkTimeZoneChange()
        // Sends the launch intent through the same handler as later intents, so first launch and
        // re-delivery are handled alike.
        onNewIntent(intent)
        registerBackHandler()
        observeNetworkState()
        initAppState()
        // Runs last in initUi; onLocaleChanged reads oldLocale, and a lateinit read before this
        // line throws.
        initOldLocale()

        // Posted to the main looper so the check runs after initUi returns, and the screen is
        // shown only if bleViewModel reports a running handle then.
        Handler(Looper.getMainLooper()).post {
            if (bleViewModel.isHandleRunning)
                showDesiredScreen()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newLocale = ConfigurationCompat.getLocales(newConfig).get(0)
        // A configuration without any locale leaves the stored locale untouched.
        if (newLocale != null) {
            onLocaleChanged(newLocale)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentHandler.handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        viewModel.triggerDataCoreUpload()
    }

    override fun onResume() {
        super.onResume()
        viewModel.uploadProfileData()
    }
}

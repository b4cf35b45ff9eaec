/*
 * Hosts the profile flow for a short time. initUi checks connectivity and, while offline, shows a
 * dialog whose retry calls launchProfile again. Once online it posts launchLogin to the main
 * looper. The back button finishes the activity, and so does the first onResume after the activity
 * has been stopped.
 */
package com.philips.cdp.ohc.pririren.userregistration

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Wrapper activity for the launch of profile screen.
 */
class UserRegistrationProfileActivity : UserRegistrationActivity() {

    private val registrationHelper by viewModel<UserRegistrationViewModel>()

    private val userRegistrationDialogs by lazy {
        OnboardingDialogs(this, supportFragmentManager)
    }

    override fun initUi(savedInstanceState: Bundle?) {
        launchProfile()
    }

    /**
     * Posting defers launchLogin to a later main-thread message, so it runs after initUi has
     * returned.
     */
    private fun launchProfile() {
        if (!registrationHelper.isInternetAvailable) {
            userRegistrationDialogs.showOffline { launchProfile() }
        } else
            Handler(Looper.getMainLooper()).post { launchLogin() }
    }

    /**
     * The flag is set in onStop and never cleared, so every resume after the first stop finishes
     * the activity through the back callback.
     */
    private var wasStopped = false

    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@UserRegistrationProfileActivity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onResume() {
        super.onResume()

        if (wasStopped) {
            PririrenLog.i("UserRegistrationProfileActivity", "onResume ")
            backCallback.handleOnBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()

        wasStopped = true

    }
}

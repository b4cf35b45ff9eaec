/*
 * Decides what the launch screen shows and then routes to the next screen. Each onResume checks
 * the device. If isSupportedDevice() returns true, it shows the exit view, reports root status and
 * stops BLE background work. Otherwise it asks the view model for the privacy policy status, and
 * the observer set in initUi passes that status to handleTencentPolicyStatus. Accepting a policy
 * sets up analytics, consent sync and feedback registration, marks the policies read and asks
 * SplashNavigator to route. The navigator calls back through navigationHandler, which defers
 * navigate() to the main thread.
 */
package com.philips.cdp.ohc.pririren.splash_screen

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.binding.SplashLogoBottomBinding
import apptentive.ApptentiveHelper
import com.philips.cdp.ohc.pririren.BaseCoreActivity
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ZalvoriaApplication
import com.philips.cdp.ohc.pririren.ble.blesync.backgroundtask.workermanager.BleWorkManager
import com.philips.cdp.ohc.pririren.gdpr.DataSharingConsent
import com.philips.cdp.ohc.pririren.splash_screen.tencent_privacy_policy.TencentPrivacyPolicyDialog
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashScreenActivity : BaseCoreActivity() {
    private val viewModel: SplashScreenActivityViewModel by viewModel()
    /**
     * Assigned only in getViewBinding; setupLayout reads it, and a lateinit read before that
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SplashLogoBottomBinding

    override fun getContainerId(): Int = R.id.splash_layout

    /**
     * Built on first use, with navigationHandler as its callback. onDestroy calls release() on it,
     * so an unused presenter is created just to be released.
     */
    private val splashScreenPresenter: SplashNavigator by lazy {
        SplashNavigator(applicationContext, navigationHandler)
    }

    private val privacyPolicyDialog by lazy { TencentPrivacyPolicyDialog(this, supportFragmentManager) }

    /**
     * AndroidX requires registerForActivityResult before the activity reaches STARTED, so initUi
     * assigns this before any permission request.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun initUi(savedInstanceState: Bundle?) {
        // Only a granted result places the call; a denial ends the flow silently.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                callSupport()
            }
        }
        // Bound to this activity's lifecycle, so policy status updates are delivered only while it
        // is at least started.
        viewModel.getPolicyStatus().observe(this) { showPolicy -> handleTencentPolicyStatus(showPolicy) }
    }

    private fun callSupport() {
        // ACTION_CALL dials without a dialer confirmation step, which is why it needs the
        // CALL_PHONE runtime permission.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:5550100123")
        startActivity(intent)
    }

    private fun requestCallPermission() {
        // Without permission the call waits for the launcher callback set in initUi; with it, the
        // call is placed at once.
        if (!hasCallPermission()) {
            permissionLauncher.launch(android.Manifest.permission.CALL_PHONE)
        } else {
            callSupport()
        }
    }

    override fun getViewBinding(): SplashLogoBottomBinding {
        viewBinding = SplashLogoBottomBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun onDestroy() {
        super.onDestroy()
        splashScreenPresenter.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent() calls see the newest one, not the intent
        // that first started the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a dialog or the permission prompt repeats this
        // check and the policy fetch.
        if (viewModel.isSupportedDevice()) {
            initializeAppServices()
        } else {
            // The result arrives through the observer registered in initUi, not as a return value.
            viewModel.getIfTencentPolicySupported()
        }
    }

    override fun onStart() {
        super.onStart()
        logTestDeviceFlag()
    }

    /**
     * Shows the jailbroken-device view and reports the root status.
     */
    private fun initializeAppServices() {
        setupLayout()
        splashScreenPresenter.reportRootStatus(true)
        BleWorkManager.stopWorkManager(applicationContext)
    }

    private fun proceed() {
        checkAppState()
    }

    private fun checkAppState() {
        splashScreenPresenter.route(this)
    }

    private fun hasCallPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.CALL_PHONE

        ) == PackageManager.PERMISSION_GRANTED

    /** Logs test device configuration flag. */
    private fun logTestDeviceFlag() {
        logInfo("SplashScreenActivity", "IS_THIS_A_TEST_DEVICE value = false")
    }

    /** Shows the Tencent privacy policy dialog that fits the fetched policy status. */
    private fun handleTencentPolicyStatus(showPolicy: Boolean) {
        // No policy to show (outside the region, or accepted) plus upgrade needed shows the
        // upgraded-user dialog; otherwise it routes on with no dialog. When the policy must be
        // shown, new users get the new-user dialog, and everyone else the full policy. Declining
        // always closes the whole task.
        if (!showPolicy) {
            if (viewModel.needsTencentUpgradePolicy()) {
                privacyPolicyDialog.showChinaDialog(
                    R.string.TENCENT_PRIVACY_POLICY_CHINA_UPGRADED_USER,
                    ::tencentPListener,
                    ::finishAffinity,
                    { requestCallPermission() })
            } else {
                proceed()
            }
        } else if (!viewModel.isOnboardingDone()) {
            privacyPolicyDialog.showChinaDialog(
                R.string.TENCENT_PRIVACY_POLICY_CHINA_NEW_USER,
                ::tencentPListener,
                ::finishAffinity,
                { requestCallPermission() })
        } else {
            privacyPolicyDialog.showPrivacyPolicy(::tencentPListener, ::finishAffinity)
        }
    }

    /**
     * Declared after splashScreenPresenter, but that lazy only reads it on first use after
     * construction, when it is already set.
     */
    val navigationHandler: SplashScreenView = object : SplashScreenView {
        override fun startIntent(intent: Intent) {
            launchIntent(intent)
        }

        override fun navigateNext() {
            // Posting to the main Looper defers navigate() to a later message even when already on
            // the UI thread.
            runOnUiThread {
                Handler(Looper.getMainLooper()).post {
                    navigate()
                }
            }
        }

        override fun getInstance(): AppCompatActivity {
            return this@SplashScreenActivity
        }
    }

    private fun setupLayout() {
        val view = viewBinding.jailbrokenView.root
        ViewUtils.showView(view)
        // finishAffinity closes every activity in this task, not just the splash.
        viewBinding.jailbrokenView.exitButton.setOnClickListener { finishAffinity() }
    }

    private fun tencentPListener() {
        logInfo("SplashScreenActivity", "Tencent privacy policy consented by user")
        // Analytics, consent sync and feedback registration start only after consent. The policies
        // are marked read before routing, so the next resume need not show them again.
        AnalyticsTracker.initContext(application, PririrenLog.isLoggingEnabled())
        DataSharingConsent.syncPrivacyConsent()
        ApptentiveHelper.register(applicationContext as ZalvoriaApplication, ApptentiveHelper.getConfiguration())
        viewModel.markPoliciesRead()
        proceed()
    }

    fun launchIntent(intent: Intent) {
        startActivity(intent)
        // Finishing keeps the splash out of the back stack.
        finish()
    }

    fun navigate() {
        PririrenLog.i(TAG, "navigate----")
        // A deferred call that arrives after the activity paused is dropped here, and nothing in
        // this method retries it.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

        // A pending deep link result takes precedence over the default launch intent.
        val deepLinkResult = splashScreenPresenter.getDeepLinkResult()
        if (deepLinkResult != null) {
            deepLinkResult.attach(this)
        } else {
            // Onboarding state chooses which launch intent the presenter builds.
            val intent = splashScreenPresenter.getLaunchIntent(this, viewModel.isOnboardingDone())
            launchIntent(intent)
        }
    }

    companion object {
        private const val TAG = "VENTURE"
    }
}

/*
 * Runs the onboarding flow by acting on each state that OnBoardingViewModel emits. While the
 * current state is incomplete, the state becomes a new fragment in the container; once it is
 * complete, onboarding is recorded and the activity hands off. initUi applies any path passed in
 * the launch intent and handles a deep-link action, then observes the states and the toolbar data.
 * The toolbar observer shows or hides the toolbar, the back button and a step indicator. Every
 * back press goes through onBackPressedDispatcher: the top fragment gets the first chance, then
 * the fragment back stack is popped, and otherwise the activity finishes.
 */
package com.philips.cdp.ohc.pririren.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.OnboardingBinding
import app.browser.BrowserDialogFragment
import com.philips.cdp.ohc.pririren.BaseCoreActivity
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.BaseCoreJetPackFragment
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingPath
import com.philips.cdp.ohc.pririren.onboarding.navigation.OnBoardingStates
import com.philips.cdp.ohc.pririren.utils.ViewUtils
import deeplink.DeepLinkHandler
import java.util.HashMap
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the onboarding flow. Each emitted state is shown as a fragment until the flow is complete;
 * after that, onboarding is completed and the flow hands off to the state's activity.
 */
class OnBoardingActivity : BaseCoreActivity() {

    /**
     * Scoped to the activity; OnBoardingBaseFragment gets the same instance through
     * activityViewModel, so toolbar data posted by a fragment reaches the observer registered in
     * initUi.
     */
    private val viewModel: OnBoardingViewModel by viewModel()

    private lateinit var viewBinding: OnboardingBinding

    companion object

    /**
     * Enabled from creation, so it receives every press routed through the dispatcher, including
     * those made with the toolbar back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Find all current fragments
            val fragments = supportFragmentManager.fragments

            // Get the fragment that is visible to user
            val fragment = fragments.last()

            // Check if fragment consumed the back
            if (dispatchFragmentBack(fragment)) return

            // No fragment handled it, so let's manage the activity
            if (supportFragmentManager.backStackEntryCount > 0) {
                // Activity has fragment backstack, so pop it
                supportFragmentManager.popBackStack()
            } else {
                // Activity Back
                finish()
            }
        }
    }

    /**
     * A null map gives the fragment null arguments, which OnBoardingBaseFragment.extraData then
     * reads as null; the "extraData" key must match the key read there.
     */
    private fun createArgumentsBundle(extraData: HashMap<String, Any>?): Bundle? {
        if (extraData == null) return null
        return Bundle().apply {
            putSerializable("extraData", extraData)
        }
    }

    /**
     * The state's class is built reflectively, so it must be a Fragment with a no-argument
     * constructor; otherwise newInstance throws or the cast fails.
     */
    private fun createFragment(state: OnBoardingStates): Fragment {
        return (state.classname.getDeclaredConstructor().newInstance() as Fragment).apply {
            arguments = createArgumentsBundle(state.extraData)
        }
    }

    /**
     * The first matching type's onBackPressed decides; a fragment of none of these types returns
     * false and leaves back handling to the activity.
     */
    private fun dispatchFragmentBack(fragment: Fragment): Boolean {
        return (fragment is BaseCoreFragment && fragment.onBackPressed()
                || fragment is BaseCoreJetPackFragment && fragment.onBackPressed()
                || fragment is BrowserDialogFragment && fragment.onBackPressed())
    }

    /**
     * Completion is checked on the view model's current state, not on moveToState; once complete,
     * the emitted state's class is launched as an activity rather than shown as a fragment.
     * Tracking runs before completeOnboarding because trackProductHandleEvent checks
     * isOnboardingComplete to decide whether to log the new-user event.
     */
    private fun navigateToState(moveToState: OnBoardingStates) {
        if (viewModel.isCurrentStateComplete()) {
            trackProductHandleEvent()
            viewModel.completeOnboarding()
            viewModel.saveHomeFirstLandingTimeStamp()
            launchStateActivity(moveToState)
        } else {
            openFragment(createFragment(moveToState))
        }
    }

    /**
     * When started for a result, the activity only returns RESULT_OK to the caller and
     * moveToState's class is never started; in both branches the activity finishes.
     */
    private fun launchStateActivity(moveToState: OnBoardingStates) {
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            val intent = Intent().apply {
                setClass(this@OnBoardingActivity, moveToState.classname)
            }
            // The flag is the inverse of the hidden setting: a hidden solution tab sends false.
            intent.putExtra(
                "ShowSolutionTab",
                !viewModel.isSolutionTabHidden(),
            )
            startActivity(intent)
            finish()
        }
    }

    private fun trackProductHandleEvent() {
        // Nothing is tracked when no device model name is known.
        val productHandleType = viewModel.getDeviceModelName() ?: return
        if (!viewModel.isOnboardingComplete()) {
            trackEvent("New App User Onboard")
        }
        trackEvent("Product /Handle Type")
        setAnalyticsAttribute("Product /Handle Type", productHandleType)
    }

    override fun getContainerId(): Int = R.id.container

    /**
     * True when the activity is reopened from recents; loadPathFromIntent then ignores any stale
     * path extra.
     */
    private fun isLaunchedFromHistory(): Boolean =
        (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY

    private fun loadPathFromIntent() {
        if (!isLaunchedFromHistory()) {
            // The typed overload exists from API 33; the older call uses a safe cast, so a value
            // of another type gives null.
            val navigatePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    "OnBoardingPath",
                    OnBoardingPath::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("OnBoardingPath") as? OnBoardingPath
            }

            navigatePath?.let {viewModel.navigateBackTo(it)}
        }
    }

    override fun getViewBinding(): OnboardingBinding {
        viewBinding = OnboardingBinding.inflate(layoutInflater)
        return viewBinding
    }

    /**
     * The path and the deep link are handled before the observers are attached, so navigateBackTo
     * has already run when the state observer is registered.
     */
    override fun initUi(savedInstanceState: Bundle?) {
        loadPathFromIntent()
        // The launch intent is treated like any later intent delivered to onNewIntent.
        onNewIntent(intent)
        viewModel.apply {
            onBoardingStates.observe(this@OnBoardingActivity) { nextState ->
                navigateToState(nextState)
            }

            // The step indicator shows only for more than one step; for example, totalSteps 3 with
            // currentStepsIndex 1 marks position 1 of 3, while totalSteps 1 hides it.
            toolbarData.observe(this@OnBoardingActivity) { state ->
                setStepsVisibility(state.totalSteps > 1)

                viewBinding.onboardingToolbar.apply {
                    if(state.showToolbar) ViewUtils.showView(root) else ViewUtils.hideView(root)
                    if (state.showBackButton)
                        ViewUtils.showView(backButton)
                    else
                        ViewUtils.makeInvisible(backButton)

                    if (state.totalSteps > 1) {
                        applyStepProgress(state.totalSteps, state.currentStepsIndex)
                    } else {
                        ViewUtils.hideView(stepsView)
                    }
                }
            }
        }
         // setOnClickListener replaces the listener set in onCreate; both send the tap to the back
         // dispatcher.
         viewBinding.onboardingToolbar.apply {
             backButton.setOnClickListener { view ->
                 onBackButtonClicked(view)
             }
         }
    }

    private fun setStepsVisibility(showSteps: Boolean) {
        val stepsView = viewBinding.onboardingToolbar.stepsView
        if (showSteps) ViewUtils.showView(stepsView) else ViewUtils.hideView(stepsView)
    }

    private fun applyStepProgress(totalSteps: Int, currentStep: Int) {
        viewBinding.onboardingToolbar.stepsView
            .setCompletedPosition(currentStep)
            .setStepSize(totalSteps)
            .setRtlLayout(viewModel.isFirstLaunch())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the activity as lifecycle owner, the callback is active only while the activity is
        // at least started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        viewBinding.onboardingToolbar.apply {
            backButton.setOnClickListener { onBackButtonTapped(it) }
        }
    }

    private fun onBackButtonTapped(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Only intents that carry an action are handled. Both Dart flags fall back to false when
        // no product details exist. The fragment returned by DeepLinkHandler gets the intent's
        // extras as its arguments and is added to the back stack.
        intent.action?.let { deepLinkAction ->
            val productConfig = viewModel.productConfig.getProductDetails()
            val hasDartSettings = productConfig?.getDartSettings()?.keys
                ?.contains(viewModel.getModelNumber()) ?: false
            val bundle = Bundle().apply {
                putBoolean("product_config", productConfig?.doesCountrySupportDart() ?: false)
                putBoolean("handle_model_number", hasDartSettings)
            }
            DeepLinkHandler.openDeepLink(applicationContext, deepLinkAction , bundle) { fragment ->
                fragment.arguments = intent.extras
                openFragment(fragment, true)
            }
        }
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}

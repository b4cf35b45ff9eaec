package com.philips.cdp.ohc.pririren.jetpack_base_fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.systembar.SystemBarStyle
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData

/**
 * This is a customized [OpenUrlBaseJetPackFragment] for use within the onboarding flow.
 *
 * It shares the [OnBoardingViewModel] with the hosting activity and provides
 * common functionality for all onboarding screens.
 */
abstract class OnBoardingBaseJetPackFragment : OpenUrlBaseJetPackFragment() {
    /**
     * The view model is scoped to the activity, so every onboarding fragment in the same activity
     * shares one instance.
     */
    private val viewModelDelegate = activityViewModels<OnBoardingViewModel>()

    private fun setUpScreen() {
        applyScreenState()
    }

    /**
     * Applies the state from [createScreenState] to the screen's toolbar.
     */
    open fun applyScreenState() {
        // postValue delivers later on the main thread, and when several posts come before
        // dispatch, only the last one is kept.
        viewModel.toolbarData.postValue(createScreenState())
    }

    /**
     * Moves to the next state in the flow.
     * This method is typically called when the user confirms an action to proceed.
     */
    fun moveToNextState(extraParams: HashMap<String, Any>? = null) {
        viewModel.navigateWithParams(extraParams)
    }

    open fun createScreenState(): ToolbarData {
        val screenState = ToolbarData()
        screenState.showBackButton = !viewModel.canNavigateBack()

        return screenState
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.white, true)
    }

    override fun onBackPressed(): Boolean {
        // With no back button shown, returning false leaves the press unconsumed here.
        if (!showsBackButton()) {
            return false
        }

        viewModel.isNavigationAvailable()

        return true
    }

    /**
     * Set up the screen when the view is created.
     * This method is called after the view is created.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        // The toolbar state is posted before super runs.
        setUpScreen()

        super.onViewCreated(view, savedInstanceState)
    }

    val viewModel: OnBoardingViewModel
        get() = viewModelDelegate.value
}

/*
 * Reuses the preferred-name screen inside onboarding and shares the activity-scoped
 * OnBoardingViewModel. After saving, it advances the flow instead of going back. When the view is
 * created it sets up listeners and views, then pushes toolbar data to the shared model.
 */
package com.philips.cdp.ohc.pririren.onboarding.preferredname

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.profile.PreferredNameFragment

class ObPreferredNameFragment : PreferredNameFragment() {

    val onBoardingViewModel: OnBoardingViewModel by activityViewModels()

    override fun navigateBack() {
        // The name is saved; in onboarding the flow moves on to the next state instead of leaving
        // this fragment.
        onBoardingViewModel.navigateWithParams()
    }

    fun buildUiModel(): ToolbarData {
        // The same total step count is passed for both count arguments.
        return ToolbarData(
            true, false,
            onBoardingViewModel.getTotalStepsCount(), onBoardingViewModel.getTotalStepsCount()
        )
    }

    override fun getPageName()= "PreferredName"

    override fun initUiOnViewCreated() {
        setUpListeners()
        setupView()
        // setValue must run on the main thread. It runs after the views are set up.
        onBoardingViewModel.toolbarData.setValue(buildUiModel())
    }

    companion object

}

package com.philips.cdp.ohc.pririren.onboarding.preferredname

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.profile.PreferredNameFragment

class ObPreferredNameFragment : PreferredNameFragment() {

    /**
     * Scoped to the activity, so navigation and toolbar state are shared with the other onboarding
     * screens.
     */
    val viewModel: OnBoardingViewModel by activityViewModels()

    override fun navigateBack() {
        // Back is routed through the onboarding view model instead of leaving this fragment
        // directly.
        viewModel.navigate()
    }

    fun buildUiModel(): ToolbarData {
        return ToolbarData(
            true, false,
            viewModel.getTotalStepsCount(), viewModel.getTotalStepsCount()
        )
    }

    override fun getPageName()= "PreferredName"

    override fun initUiOnViewCreated() {
        setupListeners()
        setupViews()
        // setValue must run on the main thread, after the listeners and views are set up.
        viewModel.getToolbarData().setValue(buildUiModel())
    }

    companion object

}

/*
 * Adapts the progress screen to onboarding. Cancel, back press and finish all end in the
 * onboarding view model's navigateWithParams. Results open a result fragment inside
 * OnBoardingActivity.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.amazondart.ui.DartProgressFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultTypes
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel

class ObDartProgressFragment : DartProgressFragment() {

    /**
     * The view model is scoped to the activity, so it is shared with the hosting activity. It is
     * created on first access through the getter.
     */
    private val viewModelLazy: Lazy<OnBoardingViewModel> = activityViewModels()
    private val viewModel: OnBoardingViewModel
        get() = viewModelLazy.value

    override fun onCanceledClicked() {
        // Cancel posts DART_NO_ERROR and then navigates.
        dartSkillSetupViewModel.errorLiveData.value = DartError.DART_NO_ERROR
        finishSetup()
    }

    /**
     * The order is: navigate, then interrupt setup, then clear the error to null.
     */
    override fun actionOnBackPress() {
        finishSetup()
        dartSkillSetupViewModel.interruptSetUp()
        dartSkillSetupViewModel.errorLiveData.value = null
    }

    override fun showDartResult(dartResultType: DartResultTypes) {
        // This cast fails if the fragment is hosted by any other activity.
        val activity = requireActivity() as OnBoardingActivity
        activity.openFragment(ObDartResultFragment.newInstance(dartResultType), false)
    }

    override fun finishSetup() {
        viewModel.navigateWithParams()
    }
}

/*
 * Adapts DartProgressFragment to onboarding. Leaving removes this screen from the parent back
 * stack, and a result opens ObDartResultFragment through OnBoardingActivity with false as the
 * back-stack flag.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import com.philips.cdp.ohc.pririren.amazondart.ui.DartProgressFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultTypes
import com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.DartError
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity

class DartProgressOnboardingFragment : DartProgressFragment() {
    /**
     * Back press pops the screen, then interrupts setup and resets errorLiveData to null.
     */
    override fun actionOnBackPress() {
        finishSetup()
        dartSkillSetupViewModel.interruptSetUp()
        dartSkillSetupViewModel.errorLiveData.value = null
    }

    override fun finishSetup() {
        parentFragmentManager.popBackStack()
    }

    override fun onCanceledClicked() {
        // Cancel stores DART_NO_ERROR instead of the null that back press stores.
        dartSkillSetupViewModel.errorLiveData.value = DartError.DART_NO_ERROR
        finishSetup()
    }


    override fun showDartResult(dartResultType: DartResultTypes) {
        val activity = requireActivity() as OnBoardingActivity
        activity.openFragment(ObDartResultFragment.newInstance(dartResultType), false)
    }
}

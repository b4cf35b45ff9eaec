/*
 * Shows a DART result during onboarding. Back presses and the close button share one path: success
 * hands navigation to OnBoardingViewModel, error pops back, and any other type only logs.
 * showErrorScreen pops this screen and opens a new DartProgressOnboardingFragment.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.amazondart.ui.DartResultBaseFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultTypes
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.utility.log.PririrenLog

class ObDartResultFragment : DartResultBaseFragment() {

    /**
     * Scoped to the activity, so it is the same instance that OnBoardingActivity and the other
     * onboarding fragments use.
     */
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()

    override fun showErrorScreen() {
        parentFragmentManager.popBackStack()
        val activity = requireActivity() as OnBoardingActivity
        activity.openFragment(DartProgressOnboardingFragment())
    }

    /**
     * Leaves the next step to navigateWithParams on the shared view model instead of working on
     * the fragment manager here.
     */
    override fun clearBackStack(listener: (() -> Unit)?) {
        onBoardingViewModel.navigateWithParams()
    }

    override fun onCloseButtonClicked() {
        when (resultType) {
            DartResultTypes.SUCCESS -> clearBackStack()
            DartResultTypes.ERROR -> parentFragmentManager.popBackStack()
            else -> PririrenLog.i("ObdartResult", "onBButton closed")
        }
    }

    override fun onBackPressed(): Boolean {
        onCloseButtonClicked()
        // Returns true to report that this fragment has handled the back press.
        return true
    }

    companion object {
        fun newInstance(dartResultType: DartResultTypes): ObDartResultFragment {
            val fragment = ObDartResultFragment()
            // The result type goes into the fragment's arguments, which Android restores when the
            // fragment is recreated.
            fragment.arguments = fragment.createArguments(dartResultType)
            return fragment
        }
    }
}

/*
 * Adapts the shared result screen to the onboarding activity, routing every exit through the
 * activity-scoped OnBoardingViewModel. Success closes by calling navigateWithParams through
 * clearBackStack, and error closes by popping the parent fragment manager. The error screen
 * instead navigates and then opens a new progress fragment.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.new_

import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.amazondart.ui.DartResultBaseFragment
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultTypes
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.utility.log.PririrenLog

class ObDartResultFragment : DartResultBaseFragment() {
    private val onBoardingViewModel by activityViewModels<OnBoardingViewModel>()

    override fun showErrorScreen() {
        onBoardingViewModel.navigateWithParams()
        (requireActivity() as OnBoardingActivity).openFragment(ObDartProgressFragment())
    }

    /**
     * Only calls navigateWithParams; the listener argument is not invoked here.
     */
    override fun clearBackStack(listener: (() -> Unit)?) {
        onBoardingViewModel.navigateWithParams()
    }

    override fun onCloseButtonClicked() {
        // Any result type other than SUCCESS or ERROR is only logged.
        when (resultType) {
            DartResultTypes.SUCCESS -> clearBackStack()
            DartResultTypes.ERROR -> parentFragmentManager.popBackStack()
            else -> PririrenLog.i("ObdartResult", "onBButton closed")
        }
    }
    /**
     * Returning true marks the back press as handled, so the system never performs its own back
     * navigation.
     */
    override fun onBackPressed(): Boolean {
        onCloseButtonClicked()
        return true
    }

    companion object {
        /**
         * Arguments are built by the base class's createArguments, so resultType can be read from
         * them later.
         */
        fun newInstance(dartResultType: DartResultTypes) =
            ObDartResultFragment().apply {
                arguments = createArguments(dartResultType)
            }
    }
}

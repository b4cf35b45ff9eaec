/*
 * Adapts the oral eye intro screen for onboarding. Continue hides the keyboard and then advances
 * through the activity-scoped OnBoardingViewModel. The back arrow image is removed and the toolbar
 * shows home.
 */
package com.philips.cdp.ohc.pririren.onboarding.oraleye

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.ViewIds
import com.philips.cdp.ohc.pririren.util.ui.UiHelper
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.oral_eye.ui.intro.OralEyeIntroFragment

class ObSolutionIntroFragment : OralEyeIntroFragment() {

    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()

    override fun onContinueClicked() {
        // The keyboard is closed before navigation so it does not stay open over the next screen.
        UiHelper.hideKeyboard(context)
        onBoardingViewModel.navigateWithParams()
    }

    fun showToolBar() = ToolbarData(showHome = true)
    override fun initUiOnViewCreated() {
        super.initUiOnViewCreated()
        // GONE also frees the arrow's layout space; requireView throws if the view has not been
        // created yet.
        requireView().findViewById<AppCompatImageView>(ViewIds.backButtonImageView).visibility = View.GONE
        onBoardingViewModel.toolbarData.value = showToolBar()
    }

    override fun onBackPressed(): Boolean {
        onBoardingViewModel.isNavigationAvailable()
        // Always reports the press as handled, so the view model's check replaces the default back
        // behavior.
        return true
    }
}

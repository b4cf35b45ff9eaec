/*
 * Adapts the oral eye home screen to the onboarding flow by routing its back button, system back
 * press, more-info and consent actions through the OnBoardingViewModel. That view model is scoped
 * to the host activity, so every onboarding fragment shares it. After the base UI setup runs, the
 * toolbar is set with home hidden.
 */
package com.philips.cdp.ohc.pririren.onboarding.oraleye

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.philips.cdp.ohc.pririren.ViewIds
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.pririren.oral_eye.ui.home.OralEyeFragment

open class ObOralEyeFragment : OralEyeFragment(), ViewPager.i {
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
    /**
     * Replaces the back button's click listener so that a tap only asks the shared view model
     * whether navigation is available.
     */
    override fun handleBackButton() {
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBoardingViewModel.isNavigationAvailable()
        }
    }

    override fun launchMoreInfo(caretype: Int) {
        (requireActivity() as OnBoardingActivity).openFragment(ObDCMoreInfoHostFragment.newInstance(caretype), true)
    }

    override fun openOralEyeConsentFragment(caretype: String?) {
        // The consent fragment is built here, but the next screen is reached through the view model.
        val fragment = ObOralEyeConsentFragment().apply {
            arguments = Bundle().apply {
                putString("caretype", caretype)
            }
        }
        onBoardingViewModel.navigateWithParams()
    }

    override fun initUiOnViewCreated() {
        // Base setup runs first, then the shared toolbar state is published with home hidden.
        super.initUiOnViewCreated()
        onBoardingViewModel.toolbarData.value = showToolBar()
    }

    fun showToolBar() = ToolbarData(showHome = false)

    override fun onBackPressed(): Boolean {
        onBoardingViewModel.isNavigationAvailable()
        // Returning true marks the back press as consumed, which leaves the decision to the view
        // model.
        return true
    }
}

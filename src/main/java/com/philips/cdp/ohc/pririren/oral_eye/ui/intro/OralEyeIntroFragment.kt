/*
 * Shows a solution intro screen whose continue button selects the SOLUTION bottom-navigation tab
 * and then pops back, while the back arrow only pops back. getSystemBarStyle asks for a white
 * status bar with dark icons, and initUiOnViewCreated also calls UiHelper.setupStatusBar.
 */
package com.philips.cdp.ohc.pririren.oral_eye.ui.intro

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.ViewIds
import com.philips.cdp.ohc.pririren.utils.ui.UiHelper
import com.philips.cdp.ohc.pririren.style.SystemBarStyle
import com.philips.cdp.ohc.pririren.main.BottomNavItems
import com.philips.cdp.ohc.pririren.main.HomeViewModel
import com.philips.cdp.ohc.pririren.views.XButton

open class OralEyeIntroFragment : BaseCoreFragment() {

    private fun moveToSolutionTab() {
        // activityViewModels shares one instance with the host activity, so the tab selection
        // outlives this fragment once it is popped.
        val homeViewModel: HomeViewModel by activityViewModels()
        homeViewModel.bottomNav.selectTab(BottomNavItems.SOLUTION)
        activity?.onBackPressed()
    }

    /**
     * Open so subclasses can extend it; the keyboard is hidden before leaving so it does not stay
     * over the next screen.
     */
    protected open fun onContinueClicked() {
        UiHelper.hideKeyboard(context)
        moveToSolutionTab()
    }

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(
            statusBarColorRes = R.color.white,
            isStatusBarIconsDark = true
        )

    override fun initUiOnViewCreated() {
        UiHelper.setupStatusBar()
        requireView().findViewById<XButton>(ViewIds.continueButton).setOnClickListener {
            onContinueClicked()
        }
        requireView().findViewById<AppCompatImageView>(ViewIds.backButtonImageView)
            .setOnClickListener {
                activity?.onBackPressed()
            }
    }

    override fun getLayoutId(): Int = R.layout.onboarding_solution_intro

    override fun getPageName(): String = "SolutionIntroScreen"

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}

/*
 * Offers DART setup as an onboarding page with two buttons. "Maybe later" records in shared
 * preferences that the DART event was ignored and then calls updateExtraData. "Show me more" opens
 * DartTeaserOnboardingFragment with a back-stack entry. The view binding exists only between
 * bindView and unbindView, so the button listeners are wired in that window.
 */
package com.philips.cdp.ohc.pririren.amazondart.ui.onboarding.teaser.old

import android.view.View
import app.binding.GoalRecommendationBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.DartDialogHelper
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper

class DartInfoFragment : OnBoardingBaseFragment() {


    private var binding: GoalRecommendationBinding? = null
    /**
     * Non-null view of binding; it throws if read before bindView or after unbindView has set
     * binding to null.
     */
    private val actualBinding get() = binding!!

    override fun getLayoutId(): Int = R.layout.onboarding_teaser

    override fun createUiState(): ToolbarData = ToolbarData(false)

    override fun bindView(rootView: View) {
        binding = GoalRecommendationBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        actualBinding.mayBeLaterButton.setOnClickListener { onIgnoreClick(it) }
        actualBinding.showMeMoreButton.setOnClickListener { onNextClick(it) }
        // Built from the child fragment manager once the view exists; the field is lateinit, so it
        // must be set here before anything reads it.
        stepsAdapter = DartDialogHelper(requireContext(), childFragmentManager)
    }

    private fun onIgnoreClick(view: View) {
        ignoreDartEvent()
    }

    private fun onNextClick(view: View) {
        goToDartSteps()
    }

    private fun ignoreDartEvent() {
        // The ignored flag is written before updateExtraData runs, so that call happens after the
        // preference is stored.
        SharedPreferencesHelper.getInstance(requireContext()).generalPreference.setDartEventIgnored(
            true
        )
        updateExtraData()
    }


    private fun goToDartSteps() {
        // Adds a back-stack entry so that pressing back returns to this info page.
        openFragment(DartTeaserOnboardingFragment(), addToBackStack = true)
    }

    override fun getPageName(): String = "DART Info"

    override fun unbindView() {
        binding = null
    }

    /**
     * Reading this before initUiOnViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var stepsAdapter: DartDialogHelper
}

/*
 * Shows an onboarding step that offers automatic delivery, with the back button hidden. Its skip
 * button records the choice through DrsViewModel and then calls updateExtraData. Its other button
 * opens ObDrsTeaserMoreInfoFragment. The binding exists only between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.onboarding.drs

import android.view.View
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondrs.DrsDialog
import com.philips.cdp.ohc.pririren.amazondrs.DrsViewModel
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.GoalRecommendationBinding

class ObDrsFragment : OnBoardingBaseFragment() {
    private val viewModel: DrsViewModel by viewModel()

    /**
     * Throws if read outside the bindView to unbindView window.
     */
    private val binding get() = _binding!!
    private var _binding: GoalRecommendationBinding? = null

    private lateinit var adapter: DrsDialog

    override fun getLayoutId(): Int {
        return R.layout.onboarding_teaser
    }

    override fun bindView(rootView: View) {
        _binding = GoalRecommendationBinding.bind(rootView)
    }

    override fun getPageName() = "DRS"

    override fun createUiState() = ToolbarData(showBackButton = false)

    override fun initUiOnViewCreated() {
        binding.mayBeLaterButton.setOnClickListener(this::onSkipClick)
        binding.showMeMoreButton.setOnClickListener(this::onMoreInfoClick)
        // Built here and not at construction because it needs a context and a child fragment
        // manager, which exist only once the view is created.
        adapter = DrsDialog(requireContext(), childFragmentManager)
    }

    private fun onSkipClick(view: View) {
        skipElviVikDelivery()
    }

    private fun onMoreInfoClick(view: View) {
        showMoreInfo()
    }

    private fun skipElviVikDelivery() {
        // The event is tracked before the onboarding data is updated.
        viewModel.trackEvent("skipAutoElviVikDelivery")
        updateExtraData()
    }

    private fun showMoreInfo() {
        openFragment(ObDrsTeaserMoreInfoFragment())
    }

    override fun unbindView() {
        _binding = null
    }
}

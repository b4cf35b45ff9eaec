/*
 * Shows the payers onboarding success screen, filling its title, image, description and button
 * from the ViewModel's content LiveData. When the screen is created it hides the onboarding
 * toolbar, tracks the page and records the onboarding timestamp. The button runs the open
 * moveToNextScreen hook, which subclasses replace.
 */
package com.philips.cdp.ohc.pririren.payers.onBoarding

import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.PayersOnboardSuccessBinding
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingActivity
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingBaseFragment
import com.philips.cdp.ohc.pririren.onboarding.OnBoardingViewModel
import com.philips.cdp.ohc.pririren.onboarding.ToolbarData
import insurance.ContentfulBinder
import org.koin.androidx.viewmodel.ext.android.viewModel

open class PayersOnBoardingSuccessFragment : OnBoardingBaseFragment() {

    private val viewModel: PayersSuccessFrgViewModel by viewModel<PayersSuccessFrgViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.payers_onboard_success_fragment
    }

    /**
     * bindView sets this and unbindView clears it; requireBinding throws if it is read outside
     * that window.
     */
    private var binding: PayersOnboardSuccessBinding? = null

    private val requireBinding: PayersOnboardSuccessBinding
        get() = binding!!

    override fun bindView(rootView: View) {
        binding = PayersOnboardSuccessBinding.bind(rootView)
    }

    override fun unbindView() {
        binding = null
    }

    override fun initUiOnViewCreated() {
        hideToolBar();
        initViews()
        requireBinding.button.setOnClickListener {
            moveToNextScreen()
        }
    }

    private fun hideToolBar() {
        logI(TAG, "hideToolBar")
        // The activity-scoped OnBoardingViewModel is used only under OnBoardingActivity; any other
        // host keeps its toolbar.
        if (requireActivity() is OnBoardingActivity) {
            val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
            onBoardingViewModel.toolbarData.value = ToolbarData(showToolbar = false)
        }
    }

    private fun initViews() {
        logI(TAG, "initViews")
        // Bound to viewLifecycleOwner so updates stop with the view; a null item leaves the views
        // as they are.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { item ->
            item?.let {
                ContentfulBinder.setTextOrHide(item.title, requireBinding.title)
                ContentfulBinder.loadAssetImage(requireContext(), item.image, requireBinding.image)
                ContentfulBinder.setTextOrHide(item.description, requireBinding.description)
                ContentfulBinder.setTextOrHide(item.buttonCaption, requireBinding.button)
            }
        }
        // Both calls run on every initUiOnViewCreated, so recreating the view tracks the page and
        // sets the timestamp again.
        viewModel.trackScreen("Payers_Success_Page")
        viewModel.setOnboardTimeStamp()
    }

     protected open fun moveToNextScreen() {
        logI(TAG, "moveToSuccessScreen")
        updateExtraData()
    }

    override fun getPageName(): String {
        return "PayersOnBoardingSuccessScreen"
    }

    companion object {
        private const val TAG = "PayersOnBoardingSuccessFragment"
    }

}

/*
 * Base pre-brush screen that wires PreBrushBinding clicks into a fragment-scoped
 * DeviceSearchingViewModel, which calls back into this fragment to navigate through the injected
 * HomeNavigation. The handle view model is activity-scoped, and its connection flag is copied into
 * the loading LiveData. Changes to that LiveData go to the overridable observeLoading. The binding
 * exists only between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.brushing.live.advance

import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.PreBrushBinding
import app.cavity.CavitySelectFragment
import app.ui.focusarea.FocusAreaFragment
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.blehome.BleActivityViewModel
import com.philips.cdp.ohc.pririren.brushing.nurturing.NurturingContentFragment
import com.philips.cdp.ohc.pririren.brushing.setting.molar_location.MolarLocationSettingFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.hideView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseDeviceSearchingFragment : BaseCoreFragment() {
    /**
     * Cleared in unbindView; getBinding throws a NullPointerException if called outside the span
     * from bindView to unbindView.
     */
    private var binding: PreBrushBinding? = null



    protected val viewModel: DeviceSearchingViewModel by viewModel()
    protected val handleViewModel: BleActivityViewModel by activityViewModels()

    val navigator: HomeNavigation by inject()


    /**
     * Registered with setCallback in initUiOnViewCreated; until then the view model's forwarding
     * calls do nothing.
     */
    private val callback = object : DeviceSearchingViewModel.Callback {

        override fun onEditStartingPoint() {

            // With the starting point enabled, editing opens cavity selection; otherwise it opens
            // the focus area screen.
            if (viewModel.isStartingPointEnabled()) {
                navigator.navigate(CavitySelectFragment())
            } else {
                navigator.navigate(FocusAreaFragment())
            }
        }

        override fun onBackNavigation() = requireActivity().onBackPressedDispatcher.onBackPressed()

        override fun onNurturingContentRequested() {
            navigator.navigate(NurturingContentFragment.newInstance(true))
        }

        override fun onMolarLocationRequested() {
            navigator.navigate(MolarLocationSettingFragment())
        }

        override fun isHandleConnected(): Boolean {
            return handleViewModel.hasTongueCleanElviVik
        }

    }

    override fun getLayoutId() = R.layout.edit_pre_brush_settings

    override fun bindView(rootView: View) {
        binding = PreBrushBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        val binding = getBinding()
        // When the starting point is enabled, the edit-starting-point button, which opens molar
        // location settings, is hidden.
        if (viewModel.isStartingPointEnabled()) {
            binding.editStartingPoint.hideView()
        }

        // Set before the listeners below are attached, so every click finds a callback.
        viewModel.setCallback(callback)

        // A connected handle sets loading to true and a disconnect sets it to false, which reaches
        // observeLoading through the observer below.
        handleViewModel.handleConnectedLiveData.observe(viewLifecycleOwner) { isConnected ->
            viewModel.getLoadingLiveData().value = isConnected
        }


        binding.preBrushCancel.setOnClickListener { viewModel.onBackPressed() }

        binding.preBrushNurturing.setOnClickListener { viewModel.onNurturingContent() }

        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) { isLoading ->
            observeLoading(isLoading)
        }

        binding.editStartingPoint.setOnClickListener { viewModel.onMolarLocationSetting() }

        binding.addFocusArea.setOnClickListener { viewModel.onStartingPointEdit() }


    }

    protected open fun observeLoading(isLoading: Boolean) {
        if (isLoading) {
            // The result of this check is not used
            viewModel.isCallbackConnected() == true
        }
    }

    override fun unbindView() {
        binding = null
    }

    fun getBinding() = binding!!
}

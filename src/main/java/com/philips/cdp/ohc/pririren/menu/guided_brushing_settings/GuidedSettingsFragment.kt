/*
 * Shows the guided-brushing settings screen with two rows, focus area and molar guidance, and each
 * row opens another screen through HomeNavigation. When the view is created, it sets up the
 * toolbar, hides rows based on the view model's IMU and payer checks, and attaches click handlers.
 * Leaving with back first asks the view model to upload the profile, then lets the base class
 * handle the press.
 */
package com.philips.cdp.ohc.pririren.menu.guided_brushing_settings

import android.view.View
import androidx.fragment.app.Fragment
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.brushing.setting.molar_location.MolarLocationSettingFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.hideView
import app.binding.StartLocationBinding
import app.ui.focusarea.FocusAreaFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class GuidedSettingsFragment : BaseCoreFragment() {
    /**
     * _binding is set in bindView and cleared in unbindView, and binding uses !!, so reading
     * binding outside that window throws a NullPointerException.
     */
    private var _binding: StartLocationBinding? = null
    private val binding get() = _binding!!
    private val viewModel: GuidedSettingsViewModel by viewModel()
    private val homeNavigation by inject<HomeNavigation>()

    override fun getLayoutId(): Int =
        R.layout.guided_settings_fragment

    override fun bindView(rootView: View) {
        _binding = StartLocationBinding.bind(rootView)
    }

    override fun unbindView() {
        _binding = null
    }

    override fun getPageName(): String {
        return "guidedSetting"
    }

    override fun initUiOnViewCreated() {
        setupToolbar()
        applyVisibility()
    }

    /**
     * Open so a subclass can change the screen that a tap on the focus-area row opens; the default
     * is FocusAreaFragment.
     */
    open fun createContentFragment(): Fragment = FocusAreaFragment()

    /**
     * Cases: without IMU support, both rows are hidden; with IMU support and a payer, only molar
     * guidance is hidden; with IMU support and no payer, both rows show. Click handlers are
     * attached in every case, including on hidden rows.
     */
    private fun applyVisibility() {
        if (!viewModel.isImuSupported() || viewModel.isPayerAvailable()) { // Molar guidance is hidden without IMU support or for payer users
            binding.molarGuidance.hideView()
        }
        if (!viewModel.isImuSupported()) {    // IMU = Inertial Measurement Unit
            binding.focusArea.hideView()
        }
        setFocusAreaClickListener()
        setMolarClickListener()
    }

    /**
     * Attaches the handler to the focus-area row, which opens whatever createContentFragment
     * returns.
     */
    private fun setMolarClickListener() {
        binding.focusArea.setOnClickListener {
            homeNavigation.navigateTo(createContentFragment())
        }
    }

    /**
     * Attaches the handler to the molar-guidance row, which opens MolarLocationSettingFragment.
     */
    private fun setFocusAreaClickListener() {
        binding.molarGuidance.setOnClickListener {
            homeNavigation.navigateTo(MolarLocationSettingFragment())
        }
    }

    private fun setupToolbar() {
        binding.titleBar.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.titleBar.title.setText(R.string.GUIDED_BRUSHING)
    }

    /**
     * The upload is requested before delegating, so it starts whatever the base class then does
     * with the press.
     */
    override fun onBackPressed(): Boolean {
        viewModel.uploadUnsyncMoments()
        return super.onBackPressed()
    }
}

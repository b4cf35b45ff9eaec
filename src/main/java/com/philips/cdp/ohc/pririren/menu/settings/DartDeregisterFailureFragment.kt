/*
 * Shows the DART deregistration error screen inside a shared container and sends both of its
 * buttons back through the activity's back dispatcher. The root view is bound in bindView and read
 * in initUiOnViewCreated, so binding must happen first. DartResultLayout can call
 * updateStatusBarColor to push its own colors, which getSystemBarStyle then reports.
 */
package com.philips.cdp.ohc.pririren.menu.settings

import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import app.binding.ContainerBinding
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.amazondart.ui.dartresult.DartResultLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.systembar.SystemBarStyle

class DartDeregisterFailureFragment : BaseCoreFragment() {

    /**
     * Activity-scoped through Koin, so the loading state set here is shared with other fragments
     * of the same activity.
     */
    private val viewModel: ElviVikReorderSettingsViewModel by activityViewModel()

    private var binding: ContainerBinding? = null
    private var resultLayout: DartResultLayout? = null

    /**
     * White with dark bar icons until the result layout reports its own color.
     */
    private var statusBarColor: Int = Color.WHITE
    private var lightStatus: Boolean = false

    override fun getSystemBarStyle(): SystemBarStyle =
        SystemBarStyle(
            statusBarColor = statusBarColor,
            isStatusBarColorLight = lightStatus,
            isNavigationBarColorLight = lightStatus,
        )

    override fun getLayoutId(): Int = R.layout.layout_dart_result

    override fun bindView(rootView: View) {
        binding = ContainerBinding.bind(rootView)
    }

    override fun initUiOnViewCreated() {
        // binding!! throws if bindView has not run yet or unbindView has already cleared it.
        resultLayout =
            DartResultLayout(
                context = requireContext(),
                container = binding!!.container,
                onCloseButtonClicked = ::onCloseButtonClicked,
                onButtonClicked = ::onButtonClicked,
                updateStatusBarColor = ::updateStatusBarColor,
            )
        resultLayout?.showDartDeregisterErrorUI()
    }

    private fun onCloseButtonClicked() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onButtonClicked() {
        // Loading is started on the shared view model before the screen is popped.
        viewModel.showLoading()
        onCloseButtonClicked()
    }

    private fun updateStatusBarColor(@ColorInt statusBarColor: Int, lightStatus: Boolean) {
        // Both fields are stored before the refresh because getSystemBarStyle builds its style
        // from them.
        this.statusBarColor = statusBarColor
        this.lightStatus = lightStatus
        refreshSystemBarColor()
    }

    override fun unbindView() {
        binding = null
    }

    override fun getPageName(): String? =
        null
}

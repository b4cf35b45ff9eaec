/*
 * Hosts the manual brushing form in a Compose-based fragment with no toolbar and a white system
 * bar. The form gets an activity-scoped DentalDiaryViewModel, so its state is shared with other
 * fragments of the same activity, and back presses go through the injected HomeNavigation.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.fragments

import androidx.compose.runtime.Composable
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.ui.composables.AddManualBrushingFormComposable
import com.philips.cdp.ohc.pririren.dental_diary.view_models.DentalDiaryViewModel
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.BaseCoreJetPackFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import app.systembar.SystemBarStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AddManualBrushingJetPackFragment : BaseCoreJetPackFragment() {
    
    private val viewModel by activityViewModel<DentalDiaryViewModel>()

    override fun getPageName(): String = "Add Manual Brushing"

    override fun shouldShowToolbar(): Boolean = false
    
    override fun getTitleResId(): Nothing? = null

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.white, true)
    }

    override fun onBackPressed(): Boolean {
        homeNavigation.navigateBack()
        // Returning true reports the back press as already handled.
        return true
    }
    
    private val homeNavigation by inject<HomeNavigation>()
    
    @Composable
    override fun renderPageContent() {
        AddManualBrushingFormComposable(homeNavigation, viewModel)
    }
}

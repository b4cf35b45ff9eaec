/*
 * Shows the routine-selection screen as a fragment. It renders SelectRoutineComposable with an
 * injected HomeNavigation and an activity-scoped SelectRoutineViewModel. It also hides the
 * toolbar, sets a white system bar and sends back presses through HomeNavigation.
 */
package com.philips.cdp.ohc.pririren.dental_diary.ui.fragments

import androidx.compose.runtime.Composable
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.dental_diary.ui.composables.SelectRoutineComposable
import com.philips.cdp.ohc.pririren.dental_diary.view_models.SelectRoutineViewModel
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.BaseCoreJetPackFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.systembar.SystemBarStyle

class SelectRoutineJetpackFragment : BaseCoreJetPackFragment() {
    private val homeNavigation : HomeNavigation by inject()
    /**
     * Scoped to the activity rather than this fragment, so other screens in the same activity that
     * ask for it get the same instance.
     */
    private val routineViewModel : SelectRoutineViewModel by activityViewModel()

    @Composable
    override fun renderPageContent() {
        SelectRoutineComposable(homeNavigation, routineViewModel)
    }

    override fun getTitleResId(): Nothing? = null
    override fun shouldShowToolbar(): Boolean = false

    override fun getPageName(): String {
        return "Habit Tracking"
    }

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle(R.color.white, true)
    }

    /**
     * Returns true after navigateBack to report that the back press was handled here.
     */
    override fun onBackPressed(): Boolean {
        homeNavigation.navigateBack()
        return true
    }
}

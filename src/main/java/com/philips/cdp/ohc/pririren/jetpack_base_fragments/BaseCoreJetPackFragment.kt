package com.philips.cdp.ohc.pririren.jetpack_base_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.fragment.app.Fragment
import apptentive.ApptentiveHelper
import app.systembar.SystemBarStyle
import app.systembar.SystemBarStyleHelper
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.utility.analytics.AnalyticsTracker
import com.philips.filament.themes.DlsTheme

abstract class BaseCoreJetPackFragment: Fragment() {
    @Composable
    abstract fun renderPageContent()
    abstract fun shouldShowToolbar(): Boolean
    open fun showsBackButton(): Boolean = true
    abstract fun getTitleResId(): Int?
    abstract fun getPageName(): String?
    open fun onBackPressed(): Boolean = false

    open val systemBarStyle: SystemBarStyle
        get() = SystemBarStyle(
            systemBarColorResId = R.color.toolbar_background,
            isLightSystemBar = false
        )

    private fun setSystemBarColor() {
        // Without an attached activity there is no window, so styling is skipped.
        activity?.window?.let {
            SystemBarStyleHelper().applySystemBarStyle(requireContext(), it, systemBarStyle)
        }
    }

    @Composable
    fun initComposable(
        shouldShowToolbar: () -> Boolean,
        titleId: Int?,
        onBackButtonClicked: () -> Unit
    ) {
        Scaffold(
            modifier = Modifier
                .semantics(mergeDescendants = true) {
                    // Merging descendants and marking a traversal group makes accessibility
                    // services treat the page as one group when moving focus.
                    isTraversalGroup = true
                }
                .background(Color.White),

            topBar = {
                if(shouldShowToolbar()) initToolBar(showsBackButton(), onBackButtonClicked, titleId)
            },
            content = {
                renderPageContent()
            }
        )
    }
    fun trackEvent(event: String) {
        ApptentiveHelper.engageEvent(event)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                    DlsTheme {
                        // Toolbar back goes through the activity's back dispatcher, so any
                        // registered back callbacks handle it the same as system back. The title
                        // id is read once, when the view is created.
                        initComposable(
                            shouldShowToolbar = { shouldShowToolbar() },
                            titleId = getTitleResId(),
                            onBackButtonClicked = {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            }

                        )
                    }

            }
        }
    }
    override fun onResume() {
        // Applied on every resume, before super, so returning from another screen restores this
        // fragment's bar style.
        setSystemBarColor()
        super.onResume()
        val pageName = getPageName()
        // Pages without a name are never tracked.
        if (pageName != null) {
            AnalyticsTracker.trackPage(pageName)
        }
    }
}

package com.philips.cdp.ohc.pririren.assess_and_improve.ui.fragments

import androidx.compose.runtime.Composable

import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.assess_and_improve.ui.composables.DrawPostFirstBrushingComposable
import com.philips.cdp.ohc.pririren.jetpack_base_fragments.BaseCoreJetPackFragment
import com.philips.cdp.ohc.pririren.main.HomeNavigation

import app.systembar.SystemBarStyle

import org.koin.android.ext.android.inject

/**
 * Guided Brushing Unlocked JetPack Fragment.
 *
 * - Extends BaseCoreJetPackFragment for consistent JetPack infrastructure
 * - Uses drawPostFirstBrushingComposable for the page content
 *
 * Key points:
 * - HomeNavigation obtained via Koin
 * - Toolbar and title disabled
 */
class GuidedBrushingUnlockedJetPackFragment : BaseCoreJetPackFragment() {

    // ============ Dependencies (Lazy Injection) ============

    private val homeNavigation: HomeNavigation by inject()

    // ============ Overrides ============

    override fun shouldShowToolbar(): Boolean = false

    /**
     * Returns no title resource; the toolbar is hidden anyway.
     */
    override fun getTitleResId(): Nothing? = null

    override fun getPageName(): String = "GuidedBrushingUnlocked"

    /**
     * White status bar with light icons.
     */
    override fun getSystemBarStyle(): SystemBarStyle = SystemBarStyle(
        statusBarColor = R.color.white,
        isStatusBarColorLight = true
    )

    /**
     * Returning true marks back as handled, so navigation goes only through homeNavigation instead
     * of the default pop.
     */
    override fun onBackPressed(): Boolean {
        homeNavigation.navigateBack()
        return true
    }

    @Composable
    override fun renderPageContent() {
        DrawPostFirstBrushingComposable(homeNavigation)
    }
}

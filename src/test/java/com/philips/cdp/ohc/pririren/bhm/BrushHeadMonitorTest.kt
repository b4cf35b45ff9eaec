package com.philips.cdp.ohc.pririren.bhm

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.binding.BrushSessionBinding
import com.philips.cdp.ohc.pririren.AppHostRunner
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.bhm.dashboard.ShBhmDashboardFragment
import com.philips.cdp.ohc.pririren.menu.MenuScreenHost
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.datamodel.model.brushheads.ElviVik
import com.philips.cdp.ohc.utility.helper.PririrenConstants
import deeplink.DeepLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The menu's "My brush head" for a worn head the handle last reported, as the handle's sync stores it
 * (the brush-head block's serial, type, ring id and lifetime usage), and the wear rules. The head read
 * from the handle on connect: HandleBrushHeadTest.
 */
@RunWith(AppHostRunner::class)
class BrushHeadMonitorTest {

    @Before
    fun setUp() = MenuScreenHost.startKoin()

    /** Stores the head as OfflineBrushingSessionHandler.saveNewElviVik does after a handle sync. */
    private fun handleReports(sessionsUsed: Int): ElviVik {
        val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        // The signed-in user's profile row, which the brush head rows belong to.
        var profileStored = false
        val profile = UtilityAppContext.getApplicationCache().profile
        UtilityAppContext.getTaskHandler().profileContainerHelper.storeProfile(profile, { _, _ -> profileStored = true }, resolver, ApplicationProvider.getApplicationContext())
        idleUntil { profileStored }
        val head = ElviVik().apply {
            profileId = UtilityAppContext.getApplicationCache().profile.id
            serialNumber = "0a1b2c3d4e"
            modelId = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_CLEAN.ordinal
            ringId = 1
            lifeTimeLimit = 180 * modeDuration
            lifeTimeUsage = sessionsUsed * modeDuration
            lastConnectedTime = System.currentTimeMillis()
            elviVikZone = 0
            status = PririrenConstants.BRUSH_HEAD_STATUS.PRIMARY.ordinal
            isActive = true
        }
        var stored: Any? = null
        UtilityAppContext.getTaskHandler().elviVikContainerHelper
            .insertElviVikRecord(head, true, { _, uri -> stored = uri ?: "not stored" }, resolver)
        idleUntil { stored != null }
        assertTrue("$stored", stored is android.net.Uri)
        return head
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            MenuScreenHost.idle()
            Thread.sleep(20)
        }
        MenuScreenHost.idle()
    }

    /** Opens the menu item as the menu does: the resolver picks the screen. */
    private fun openMyBrushHead(): Pair<SmartBhmFragment, BrushSessionBinding> {
        val activity = MenuScreenHost.activity(withBle = true)
        val name = DeepLinkHandler.createFragment(activity, BhmFragmentResolver::class.java.name, null)!!.javaClass.name
        assertEquals(SmartBhmFragment::class.java.name, name)
        val screen = MenuScreenHost.open<SmartBhmFragment>(name, activity)
        val views = BrushSessionBinding.bind(screen.requireView())
        idleUntil { screen.viewModel.getElviVik() != null }
        return screen to views
    }

    @Test
    fun aWornHeadAsksForItsReplacement() {
        handleReports(sessionsUsed = 170)
        val (screen, views) = openMyBrushHead()

        assertEquals(10, screen.viewModel.getElviVik()!!.sessionLeftCount)
        assertEquals(screen.getString(R.string.GOAL_REPLACE_BH), views.prompt.text.toString())
        assertEquals(View.VISIBLE, views.imgReplaceicon.visibility)
        assertEquals(View.VISIBLE, views.brushReplace.visibility)

        // "Show all my brush heads" lists the head on the dashboard with its sessions left.
        assertEquals(screen.getString(R.string.BHM_SHOW_ALL_BH), views.showAllBh.text.toString())
        views.showAllBh.performClick()
        MenuScreenHost.idle()
        val dashboard = MenuScreenHost.navigation.currentFragment!!
        assertTrue("$dashboard", dashboard is ShBhmDashboardFragment)
        // The list of heads comes from the store: the rows are laid out again until the head's row is there.
        val window = dashboard.requireView().rootView
        fun sessionsLeft(): TextView? {
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            window.layout(0, 0, 1080, 1920)
            return window.findViewById(R.id.bh_sessions_left)
        }
        idleUntil { sessionsLeft() != null }
        assertEquals(screen.getString(R.string.BHM_SESSIONS_LEFT) + ": 10", sessionsLeft()?.text.toString())
    }

    @Test
    fun wearRules() {
        val viewModel = GlobalContext.get().get<SmartBhmViewModel>()
        fun head(sessionsUsed: Int) = ElviVik().apply {
            modelId = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_CLEAN.ordinal
            lifeTimeLimit = 180 * modeDuration
            lifeTimeUsage = sessionsUsed * modeDuration
        }
        // Sessions left: whole sessions of the lifetime left, never below 0.
        assertEquals(180, head(0).sessionLeftCount)
        assertEquals(0, head(200).sessionLeftCount)
        // The order warning: 1 to 14 sessions left.
        for ((used, low) in listOf(165 to false, 166 to true, 179 to true, 180 to false)) {
            viewModel.setElviVik(head(used))
            assertEquals("used $used", low, viewModel.isElviVikLowOnSessions())
        }
        viewModel.setElviVik(head(180))
        assertTrue(viewModel.isSessionsExhausted())
        assertFalse(viewModel.isNearlyExhausted())
        viewModel.setElviVik(head(100))
        assertFalse(viewModel.isReplacementDue())
        assertTrue(viewModel.isNearlyExhausted())
        // A tongue-cleaning head counts its sessions in its own (shorter) mode.
        val tongue = ElviVik().apply { modelId = PririrenConstants.BRUSH_HEAD_TYPES.TONGUE_CLEAN.ordinal }
        assertTrue(tongue.modeDuration < head(0).modeDuration)
    }

    @Test
    fun anExhaustedHeadIsDueForReplacementAndAFreshOneIsNot() {
        val viewModel = GlobalContext.get().get<SmartBhmViewModel>()
        fun head(sessionsUsed: Int) = ElviVik().apply {
            modelId = PririrenConstants.BRUSH_HEAD_TYPES.ADAPTIVE_CLEAN.ordinal
            lifeTimeLimit = 180 * modeDuration
            lifeTimeUsage = sessionsUsed * modeDuration
        }
        viewModel.setElviVik(head(0))
        assertFalse(viewModel.isReplacementDue())
        viewModel.setElviVik(head(200))
        assertTrue(viewModel.isReplacementDue())
    }
}

/*
 * Builds the payers setup home screen by initializing each panel from a fresh PanelItem in a fixed
 * order, then tags analytics and reloads the panels.
 */
package com.philips.cdp.ohc.pririren.payers.home

import com.philips.cdp.ohc.pririren.home.PanelItem

class PayersFastHomeSetupFragment : PayersFastHomeFragment() {

	override fun showAllCards() {
		initGreetingPanel(PanelItem.GreetingPanel())
		showNotifications(PanelItem.NotificationPanel())
		initConsentPanel(PanelItem.ConsentPanel2())
		initConnectToothBrushCard(PanelItem.ConnectToothPanel())
		initNoDataSyncCard(PanelItem.SyncBrushingPanel())
		initDpPanel()
		initActiveDpPanel()
		initBrushingConsistency(PanelItem.BrushingConsistencyPanel())
		initGaldaLioContentPanel(PanelItem.GaldaLioContentPanel())
		initTwiceADayHabit(PanelItem.TwiceADayHabitPanel())
		initAnalyticsTagging()
		// Runs last, so the reload picks up every panel set up above.
		reloadPanels()
	}
}

/*
 * Builds the payers home screen as a list of panels in panelAdapter, each keyed by a HomeCardType.
 * It does this by observing LiveData from PayersHomeViewModel and setting or removing the matching
 * panel item on each value. initializePanels attaches every observer and then asks the view model
 * to load the home data, while onResume re-reads the intent and refreshes user, dp-panel and card
 * data. The dp panels follow dpPanelStatus, and adding one first clears the four
 * appointment-related dp panels. Panel clicks and answers go back to the view model, and each dp
 * panel added signals cardsChanged so the view model receives the current panel types.
 */
package com.philips.cdp.ohc.pririren.payers.home

import com.philips.cdp.ohc.pririren.home.HomeCardType
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.DpAppointmentTracker
import com.philips.cdp.ohc.pririren.payers.home.dp_panel.presenter.DpPanelPresenter
import com.philips.cdp.ohc.pririren.payers.home.retailerFlow.PayersRetailerHomeFragment
import com.philips.cdp.ohc.pririren.utils.ClickListener
import com.philips.cdp.ohc.pririren.utils.TimeUtils
import consistencypanel.BrushingConsistencyPanel
import dppanels.DpAppointmentQuestionsPanel
import dppanels.DpCalendarPromptPanel
import dppanels.DpDismissPanel
import dppanels.DpProgressPanel
import dppanels.DpSummaryPanel
import greetingpanel.GreetingPanel
import homedata.PrivacyNoticeContent
import latestpanel.LatestContentPanel
import nodatasyncpanel.NoDataSyncPanel
import onboardingpanel.OnboardingPanel
import org.koin.androidx.viewmodel.ext.android.viewModel
import panelitems.brushingConsistencyItem
import panelitems.connectToothBrushItem
import panelitems.dpAppointmentQuestionsItem
import panelitems.dpCalendarPromptItem
import panelitems.dpDismissItem
import panelitems.dpProgressItem
import panelitems.dpSummaryItem
import panelitems.greetingItem
import panelitems.latestContentItem
import panelitems.noDataSyncItem
import panelitems.onboardingItem
import panels.Panel
import toothbrushpanel.ConnectToothBrushPanel

/**
 * panelAdapter, privacyNoticeViewModel, logI and logD are inherited, as none is declared here.
 */
class PayersHomeFragment : PayersRetailerHomeFragment() {
    /**
     * Koin resolves the view model lazily, on first access.
     */
    private val viewModel: PayersHomeViewModel by viewModel<PayersHomeViewModel>()

    override fun onResume() {
        // The activity intent is handed over before any refresh call; when activity is null, null
        // is passed.
        viewModel.handleIntent(activity?.intent)
        super.onResume()
        logI(TAG, "onResume Called")
        // The refreshes run after super.onResume, in this order: user data, then dp panel status,
        // then card data, then the resumed hook.
        viewModel.refreshUserData()
        viewModel.refreshDpPanelStatus()
        viewModel.refreshCardData()
        viewModel.onHomeResumed()
    }

    /**
     * Observers are attached before refreshHome, so the first values produced by loadHome reach a
     * registered observer.
     */
    override fun initializePanels() {
        observeHomeCardPanel(HomeCardType.Greeting())
        observeQuestionPanel(HomeCardType.QuestionCard())
        observeSummaryPanel(HomeCardType.SummaryCard())
        observeToothBrushFlag(HomeCardType.ConnectToothBrush())
        observeShowPanelFlag(HomeCardType.NoDataSync())
        observeDpTrackerStatus()
        observeDpPanelStatus()
        initBrushingConsistency(HomeCardType.BrushingConsistency())
        observeLatestPanel(HomeCardType.LatestContent())
        observeOnboardingPanel(HomeCardType.CONSISTENCY_MORE())
        observeCardChange()
        refreshHome()
    }

    private fun observeOnboardingPanel(card: HomeCardType) {
        // A null value removes the onboarding card, and any other value replaces it with a fresh
        // panel and listener.
        viewModel.onboardingData().observe(this, {
            if (null == it) {
                panelAdapter.removePanel(card)
            } else {
                val panel = OnboardingPanel(it)
                panel.setListener(object : OnboardingPanel.Listener {
                    override fun onClick() {
                        viewModel.onOnboardingClicked()
                    }
                })
                panelAdapter.setPanel(
                    card,
                    onboardingItem(panel)
                )
            }
        })
    }

    private fun refreshHome() {
        viewModel.loadHome()
    }

    private fun observeHomeCardPanel(card: HomeCardType) {
        // Every greeting value replaces the greeting panel without a null check.
        viewModel.greetingData().observe(this, {
            panelAdapter.setPanel(card, greetingItem(GreetingPanel(it)))
        })
        observeGreetingPanel()
    }

    private fun observeGreetingPanel() {
        // Tracker statuses go to the view model unchanged, but shouldTrigger acts only on true.
        viewModel.greetingPanelTracker().trackerStatus().observe(this, {
            viewModel.onGreetingTrackerStatus(it)
        })

        viewModel.greetingPanelTracker().shouldTrigger().observe(this, {
            if (it) {
                viewModel.onGreetingTriggered()
            }
        })
    }
    private fun observeShowPanelFlag(card: HomeCardType) {
        // Only true starts the no-data-sync card, and false leaves any shown card in place.
        viewModel.showNoDataSyncPanel().observe(this, {
            if (it) {
                initNoDataSyncPanel(card)
            }
        })
    }

    private fun observeLatestPanel(card: HomeCardType) {
        viewModel.latestContent().observe(this, {
            if (it == null) {
                panelAdapter.removePanel(card)
            } else {
                val panel = LatestContentPanel(it)
                panelAdapter.setPanel(card, latestContentItem(panel))
            }
        })
        viewModel.loadLatestContent()
    }

    private fun initNoDataSyncPanel(card: HomeCardType) {
        // Clearing earlier observers first keeps repeated true flags from stacking duplicate
        // observers on the same LiveData.
        viewModel.noDataSyncCardDetail().removeObservers(this)
        viewModel.noDataSyncCardDetail().observe(this, {
            if (it == null) {
                panelAdapter.removePanel(card)
            } else {
                logI(TAG, "initNoDataSyncPanel: $it")
                val panel = NoDataSyncPanel(it)
                panelAdapter.setPanel(card, noDataSyncItem(panel))
                panel.setListener(object : ClickListener {
                    override fun onClick() {
                        viewModel.onNoDataSyncClicked()
                    }
                })
            }
            // This runs for every value, null included, so the recent-sync check is armed whether
            // or not the card was set.
            showCardPanel(card)
        })
        viewModel.loadNoDataSyncCard()
    }

    // Removes the card once the last sync time is recent.
    private fun showCardPanel(card: HomeCardType) {
        // The same remove-then-observe pattern keeps a single sync-time observer; a later
        // noDataSync value can set the card again after it was removed here.
        viewModel.syncStatus().lastSyncTime().removeObservers(this)
        viewModel.syncStatus().lastSyncTime().observe(this, {
            if (it != null && TimeUtils.isRecent(it)) {
                panelAdapter.removePanel(card)
            }
        })
    }

    private fun initDpSummaryPanel(data: PrivacyNoticeContent) {
        logI(TAG, "initDpProgressPanel")
        val card = HomeCardType.DpSummary()
        val panel = DpSummaryPanel(data)
        // Every dp card is registered with the notice id before it is added, whether or not
        // addPanelIfAbsent ends up adding it.
        viewModel.registerDpCard(card, data.id)
        addPanelIfAbsent(card, dpSummaryItem(panel))
    }

    private fun initDpAppointmentQuestions(data: PrivacyNoticeContent) {
        logI(TAG, "initDpAppointmentQuestions")
        val card = HomeCardType.DpAppointmentQuestions()
        val panel = DpAppointmentQuestionsPanel(data)
        viewModel.registerDpCard(card, data.id)
        panel.setListener(object : DpAppointmentQuestionsPanel.Listener {
            // The view model is told first, then the card is removed directly rather than waiting
            // for a new status.
            override fun onDone() {
                viewModel.onAppointmentQuestionsDone()
                panelAdapter.removePanel(card)
            }

            // Each answer goes to the appointment tracker; its status change reaches
            // observeDpTrackerStatus, which refreshes dpPanelStatus.
            override fun onAnswered(appointmentInPast: Boolean, isAppointment: Boolean) {
                viewModel.dpAppointmentTracker().submitAnswer(
                    DpAppointmentTracker.AppointmentAnswer(appointmentInPast, isAppointment)
                )
            }
        })
        addPanelIfAbsent(card, dpAppointmentQuestionsItem(panel))
    }

    private fun initDpProgressPanel(data: PrivacyNoticeContent) {
        logI(TAG, "initDpProgressPanel")
        val card = HomeCardType.DpProgress()
        val panel = DpProgressPanel(data)
        viewModel.registerDpCard(card, data.id)
        addPanelIfAbsent(card, dpProgressItem(panel))
        // This fires each time a Progress status arrives, even when the progress card was already
        // shown and nothing was added.
        viewModel.dpPanelPresenter().onProgressPanelShown()
    }

    private fun initDpCalendarPromptPanel(data: PrivacyNoticeContent) {
        logI(TAG, "initDpCalendarPromptPanel")
        val card = HomeCardType.DpCalendarPrompt()
        val panel = DpCalendarPromptPanel(data)
        viewModel.registerDpCard(card, data.id)
        panel.setListener(object : DpCalendarPromptPanel.Listener {
            // Added maps to calendar status 1 and counts as an appointment success; declined maps
            // to 0. Both paths refresh the dp status and drop this card.
            override fun onResult(isAdded: Boolean) {
                if (isAdded) {
                    viewModel.dpPanelPresenter().setCalendarStatus(1)
                    viewModel.onAppointmentSuccess()
                    viewModel.trackAction(DP_APPOINTMENT_SUCCESS)
                } else {
                    viewModel.dpPanelPresenter().setCalendarStatus(0)
                }
                viewModel.refreshDpPanelStatus()
                panelAdapter.removePanel(card)
            }
        })
        addPanelIfAbsent(card, dpCalendarPromptItem(panel))
    }

    private fun initDpDismissPanel(data: PrivacyNoticeContent) {
        logI(TAG, "initDpDismissPanel")
        val card = HomeCardType.DpDismiss()
        val panel = DpDismissPanel(data)
        viewModel.registerDpCard(card, data.id)
        panel.setListener(object : DpDismissPanel.Listener {
            // Dismissing counts as an appointment success, reported and tracked the same way as a
            // calendar add.
            override fun onClick() {
                viewModel.onAppointmentSuccess()
                viewModel.trackAction(DP_APPOINTMENT_SUCCESS)
                panelAdapter.removePanel(card)
            }

        })
        addPanelIfAbsent(card, dpDismissItem(panel))
    }

    // Replaces the active dp panels with the given one unless it is already shown.
    private fun addPanelIfAbsent(card: HomeCardType, panel: Panel) {
        // When a card of this type is already present nothing changes, so a repeated status keeps
        // the existing panel and its listener.
        if (!panelAdapter.panelTypes().contains(
                card
            )
        ) {
            // Clearing first keeps at most one of the four appointment dp cards on screen;
            // DpSummary is not in that set and can stay beside them.
            removeDpPanels()
            logI(TAG, "Adding panel : $card")
            panelAdapter.setPanel(card, panel)
            viewModel.cardsChanged().k(true)
        }
    }

    /**
     * DpSummary is not removed here, so a summary card stays until something else removes it.
     */
    private fun removeDpPanels() {
        logI(TAG, "Removing active dp panels")
        panelAdapter.removePanel(HomeCardType.DpAppointmentQuestions())
        panelAdapter.removePanel(HomeCardType.DpProgress())
        panelAdapter.removePanel(HomeCardType.DpCalendarPrompt())
        panelAdapter.removePanel(HomeCardType.DpDismiss())
    }

    private fun observeDpTrackerStatus() {
        // Any tracker status, whatever its value, triggers a fresh dp panel status, which closes
        // the loop started by onAnswered.
        viewModel.dpAppointmentTracker().trackerStatus().observe(this) {
            logI(TAG, "dpTrackerStatus : $it");
            viewModel.refreshDpPanelStatus()
        }
    }

    private fun observeDpPanelStatus() {
        // A known status whose data is null leaves the panels untouched, while a null or unknown
        // status clears the appointment dp cards.
        viewModel.dpPanelStatus().observe(this, {
            logI(TAG, "dpPanelStatus : $it")
            when (it) {
                is DpPanelPresenter.DpPanelStatus.Summary -> {
                    it.data?.let { data -> initDpSummaryPanel(data) }
                }
                is DpPanelPresenter.DpPanelStatus.AppointmentQuestions -> {
                    it.data?.let { data -> initDpAppointmentQuestions(data) }
                }
                is DpPanelPresenter.DpPanelStatus.Progress -> {
                    it.data?.let { data -> initDpProgressPanel(data) }
                }
                is DpPanelPresenter.DpPanelStatus.CalendarPrompt -> {
                    it.data?.let { data -> initDpCalendarPromptPanel(data) }
                }
                is DpPanelPresenter.DpPanelStatus.Dismiss -> {
                    it.data?.let { data -> initDpDismissPanel(data) }
                }
                else -> removeDpPanels()
            }
        })
    }

    private fun observeCardChange() {
        // On each change the view model gets the adapter's panel types as they are at that moment.
        viewModel.cardsChanged().observe(this) {
            viewModel.onCardsChanged(panelAdapter.panelTypes())
        }
    }

    private fun initBrushingConsistency(card: HomeCardType) {
        // Unlike the other observers this one is bound to viewLifecycleOwner. Null values are
        // ignored, so the consistency card is never removed here.
        viewModel.brushingConsistencyTracker().consistencyData().observe(viewLifecycleOwner) {
            if (it != null) {
                val panel = BrushingConsistencyPanel(it)
                panelAdapter.setPanel(card, brushingConsistencyItem(panel))
                viewModel.onBrushingConsistencyShown()
            }
        }
        logD(TAG, "initBrushingConsistency called")
        // Loading starts after the observer is attached.
        viewModel.loadBrushingConsistency()
    }

    private fun observeToothBrushFlag(card: HomeCardType) {
        // Only true shows the card, and false does not remove one already shown.
        viewModel.toothBrushPanelEnabled().observe(this) {
            if (it) {
                showToothBrushPanel(card)
            }
        }
    }

    private fun showToothBrushPanel(card: HomeCardType) {
        // The card is offered only when the connection value is exactly false; null, meaning not
        // yet known, skips it.
        privacyNoticeViewModel.toothBrushConnected().let { toothBrushDataSyncStatus ->
            if (toothBrushDataSyncStatus.value != null && toothBrushDataSyncStatus.value == false) {
                // Removing earlier observers keeps repeated enables from adding duplicate card
                // observers.
                viewModel.connectToothBrushCardDetail().removeObservers(this)
                viewModel.connectToothBrushCardDetail().observe(this, {
                    logI(TAG, "initConnectToothBrushPanel: $it")
                    if (it == null) {
                        panelAdapter.removePanel(card)
                    } else {
                        val panel = ConnectToothBrushPanel(it)
                        panel.setListener(object : ClickListener {
                            override fun onClick() {
                                viewModel.onConnectToothBrushClicked()
                            }

                        })
                        panelAdapter.setPanel(card, connectToothBrushItem(panel))
                    }
                })
                // The connected-state observer is attached before the card is loaded, so a
                // connection removes the card even while it loads.
                observeConnectedState(card)
                viewModel.loadConnectToothBrushCard()
            }
        }
    }

    /**
     * Set once and never reset, so only one connected-state observer exists for this fragment
     * instance.
     */
    private var connectedStateObserved = false

    private fun observeConnectedState(card: HomeCardType) {
        if (connectedStateObserved) {
            return
        }
        connectedStateObserved = true
        privacyNoticeViewModel.toothBrushConnected().observe(this, {
            // Only an explicit true removes the card, and false or null leave it in place.
            if (it == true) {
                panelAdapter.removePanel(card)
            }
        })
    }

    companion object {
        private const val TAG: String = "PayersHomeFragment"
        /**
         * Action name passed to trackAction for both calendar add and dismiss.
         */
        private const val DP_APPOINTMENT_SUCCESS: String = "DPAppointmentSuccess"
    }
}

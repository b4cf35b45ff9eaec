/*
 * Builds the payer home screen's panel list by observing view-model LiveData streams and adding,
 * updating or removing cards in the inherited recycler adapter. The public init functions each
 * register observers, and most then start a fetch, so the result lands in an observer that is
 * already attached. A family of appointment panels is mutually exclusive: addPanel clears the
 * others before adding one. The dpPanelStatusLiveData observer picks which of them to show, and
 * panel callbacks call back into the view model, which can change that status again. progressText
 * and dismissText remember the tags of the tagged panels, so those panels can later be removed by
 * tag.
 */
package com.philips.cdp.ohc.pririren.payers.home

import androidx.lifecycle.Observer
import app.card.CardDetailBinder
import cardfactory.createCalendar
import cardfactory.createCardDetail
import cardfactory.createCardItem
import cardfactory.createConsistencyDay
import cardfactory.createDismiss
import cardfactory.createFirstPrompt
import cardfactory.createGreeting
import cardfactory.createOralCare
import cardfactory.createProgress
import cardfactory.createReminder
import cardfactory.createTipCard
import cards.CardItemBinder
import com.philips.cdp.ohc.pririren.home.PanelItem
import com.philips.cdp.ohc.pririren.payers.home.consistency.tracker.DpAppointmentTracker
import com.philips.cdp.ohc.pririren.payers.home.dp_panel.presenter.DpPanelPresenter
import com.philips.cdp.ohc.pririren.payers.home.retailerFlow.PayersRetailerHomeFragment
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils.isSameDay
import ui.consistency.ConsistencyDayBinder
import content.InsuranceViewItem
import ui.greeting.GreetingPanelBinder
import app.home.model.HomeRecyclerModel
import galdalio.GaldaLioCardBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.panels.CalendarPanel
import app.home.panels.DismissPanel
import app.home.panels.FirstPromptPanel
import app.home.panels.ProgressPanel
import app.home.panels.ReminderPanel
import ui.tips.TipCardBinder

open class PayersFastHomeFragment : PayersRetailerHomeFragment() {
    private val viewModel: PayersHomeViewModel by viewModel()
    private var progressText: String? = null
    private var dismissText: String? = null
    /**
     * A getter rather than a stored value, so each use reads the parent's current
     * homeRecyclerAdapter.
     */
    private val panelAdapter get() = homeRecyclerAdapter

    /**
     * Adds the card only when its type is not already listed. A repeated status emission for the
     * same panel is a no-op, so listeners and content already set are kept. Setting
     * panelsLoadingLiveData lets the initAnalyticsTagging observer report the new card list.
     */
    private fun addPanel(homeCardType: PanelItem, model: HomeRecyclerModel) {
        if (!panelAdapter.cardTypes.contains(homeCardType)) {
            // Clears any other appointment panel first, so at most one of them is shown at a time.
            removeActivePanels()
            logI("PayersHomeFragment", "Adding panel : $homeCardType")
            panelAdapter.addOrUpdateCard(homeCardType, model)
            viewModel.panelsLoadingLiveData.value = true
        }
    }

    private fun removeActivePanels() {
        logI("PayersHomeFragment", "Removing active dp panels")
        panelAdapter.removeCardType(PanelItem.DpQuestionPanel())
        panelAdapter.removeCardType(PanelItem.DpDay1Panel())
        // Passes the stored tag, null before any tagged panel was added, so the removal targets
        // the panel built with that same tag.
        panelAdapter.removeCardType(PanelItem.DpProgressPanel(tag = progressText))
        panelAdapter.removeCardType(PanelItem.DpCalendarPanel())
        panelAdapter.removeCardType(PanelItem.DpCompletedStatePanel(tag = dismissText))
    }

    private fun dismissPanelOnDataSync(homeCardType: PanelItem) {
        // removeObservers drops every observer this fragment holds on the sync-time LiveData.
        // Without it, each call from the no-data-sync observer would stack another observer.
        viewModel.noDataSyncPresenter.getSyncTimeLiveData().removeObservers(this)
        viewModel.noDataSyncPresenter.getSyncTimeLiveData().observe(this,
            Observer { syncTime ->
                if (syncTime != null && isSameDay(syncTime))
                    panelAdapter.removeCardType(homeCardType)
            })
    }

    private fun dismissPanelOnHandleConnection(homeCardType: PanelItem) {
        // Clears earlier observers so repeated calls from the enabled-flag observer register only
        // one handler.
        bleHomeViewModel.handleConnectedLiveData.removeObservers(this)
        bleHomeViewModel.handleConnectedLiveData.observe(this,
            Observer { isConnected ->
                if (true == isConnected)
                    panelAdapter.removeCardType(homeCardType)
            })
    }

    private fun initConnectToothBrushPanel(homeCardType: PanelItem) {
        // Runs only when the handle is known to be disconnected. A null value, meaning nothing has
        // been emitted yet, skips the card just as true does.
        if (bleHomeViewModel.handleConnectedLiveData.value == false) {
            viewModel.connectToothBrushLiveData.removeObservers(this)
            viewModel.connectToothBrushLiveData.observe(this, Observer { content ->
                logI("PayersHomeFragment", "initConnectToothBrushPanel: $content")
                when {
                    content == null -> panelAdapter.removeCardType(homeCardType)
                    else -> {
                        val homeCardDataModel = CardDetailBinder(content).apply {
                            // Expanding the card tells the view model to dismiss it and logs an
                            // expand event under the panel's tag.
                            setExpandCollapseArrowListener {
                                viewModel.dismissConnectToothBrushCard()
                                logPanelContentEvent(homeCardType, "contentExpanded")
                            }
                        }
                        panelAdapter.addOrUpdateCard(
                            homeCardType,
                            createCardDetail(homeCardDataModel)
                        )
                    }
                }
            })
            // Registered before the fetch so a connection arriving later still removes the card.
            dismissPanelOnHandleConnection(homeCardType)
            viewModel.fetchConnectToothBrushContent()
        }
    }

    private fun initDpAppointmentQuestions(dpContent: InsuranceViewItem) {
        logI("PayersHomeFragment", "initDpAppointmentQuestions")
        val questionPanel = PanelItem.DpQuestionPanel()
        val reminderPanel = ReminderPanel(dpContent).apply {
            setReminderListener(object : ReminderPanel.ReminderListener {
                // Saves the response status, then drops the question panel locally without waiting
                // for a new panel status.
                override fun onContinue() {
                    viewModel.updateDpAppointmentResponseStatus()
                    panelAdapter.removeCardType(questionPanel)
                }

                override fun onAnswersChanged(
                    reducedImmunity: Boolean,
                    severeIllness: Boolean
                ) {
                    // Each toggle replaces the whole answer pair in the tracker, so only the
                    // latest pair is kept.
                    viewModel.dpAppointmentTracker.answers =
                        DpAppointmentTracker.DpAppointmentAnswers(reducedImmunity, severeIllness)
                }
            })
        }
        addPanel(questionPanel, createReminder(reminderPanel))
    }

    private fun initDpCalendarPromptPanel(dpContent: InsuranceViewItem) {
        logI("PayersHomeFragment", "initDpCalendarPromptPanel")
        val calendarItem = PanelItem.DpCalendarPanel()
        val calenderPanel = CalendarPanel(dpContent).apply {
            // A true click records state 1, saves the appointment status and sends the success
            // tag. False only records state 0.
            setBookClickListener { isClicked ->
                if (isClicked) {
                    viewModel.dpPanelPresenter.setDpState(1)
                    viewModel.updateDpAppointmentStatus()
                    viewModel.tagDpCompleted("DPAppointmentSuccess")
                } else {
                    viewModel.dpPanelPresenter.setDpState(0)
                }
                // In both cases the active status is requested again and the calendar card is
                // removed.
                viewModel.getDpPanelActiveStatus()
                panelAdapter.removeCardType(calendarItem)
            }
        }
        addPanel(calendarItem, createCalendar(calenderPanel))
    }

    private fun initDpProgressPanel(dpContent: InsuranceViewItem) {
        logI("PayersHomeFragment", "initDpProgressPanel")
        val progressPanel = PanelItem.DpDay1Panel()
        addPanel(progressPanel, createProgress(ProgressPanel(dpContent)))
    }

    private fun initDpDismissPanel(dpContent: InsuranceViewItem) {
        logI("PayersHomeFragment", "initDpDismissPanel")
        val dismissItem = PanelItem.DpCompletedStatePanel(tag = dpContent.uid)
        val dismissPanel = DismissPanel(dpContent).apply {
            setDismissListener {
                viewModel.updateDpAppointmentStatus()
                viewModel.tagDpCompleted("DPAppointmentSuccess")
                panelAdapter.removeCardType(dismissItem)
            }
        }
        addPanel(dismissItem, createDismiss(dismissPanel))
        // Stored after the panel is added, so removeActivePanels still removed the older one and
        // later removes the panel with this same tag.
        dismissText = dpContent.uid
    }

    /**
     * Uses the same log text as initDpProgressPanel, so the two show identical log lines.
     */
    private fun initDpProgressTextPanel(dpContent: InsuranceViewItem) {
        logI("PayersHomeFragment", "initDpProgressPanel")
        val progressItem = PanelItem.DpProgressPanel(tag = dpContent.uid)
        val progressPanel = FirstPromptPanel(dpContent)
        addPanel(progressItem, createFirstPrompt(progressPanel))
        // Stored after addPanel for the same reason as dismissText above.
        progressText = dpContent.uid
        // Clears the appointment state once the first-prompt panel is added.
        viewModel.dpPanelPresenter.clearDpState()
    }

    private fun initSyncBrushingHistoryPanel(homeCardType: PanelItem) {
        // A null content removes the card. Otherwise a CardItemBinder is added, and its expand
        // listener dismisses the no-data-sync card and logs the event.
        viewModel.noDataSyncLiveData.observe(this, Observer { content ->
            when {
                content == null -> panelAdapter.removeCardType(homeCardType)
                else -> {
                    logI("PayersHomeFragment", "initNoDataSyncPanel: $content")
                    val homeCardDataModel = CardItemBinder(content)
                    panelAdapter.addOrUpdateCard(
                        homeCardType,
                        createCardItem(homeCardDataModel)
                    )
                    // The listener is set on the same binder object after it is handed to the
                    // adapter.
                    homeCardDataModel.setExpandCollapseArrowListener {
                        viewModel.dismissNoDataSync()
                        logPanelContentEvent(homeCardType, "contentExpanded")
                    }
                }
            }
            // Called on every emission, including null, and it replaces its own observer each
            // time.
            dismissPanelOnDataSync(homeCardType)
        })
        viewModel.fetchNoDataSyncContent()
    }

    private fun registerGreetingPanelRules() {
        // Each greeting status change triggers a new greeting fetch using that status.
        viewModel.greetingPanelTracker.statusLiveData.observe(this, Observer {
            viewModel.fetchGreetings(it)
        })
        viewModel.greetingPanelTracker.completedLiveData.observe(this, Observer { isCompleted ->
            if (isCompleted) viewModel.track2XInvited()
        })
    }

    /**
     * Events are sent only for panels that carry a tag. Untagged panels log nothing.
     */
    private fun logPanelContentEvent(homeCardType: PanelItem, action: String) {
        homeCardType.tag?.let {
            viewModel.tagAction(it, action)
        }
    }

    fun initActiveDpPanel() {
        // Maps each presenter state to its panel builder. A known state whose content is null does
        // nothing, which leaves the current panels as they are.
        viewModel.dpPanelStatusLiveData.observe(this, Observer { panelState ->
            logI("PayersHomeFragment", "dpPanelStatus : $panelState")
            when (panelState) {
                is DpPanelPresenter.PanelState.DpDay1Panel -> panelState.content?.let {
                    initDpProgressPanel(
                        it
                    )
                }
                is DpPanelPresenter.PanelState.DpQuestionsPanel -> panelState.content?.let {
                    initDpAppointmentQuestions(
                        it
                    )
                }
                is DpPanelPresenter.PanelState.DpProgressPanel -> panelState.content?.let {
                    initDpProgressTextPanel(
                        it
                    )
                }
                is DpPanelPresenter.PanelState.DpCalendarPanel -> panelState.content?.let {
                    initDpCalendarPromptPanel(
                        it
                    )
                }
                is DpPanelPresenter.PanelState.DpDismissPanel -> panelState.content?.let {
                    initDpDismissPanel(
                        it
                    )
                }
                else -> removeActivePanels()
            }
        })
    }

    fun initAnalyticsTagging() {
        // Every emission, not only true, reports the adapter's full current card list.
        viewModel.panelsLoadingLiveData.observe(this, Observer {
            logI("PayersHomeFragment", "Active panels : ${panelAdapter.cardTypes}")
            viewModel.tagAnalyticsForActivePanels(panelAdapter.cardTypes)
        })
    }

    fun initBrushingConsistency(homeCardType: PanelItem) {
        // Observes with viewLifecycleOwner, so this observer ends when the fragment's view is
        // destroyed. The others use the fragment itself.
        viewModel.twiceAdayTracker.statusLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val binder = ConsistencyDayBinder(it)
                panelAdapter.addOrUpdateCard(
                    homeCardType,
                    createConsistencyDay(binder)
                )

                // Fetched only after a non-null status arrives, so the tip card fed by
                // twiceHabitLiveData depends on the consistency status.
                viewModel.fetchTwiceHabitContent()
            }
        })
        logD("PayersHomeFragment", "initBrushingConsistency called")
        // Refresh runs after the observer is registered, so its result is received.
        viewModel.refresh()
    }

    fun initConnectToothBrushCard(homeCardType: PanelItem) {
        // Only true opens the card. False and null leave any card already shown as it is.
        viewModel.connectToothBrushEnabledLiveData.observe(this, Observer { isEnabled ->
            if (isEnabled == true) {
                initConnectToothBrushPanel(homeCardType)
            }
        })
    }

    fun initDpPanel() {
        // Any tracker status change, whatever its value, makes the view model recompute which
        // appointment panel is active.
        viewModel.dpAppointmentTracker.statusLiveData.observe(this, Observer { trackerStatus ->
            logI("PayersHomeFragment", "dpTrackerStatus : $trackerStatus")
            viewModel.getDpPanelActiveStatus()
        })
    }

    override fun onResume() {
        // Handled before super.onResume, so the notification intent is processed before the
        // parent's resume logic runs.
        viewModel.handleNotificationIntent(activity?.intent)
        super.onResume()
        logI("PayersHomeFragment", "onResume Called")
        viewModel.fetchGreetingsLocal()
        // Re-evaluates the appointment panel on every resume, so it reflects changes made while
        // the screen was away.
        viewModel.getDpPanelActiveStatus()
        viewModel.dismissNoDataSyncCard()
        viewModel.trackPanels()
    }

    fun initGreetingPanel(homeCardType: PanelItem) {
        // The greeting value is passed to GreetingPanelBinder without a null check.
        viewModel.greetingLiveData.observe(this, Observer { greeting ->
            val binder = GreetingPanelBinder(greeting)
            panelAdapter.addOrUpdateCard(
                homeCardType,
                createGreeting(binder)
            )
        })
        registerGreetingPanelRules()
    }

    fun initNoDataSyncCard(homeCardType: PanelItem) {
        // Each true emission calls initSyncBrushingHistoryPanel again, which re-observes and
        // refetches.
        viewModel.noDataSyncEnabledLiveData.observe(this, Observer { isEnabled ->
            if (isEnabled == true) {
                initSyncBrushingHistoryPanel(homeCardType)
            }
        })
    }

    fun initGaldaLioContentPanel(homeCardType: PanelItem) {
        // A null model removes the oral-care card. A non-null one adds or replaces it.
        viewModel.galdaLioLiveData.observe(this, Observer { model ->
            if (model == null) panelAdapter.removeCardType(homeCardType)
            else {
                val homeCardDataModel = GaldaLioCardBinder(model)
                panelAdapter.addOrUpdateCard(
                    homeCardType,
                    createOralCare(homeCardDataModel)
                )
            }
        })

        viewModel.fetchGaldaLioContent()
    }

    fun initTwiceADayHabit(homeCardType: PanelItem) {
        // A null tip removes the card. Otherwise its done button enables the twice-a-day user and
        // logs a click under the panel's tag.
        viewModel.twiceHabitLiveData.observe(this, Observer {
            if (it == null) {
                panelAdapter.removeCardType(homeCardType)
            } else {
                val homeCardDataModel = TipCardBinder(it).apply {
                    setOnDoneClickListener {
                        viewModel.enable2xUser()
                        logPanelContentEvent(homeCardType, "contentClicked")
                    }
                }
                panelAdapter.addOrUpdateCard(
                    homeCardType,
                    createTipCard(homeCardDataModel)
                )
            }
        })
    }

    /**
     * Triggers the same view-model refresh that initBrushingConsistency uses, so observers already
     * registered get new data.
     */
    fun reloadPanels() {
        viewModel.refresh()
    }

    companion object
}

/*
 * Wraps each home panel or binder into a HomeRecyclerModel together with the layout it is drawn
 * in. The layout chosen here decides which views the item gets, so each layout must hold the views
 * its binder or panel fills.
 */
package cardfactory

import app.card.CardDetailBinder
import app.home.model.HomeRecyclerModel
import app.home.panels.CalendarPanel
import app.home.panels.DismissPanel
import app.home.panels.FirstPromptPanel
import app.home.panels.ProgressPanel
import app.home.panels.ReminderPanel
import cards.CardItemBinder
import com.philips.cdp.ohc.pririren.R
import galdalio.GaldaLioCardBinder
import ui.consistency.ConsistencyDayBinder
import ui.greeting.GreetingPanelBinder
import ui.tips.TipCardBinder

/**
 * The cards of the payer home: each pairs a panel's binder with the layout holding the views the
 * binder fills. The adapter uses the layout id as the view type.
 */
fun createGreeting(binder: GreetingPanelBinder) = HomeRecyclerModel(R.layout.payers_panel_greeting, binder)

/**
 * Items with the same layout id share a view type and recycled views. Two cards may therefore only
 * share a layout if their binders fill the same views.
 */
fun createCardDetail(binder: CardDetailBinder) = HomeRecyclerModel(R.layout.payers_panel_card_detail, binder)

fun createCardItem(binder: CardItemBinder) = HomeRecyclerModel(R.layout.payers_panel_card_item, binder)

/**
 * Panels are passed in just as the binders are; a HomeRecyclerModel takes either kind.
 */
fun createReminder(panel: ReminderPanel) = HomeRecyclerModel(R.layout.payers_panel_reminder, panel)

fun createCalendar(panel: CalendarPanel) = HomeRecyclerModel(R.layout.payers_panel_calendar, panel)

fun createProgress(panel: ProgressPanel) = HomeRecyclerModel(R.layout.payers_panel_progress, panel)

fun createFirstPrompt(panel: FirstPromptPanel) = HomeRecyclerModel(R.layout.payers_panel_first_prompt, panel)

fun createDismiss(panel: DismissPanel) = HomeRecyclerModel(R.layout.payers_panel_dismiss, panel)

fun createConsistencyDay(binder: ConsistencyDayBinder) =
    HomeRecyclerModel(R.layout.payers_panel_consistency, binder)

/**
 * GaldaLioCardBinder is tied to the oral care layout by this call alone.
 */
fun createOralCare(binder: GaldaLioCardBinder) = HomeRecyclerModel(R.layout.payers_panel_oral_care, binder)

fun createTipCard(binder: TipCardBinder) = HomeRecyclerModel(R.layout.payers_panel_tip, binder)

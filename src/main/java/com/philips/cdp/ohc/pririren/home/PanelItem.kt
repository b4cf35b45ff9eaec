package com.philips.cdp.ohc.pririren.home

/**
 * The cards of the payer home. The defaults give the starting order; only one dp panel is shown at
 * a time, so the dp panels share one position. A panel's tag is what analytics reports for it:
 * its name, or the content uid it was built for.
 */
sealed class PanelItem(index: Int, name: String) : HomeCard(index, name), PayersCardType {
    open val tag: String? get() = name

    override val navigationTagValue: String? get() = tag

    data class GreetingPanel(val index: Int = 0) : PanelItem(index, "payersGreeting")
    data class NotificationPanel(val index: Int = 1) : PanelItem(index, "notifications")
    data class ConsentPanel2(val index: Int = 2) : PanelItem(index, "payersReconsent")
    data class ConnectToothPanel(val index: Int = 3) : PanelItem(index, "connectToothbrush")
    data class SyncBrushingPanel(val index: Int = 4) : PanelItem(index, "syncBrushingHistory")
    data class DpDay1Panel(val index: Int = 5) : PanelItem(index, "dpDay1")
    data class DpQuestionPanel(val index: Int = 5) : PanelItem(index, "dpQuestions")
    data class DpProgressPanel(override val tag: String? = null, val index: Int = 5) : PanelItem(index, "dpProgress")
    data class DpCalendarPanel(val index: Int = 5) : PanelItem(index, "dpCalendar")
    data class DpCompletedStatePanel(override val tag: String? = null, val index: Int = 5) :
        PanelItem(index, "dpCompleted")
    data class BrushingConsistencyPanel(val index: Int = 6) : PanelItem(index, "brushingConsistency")
    data class GaldaLioContentPanel(val index: Int = 7) : PanelItem(index, "oralCareContent")
    data class TwiceADayHabitPanel(val index: Int = 8) : PanelItem(index, "twiceADayHabit")
}

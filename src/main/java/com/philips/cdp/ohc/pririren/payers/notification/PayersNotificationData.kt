/*
 * Describes local notifications as a sealed set of data classes that share one base: schedule
 * fields, an optional content id used to look up text, a mutable title and message, and an
 * analytics tag.
 */
package com.philips.cdp.ohc.pririren.payers.notification

sealed class PayersNotificationData(
    open val scheduleTime: Int = 0,
    open val minuteOfDay: Int = 0,
    open val dayOfWeek: Int = 0,
    open val interval: Int = 0,
    open val contentFulId: String? = null,
    open var title: String? = null,
    open var message: String? = null,
    open val analyticsTag: String? = null
) {
    /**
     * contentFulId is overridden but not passed to the base constructor; reads still return the
     * override, because open properties dispatch to the subclass.
     */
    data class PendingConsentReminderNotification(
        override val scheduleTime: Int = 9,
        override val interval: Int = 7,
        override val contentFulId: String? = null,
        override val analyticsTag: String? = null
    ) : PayersNotificationData(
        scheduleTime = scheduleTime,
        interval = interval,
        analyticsTag = analyticsTag
    )

    /**
     * title and message have no defaults, so callers must pass them, null allowed; contentFulId
     * stays null, so the handler's content lookup skips this type.
     */
    data class WeeklyReminderNotification(
        override val scheduleTime: Int = 10,
        override val minuteOfDay: Int = 30,
        override val interval: Int = 7,
        override val dayOfWeek: Int = 1,
        override var title: String?,
        override var message: String?,
        override val analyticsTag: String? = null
    ) : PayersNotificationData(
        scheduleTime = scheduleTime,
        minuteOfDay = minuteOfDay,
        dayOfWeek = dayOfWeek,
        interval = interval,
        analyticsTag = analyticsTag
    )

    /**
     * Has no schedule fields, and all three values are required; the handler builds it with the
     * alert text as message and an empty title.
     */
    data class FastStageNotification(
        override var message: String?,
        override var title: String?,
        override val analyticsTag: String?,
    ) : PayersNotificationData(
        title = title,
        message = message,
        analyticsTag = analyticsTag
    )
}

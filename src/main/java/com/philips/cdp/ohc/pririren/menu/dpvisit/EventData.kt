/*
 * Serializable record of one calendar event whose startTime holds epoch milliseconds as text,
 * parsed with toLong when classified.
 */
package com.philips.cdp.ohc.pririren.menu.dpvisit

import java.io.Serializable

class EventData(
    val eventId: String,
    val title: String,
    val description: String?,
    val startTime: String,
    var endTime: String?,
    val eventTimeZone: String,
    val location: String?,
    val allDay: String,
    val calendarId: String
): Serializable {
    companion object {
        private const val serialVersionUID = 7208076222166878863L
    }
    /**
     * Optional details start null and are filled after construction.
     */
    var scheduleTime: String? = null
    var alert: String? = null
    var lastDate: String? = null
    var calendarName: String? = null
}

package com.philips.platform.mec.screens.history

import java.text.DateFormat
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Date

/**
 * Formats what the order rows show of an order.
 */
class OrderHistoryHandler {

    /**
     * The time the order was placed (an ISO-8601 instant) as a date in the device's locale. Text
     * that is no such instant is shown as it came.
     */
    fun formatOrderDate(orderPlaceAt: String?): String? {
        if (orderPlaceAt == null) return null
        return try {
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date.from(Instant.parse(orderPlaceAt)))
        } catch (e: DateTimeParseException) {
            orderPlaceAt
        }
    }
}

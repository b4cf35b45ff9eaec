/*
 * Holds the title and description text of one summary card.
 */
package com.philips.cdp.ohc.pririren.regular_use.week.dayview

data class SummaryInfoData(
    val title: String,
    val description: String)

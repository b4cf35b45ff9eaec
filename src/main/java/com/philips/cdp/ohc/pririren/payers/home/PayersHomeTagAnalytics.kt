package com.philips.cdp.ohc.pririren.payers.home

import app.analytics3.AnalyticsEvents
import com.philips.cdp.ohc.pririren.home.HomeCard
import com.philips.cdp.ohc.pririren.home.PayersCardType

internal suspend fun tagAnalyticsForActivePanels(panelsList: List<HomeCard>) {
    val list: MutableList<String> = ArrayList()
    for (card in panelsList) {
        // Panels without a tag value are left out of the analytics call
        val tagValue = (card as PayersCardType).navigationTagValue
        if (tagValue != null) {
            list.add(tagValue)
        }
    }
    // Sent even when empty, for example when every tag value is null.
    AnalyticsEvents.sendContentIds(list)
}

package com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import content.PayersGreetingTitle

class PayersGreetingTitleContainer : BaseModelContainer(PayersGreetingTitle::class.java) {

    private var titles: List<PayersGreetingTitle>? = null

    /**
     * The greeting title whose uid contains [uid]. The titles are fetched once and kept; an empty
     * fetch is not kept, so the next call fetches again.
     */
    suspend fun fetchGreetingTitle(locale: String, uid: String): PayersGreetingTitle? {
        if (titles.isNullOrEmpty()) {
            titles = fetch(locale).filterIsInstance<PayersGreetingTitle>()
        }
        return titles?.firstOrNull { item -> item.uid?.contains(uid) == true }
    }
}

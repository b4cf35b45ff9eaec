package com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail

class CardModelContainer : BaseModelContainer(CardDetail::class.java) {

    /**
     * The card detail whose uid is [uid], in [locale]; null when there is none.
     */
    suspend fun cardDetailById(uid: String, locale: String): CardDetail? {
        return fetch(uid, CardDetail.Fields.UID, locale).filterIsInstance<CardDetail>().firstOrNull()
    }
}

/*
 * Fetches CardDetail entries through the inherited fetch for a content id, the UID key and a
 * locale.
 */
package com.philips.cdp.ohc.pririren.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.CardDetail

class RuleModelContainer :
    BaseModelContainer(CardDetail::class.java) {

    companion object {
        private const val UID = "uid"
    }

    suspend fun fetchCardBasedOnRuleId(
        contentID: String,
        locale: String
    ): List<CardDetail> {
        // filterIsInstance keeps only CardDetail elements, so anything else that fetch returns is
        // dropped without notice.
        val contentList = fetch(contentID, UID, locale).filterIsInstance<CardDetail>()
        return contentList
    }

}

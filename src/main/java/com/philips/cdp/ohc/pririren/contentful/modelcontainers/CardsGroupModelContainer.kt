/*
 * Fetches CardsGroupModel entries for a content id and locale through the inherited fetch, using
 * the private UID key.
 */
package com.philips.cdp.ohc.pririren.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.CardsGroupModel

class CardsGroupModelContainer :
    BaseModelContainer(CardsGroupModel::class.java) {

    companion object {
        /**
         * This is the same literal that the other containers pass inline.
         */
        private const val UID = "uid"
    }

    suspend fun fetchCardsGroupBasedOnContentId(
        contentID: String,
        locale: String
    ): List<CardsGroupModel> {
        // Elements that are not CardsGroupModel are discarded, so the list is empty if none
        // qualify.
        return fetch(contentID, UID, locale).filterIsInstance<CardsGroupModel>()
    }
}

/*
 * Queries content by the given id on the "uid" field for a locale and returns the first
 * PayerStreakGroup found, or null, with nothing cached between calls.
 */
package com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import content.PayerStreakGroup

class PayerStreakDetailContainer : BaseModelContainer(PayerStreakGroup::class.java) {

    suspend fun fetchContentBasedOnRuleId(contentId: String, locale: String): PayerStreakGroup? {
        val list =
            fetch(contentId, "uid", locale).filter { item -> item is PayerStreakGroup }
                .map { item -> item as PayerStreakGroup }
        if (!list.isNullOrEmpty()) {
            return list[0]
        }
        return null
    }
}

/*
 * Returns the first PayersStreakItem whose uid contains the given uid, loading all items for the
 * locale on first use and keeping them in the instance.
 */
package com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import content.PayersStreakItem

class PayerStreakItemContainer : BaseModelContainer(PayersStreakItem::class.java) {


    private var items: List<PayersStreakItem>? = null

    suspend fun fetchContentBasedOnContentId(locale: String, uid: String): PayersStreakItem? {
        if (items.isNullOrEmpty()) {
            val list : List<Any> = fetch(locale)
            // An empty fetch leaves items null, so the next call fetches again instead of caching
            // an empty result.
            if (list.isNotEmpty()) {
                items = list.filter { item -> item is PayersStreakItem }
                    .map { item -> item as PayersStreakItem }
            }
        }
        val list = items?.filter { item -> item.uid?.contains(uid) == true }
        if (!list.isNullOrEmpty()) {
            return list[0]
        }
        return null
    }


}

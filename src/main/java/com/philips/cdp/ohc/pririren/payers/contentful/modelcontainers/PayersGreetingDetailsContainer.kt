/*
 * Loads PayersGreetingDetails for a locale on first request and answers later lookups by uid
 * substring from that held list.
 */
package com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import content.PayersGreetingDetails

class PayersGreetingDetailsContainer: BaseModelContainer(PayersGreetingDetails::class.java) {

    private var details: List<PayersGreetingDetails>? = null

    /**
     * fetchGreetingDetails for a given uid. If none are cached then fetch from contentful.
     */

    suspend fun fetchGreetingDetails(locale: String, uid: String): PayersGreetingDetails? {
        if (details.isNullOrEmpty()) {
            val greetingDetails=fetch(locale)
            // An empty fetch leaves details null, so the next call retries; a non-empty fetch
            // containing no greeting entries stores an empty list, which also causes a refetch.
            if (greetingDetails.isNotEmpty()) {
                details = greetingDetails.filter { item -> item is PayersGreetingDetails }
                    .map { item -> item as PayersGreetingDetails }
            }
        }
        val list = details?.filter { item -> item.uid?.contains(uid) == true }
        if (!list.isNullOrEmpty()) {
            return list[0]
        }
        return null
    }
}

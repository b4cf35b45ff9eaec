/*
 * Fetches the entries for a locale through BaseModelContainer.fetch and keeps only those that cast
 * to GreetingModel, silently dropping others. An empty fetch gives an empty list.
 */
package com.philips.cdp.ohc.pririren.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.GreetingModel

class GreetingModelContainer : BaseModelContainer(GreetingModel::class.java) {

    suspend fun fetchAllGreetings(locale: String) = mutableListOf<GreetingModel>().apply {
        fetch(locale).forEach { item ->
            (item as? GreetingModel)?.let {
                add(it)
            }
        }
    }
}

/*
 * Passes contentID, the field name uid and the locale to BaseModelContainer.fetch. It returns a
 * new mutable list holding only the results that cast to PlainTextModel, which is empty when
 * nothing matches.
 */
package com.philips.cdp.ohc.pririren.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.PlainTextModel

class PlainTextModelContainer : BaseModelContainer(PlainTextModel::class.java) {

    suspend fun fetchContentBasedOnContentId(contentID: String, locale: String) = mutableListOf<PlainTextModel>().apply {
        fetch(contentID, "uid", locale).forEach { item ->
            (item as? PlainTextModel)?.let {
                add(it)
            }
        }
    }
}

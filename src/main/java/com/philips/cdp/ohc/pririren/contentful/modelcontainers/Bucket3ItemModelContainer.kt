/*
 * Fetches Bucket3ItemModel entries by handing the selection, the literal "uid" and a locale to the
 * inherited fetch.
 */
package com.philips.cdp.ohc.pririren.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3ItemModel

internal class Bucket3ItemModelContainer :
    BaseModelContainer(Bucket3ItemModel::class.java) {
    suspend fun fetchContentBasedOnContentId(
        selection: String,
        locale: String
    ): List<Bucket3ItemModel> {
        // Only Bucket3ItemModel instances survive the filter; any other element in fetch's result
        // is dropped.
        return (fetch(selection, "uid", locale).filterIsInstance<Bucket3ItemModel>())
    }
}

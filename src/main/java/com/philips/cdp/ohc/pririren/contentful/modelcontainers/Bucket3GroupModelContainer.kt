/*
 * Fetches Bucket3GroupModel entries through the inherited fetch, passing a selection value, the
 * fixed key "uid" and a locale.
 */
package com.philips.cdp.ohc.pririren.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.Bucket3GroupModel

internal class Bucket3GroupModelContainer :
    BaseModelContainer(Bucket3GroupModel::class.java) {
    suspend fun fetchContentBasedOnRuleId(
        selection: String,
        locale: String
    ): List<Bucket3GroupModel> {
        // filterIsInstance drops any element that is not a Bucket3GroupModel, so the list is empty
        // if none qualify.
        return (fetch(selection, "uid", locale).filterIsInstance<Bucket3GroupModel>())
    }
}

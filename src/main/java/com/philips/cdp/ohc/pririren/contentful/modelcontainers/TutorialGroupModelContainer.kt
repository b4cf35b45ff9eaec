/*
 * Fetches TutorialGroupModel entries by passing the selection, the fixed "uid" key and a locale to
 * the inherited fetch.
 */
package com.philips.cdp.ohc.pririren.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.TutorialGroupModel

internal class TutorialGroupModelContainer :
    BaseModelContainer(TutorialGroupModel::class.java) {
    suspend fun fetchContentBasedOnContentId(
        selection: String,
        locale: String
    ): List<TutorialGroupModel> {
        // The cast-free filter keeps only TutorialGroupModel elements and gives an empty list if
        // none are returned.
        return (fetch(selection, "uid", locale).filterIsInstance<TutorialGroupModel>())
    }
}

package com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import content.GaldaLioGroupModel

class GaldaLioGroupModelContainer : BaseModelContainer(GaldaLioGroupModel::class.java) {

    /**
     * The first group whose [field] equals [value], in [locale]; null when none matches.
     */
    suspend fun fetchGroup(value: String, field: String, locale: String): GaldaLioGroupModel? {
        return fetch(value, field, locale).filterIsInstance<GaldaLioGroupModel>().firstOrNull()
    }
}

package com.philips.ohc.multiplatform.repositories

import account.network.TagService
import app.oblania.StringListHolder
import responsemodels.MomentResponse2

public class MomentFilterRepository(
    private val momentFilter: TagService
) {
    /**
     * The type match is exact and case-sensitive; any type other than "Brushing" or "ElviVik"
     * returns null without calling the service.
     */
    public suspend fun filterMoment(type: String, responseData: MomentResponse2): StringListHolder? {
        return when (type){
            "Brushing" -> StringListHolder().apply {
                items = momentFilter.fetchTags(responseData)
            }

            "ElviVik" -> StringListHolder().apply {
                items = momentFilter.fetchLabels(responseData)
            }

            else -> null
        }
    }
}

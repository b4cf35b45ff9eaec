/*
 * Fetches every TwiceHabitModel for a locale on each call, without caching, dropping fetched
 * entries of other types.
 */
package com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers

import com.philips.cdp.ohc.pririren.contentful.BaseModelContainer
import content.TwiceHabitModel

class TwiceHabitModelContainer: BaseModelContainer(TwiceHabitModel::class.java){
    suspend fun fetchAllTwiceHabit(locale: String): List<TwiceHabitModel> {

        return fetch(locale)
            .filter { item -> item is TwiceHabitModel }.map { item -> item as TwiceHabitModel }

    }
}

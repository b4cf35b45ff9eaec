/*
 * Builds the data for one picture card from TwiceHabit content. fetchTwiceHabit loads every
 * TwiceHabitModel for the locale taken from preferences and picks the last one in list order. It
 * then copies that model's title, six descriptions, two image URLs, short description and button
 * caption into a new CardWithImageDataModel. The locale is read once in the constructor, so this
 * instance does not see later preference changes.
 */
package com.philips.cdp.ohc.pririren.payers.home.presenters

import card.CardWithImageDataModel
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.payers.contentful.modelcontainers.TwiceHabitModelContainer
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import content.TwiceHabitModel

class TwiceHabitPresenter (sharedPreferencesHelper: SharedPreferencesHelper, private val twiceHabitModelContainer: TwiceHabitModelContainer) {
    private var greetingModels: List<TwiceHabitModel>? = null
    private val locale: String = sharedPreferencesHelper.contentfulPreference.localeForVaultDb

    private suspend fun fetchGreetingsContent(localeMap: String): TwiceHabitModel? {
        greetingModels = twiceHabitModelContainer.fetchAllTwiceHabit(localeMap)
        return findLatestGreeting(greetingModels)
    }

    /**
     * Loops to the end and keeps the final item, so [a, b, c] gives c, while a null or empty list
     * gives null.
     */
    private fun findLatestGreeting(greetingModelList: List<TwiceHabitModel>?): TwiceHabitModel? {
        var latestGreeting: TwiceHabitModel? = null
        if (greetingModelList != null) {
            for (greetingModel in greetingModelList) {
                latestGreeting = greetingModel
            }
        }
        return latestGreeting
    }

    /**
     * A null model yields a blank card rather than null, so fetchTwiceHabit returns a card even
     * when no content was found.
     */
    private fun toUiModel(greetingModel: TwiceHabitModel?): CardWithImageDataModel {
        val dataModel = CardWithImageDataModel()
        if (greetingModel != null) {
            dataModel.title = greetingModel.title
            dataModel.description1 = greetingModel.description1
            dataModel.description2 = greetingModel.description2
            dataModel.description3 = greetingModel.description3
            dataModel.description4 = greetingModel.description4
            dataModel.description5 = greetingModel.description5
            dataModel.description6 = greetingModel.description6
            dataModel.image1 = greetingModel.image1?.getUrlByCountry()
            dataModel.image2 = greetingModel.image2?.getUrlByCountry()
            dataModel.shortDescription = greetingModel.shortDescription
            dataModel.buttonCaption = greetingModel.buttonCaption
        }
        return dataModel
    }

    suspend fun fetchTwiceHabit(): CardWithImageDataModel? {
        val greetingModel = fetchGreetingsContent(locale)
        return toUiModel(greetingModel)
    }
}

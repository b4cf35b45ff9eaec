/*
 * Builds the home-screen greeting by fetching all greeting entries for a locale, picking the one
 * whose hour range covers the current hour, and merging it into the current LiveData value.
 * fetchGreetings does the fetch on the injected dispatcher and stores the list in greetingModels.
 * deliverCachedGreeting reuses that stored list to pick again without fetching. The greeting title
 * gets a user name appended, taken from the cached profile, the PIM name fields or the onboarding
 * preferred name. When no view model exists yet, one is created from the default title and message
 * strings.
 */
package com.philips.cdp.ohc.pririren.home.presenters

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.CoCoManager
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.GreetingModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.GreetingModel
import com.philips.cdp.ohc.pririren.utils.NumberLocaleUtils
import com.philips.cdp.ohc.pririren.utils.ProductConfigSupport
import com.philips.cdp.ohc.utility.UtilityAppContext
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import app.models.GreetingViewDataModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class GreetingsPresenter(private val context: Context, private val coCoManager: CoCoManager, private val sharedPreferencesHelper: SharedPreferencesHelper, private val dispatcher: CoroutineDispatcher, private val productConfig: CategoryProductInfo) {

    companion object {}
    /**
     * Replaced on every fetch and read by deliverCachedGreeting; stays null until a fetch
     * completes.
     */
    private var greetingModels : List<GreetingModel>? = null
    fun fetchGreetings(scope: CoroutineScope, greetingViewDataModel: MutableLiveData<GreetingViewDataModel>, fetchCallback: (GreetingViewDataModel) -> Unit, locale : String) {
        // The callback runs on this dispatcher's thread; the LiveData itself is only read here,
        // never set.
        scope.launch(dispatcher) {
            val greetingContentfulModel =
                fetchGreetingsContent(locale)
            populateViewModel(
                greetingContentfulModel,
                greetingViewDataModel.value,
            ).also { fetchCallback(it) }
        }
    }

    private suspend fun fetchGreetingsContent(locale : String) : GreetingModel? {
        val greetingModelContainer = GreetingModelContainer()
        greetingModels =
            greetingModelContainer.fetchAllGreetings(locale)
        return findCurrentGreeting(greetingModels)
    }

    // Picks the last greeting whose hour range contains the current hour; ranges may wrap past midnight.
    private fun findCurrentGreeting(greetingModelList: List<GreetingModel>?) : GreetingModel? {
        // Only whole hours are compared; minutes in the current time and in the entries' times are
        // ignored.
        val currentHour = DateTime.now().hourOfDay
        var currentGreetingModel: GreetingModel? = null
        if (greetingModelList != null) {
            for (greetingModel in greetingModelList) {
                val fromHourOfDay = parseHourOfDay(greetingModel.startTime)
                val toHourOfDay = parseHourOfDay(greetingModel.endTime)
                // Plain range with both ends inclusive: start 06, end 12 matches hours 6 through
                // 12, so hour 12 still matches.
                if (fromHourOfDay < toHourOfDay) {
                    if (currentHour >= fromHourOfDay && currentHour <= toHourOfDay) {
                        currentGreetingModel = greetingModel
                    }
                } else {
                    // Wrapping range: start 18, end 4 matches hour 20 and hour 2, but not hour 10,
                    // because 10 < 18 and 10 > 4. Equal start and end also land here and match
                    // every hour.
                    if (!(currentHour < fromHourOfDay && currentHour > toHourOfDay)) {
                        currentGreetingModel = greetingModel
                    }
                }
            }
        }
        return currentGreetingModel
    }

    private fun orDefaultViewModel(greetingViewDataModel: GreetingViewDataModel?): GreetingViewDataModel =
            greetingViewDataModel
                    ?: GreetingViewDataModel(
                            greetingMessage = context.getString(R.string.GREETING_DEFAULT_TITLE),
                            welcomeMessage = context.getString(R.string.GREETING_DEFAULT_MESSAGE))


    private fun parseHourOfDay(timeString: String?): Int {
        // Expects a full ISO date-time string. A string that can't be parsed makes DateTime.parse
        // throw, and nothing in this class catches it.
        val dateFormatter = ISODateTimeFormat.dateTimeParser()
        return DateTime.parse(timeString, dateFormatter).hourOfDay
    }
    private fun buildGreetingText(greeting: String?): String {
        val name = getUserDisplayName()
        // A name equal to the text "null" counts as missing, so the result is the bare title plus
        // a space. Otherwise title "Hello" with name N gives "Hello, N".
        return if (name.isNullOrEmpty() || name == "null") {
            "$greeting "
        } else {
            val comma = getCommaSeparator()
            "$greeting$comma $name"
        }
    }
    private fun getCommaSeparator(): String {
        // Uses the Arabic comma when the layout is right-to-left.
        return if (NumberLocaleUtils.isRightToLeftLayout()) "،" else ","
    }
    private fun getUserDisplayName(): String? {
        // When the PH cloud is unsupported, only the profile nickname is used, falling back to the
        // preferred name.
        if (ProductConfigSupport.isPhCloudUnsupported(productConfig)) {
            return pickNonEmptyName(
                UtilityAppContext.getApplicationCache().profile.nickName,
                null
            )
        }
        // For JP the family name comes first, and the suffix string is appended after a space to
        // whichever non-empty name is found.
        if (isJapanLocale()) {
            return pickNonEmptyName(coCoManager.plfPim
                .familyName, coCoManager.plfPim
                .name)?.takeIf { it.isNotEmpty() }?.let { it + " " + context.getString(R.string.GREETING_JAPAN_NAME_SUFFIX) }
        }
        // Other countries prefer the given name over the family name. Only one of the two is ever
        // returned, never both.
        return pickNonEmptyName(
            coCoManager.plfPim.name,
            coCoManager.plfPim.familyName
        )
    }
    /**
     * Returns the first non-empty argument; if both are empty, returns the onboarding preferred
     * name, which may itself be null or empty.
     */
    private fun pickNonEmptyName(firstName: String?, lastName: String?): String? {
        var first = firstName
        if (first.isNullOrEmpty()) {
            if (lastName.isNullOrEmpty()) {
                return sharedPreferencesHelper.onboardingPreference.preferredName
            }
            first = lastName
        }
        return first
    }
    private fun isJapanLocale(): Boolean {
        return sharedPreferencesHelper.generalPreference.countryCode.equals(
            "JP",
            ignoreCase = true
        )
    }
    /**
     * Delegates to orDefaultViewModel: a non-null model comes back unchanged, and null becomes a
     * new default model.
     */
    private fun applyDefaultGreeting(greetingViewDataModel: GreetingViewDataModel?)= fillDefaultGreeting(greetingViewDataModel)

    private fun fillDefaultGreeting(greetingViewDataModel: GreetingViewDataModel?) = orDefaultViewModel(greetingViewDataModel)

    private fun restoreDefaultGreeting(greetingViewDataModel: GreetingViewDataModel?) = orDefaultViewModel(greetingViewDataModel)
    private fun populateViewModel(greetingModel: GreetingModel?, greetingViewDataModel: GreetingViewDataModel?): GreetingViewDataModel {
            // An existing model is mutated in place, so the object held by the LiveData changes
            // before the callback runs.
            val newGreetingViewModel = orDefaultViewModel(greetingViewDataModel)

            // With no matching greeting, the default or previous texts are kept as they are.
            if (greetingModel != null) {
                newGreetingViewModel.image = greetingModel.image
                newGreetingViewModel.greetingMessage = buildGreetingText(greetingModel.title)
                newGreetingViewModel.welcomeMessage = greetingModel.message
                newGreetingViewModel.uid = greetingModel.uid
            }
            return newGreetingViewModel
    }
    /**
     * Does nothing until a fetch has stored a list, and runs on the caller's thread.
     */
    fun deliverCachedGreeting(greetingViewDataModel: MutableLiveData<GreetingViewDataModel>, fetchCallback: (GreetingViewDataModel) -> Unit) {
        if (greetingModels != null) {
            val currentGreeting = findCurrentGreeting(greetingModels)
            populateViewModel(currentGreeting,
                    greetingViewDataModel.value).also { fetchCallback(it) }
        }
    }
    fun updateGreetingWithDefaults(greetingViewDataModel: GreetingViewDataModel?, updateCallback: (GreetingViewDataModel?) -> Unit) {
        // Null is passed to the callback as null. provideDefaultGreeting, by contrast, builds a
        // default model for null.
        if (greetingViewDataModel == null) {
            updateCallback(greetingViewDataModel)
        } else {
            applyDefaultGreeting(greetingViewDataModel).also { updateCallback(it) }
        }
    }
    fun provideDefaultGreeting(greetingViewDataModel: GreetingViewDataModel?, updateCallback: (GreetingViewDataModel?) -> Unit) {
        restoreDefaultGreeting(greetingViewDataModel).also { updateCallback(it) }
    }
}

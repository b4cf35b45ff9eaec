/*
 * Fetches up to three tutorial groups concurrently, joins their items and publishes them through
 * LiveData on the main thread. Before publishing, each item is marked read or unread from a
 * pipe-joined string kept in shared preferences, and the joined item uids are saved. The same read
 * string also holds the bucket-complete marker. reload only has items to show after fetchTutorials
 * has published a list.
 */
package com.philips.cdp.ohc.pririren.home.presenters

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.elvivik.nebraska.NebraskaElviVikResolver
import com.philips.cdp.ohc.pririren.contentful.modelcontainers.TutorialGroupModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.TutorialModel
import com.philips.cdp.ohc.pririren.utils.PririrenDateUtils
import com.philips.cdp.ohc.utility.helper.SharedPreferencesHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Bucket2TutorialsPresenter(
    private val dispatcher: CoroutineDispatcher,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val nebraskaInfo: NebraskaElviVikResolver
) {

    val tutorials = MutableLiveData<List<TutorialModel>>()

    /**
     * Sets isRead on every item before assigning the LiveData, so observers never see stale flags.
     * The caller must be on the main thread because value is set directly.
     */
    private fun applyTutorials(list: List<TutorialModel>) {
        val readList = sharedPreferencesHelper.dynamicStreamPreference.bucket2CardReadFlag
        list.forEach { item -> item.isRead = readList != null && readList.contains(item.uid.toString()) }
        tutorials.value = list
        saveContentUids(list)

    }

    private fun getBucketKey(): String {
        // Spaces are removed from the device name, so "A B" gives the key "Bucket2_Tutorials_AB".
        return "Bucket2_Tutorials_" + nebraskaInfo.lastConnectedElviVikName.replace(" ", "")
    }

    private fun buildReadCardsList(readCard: String): List<String> {
        val bucket2CardReadFlag =
            sharedPreferencesHelper.dynamicStreamPreference.bucket2CardReadFlag
        // Produces the old read string and the new uid as two elements. With "a|b" and uid c,
        // markCardRead joins them into "a|b|c". An empty or null flag gives just "c".
        return (if (!bucket2CardReadFlag.isNullOrEmpty()) listOf(
            sharedPreferencesHelper.dynamicStreamPreference.bucket2CardReadFlag!!,
            readCard
        ) else listOf(readCard))
    }

    private fun getOnboardingKey(): String {
        return "Bucket2_Tutorials_" + sharedPreferencesHelper.onboardingPreference.lastConnectedHandleModelNo
    }

    private fun saveContentUids(list: List<TutorialModel>) {
        // Null uids are dropped. The timestamp is written only when the joined uids differ from
        // the saved ones, so reloading the same list leaves it unchanged.
        val newUids = list.mapNotNull { it.uid }.joinToString("|")
        val dynamicPref = sharedPreferencesHelper.dynamicStreamPreference

        if (dynamicPref.bucket2ContentCardsUIDS != newUids) {
            dynamicPref.setBucket2ContentCardsUIDS(newUids)
            dynamicPref.setBucket2ContentChangeTimestamp(
                PririrenDateUtils.getCurrentIsoTimestamp())
        }
    }


    // Loads the handle model, brush head and generic tutorial groups in parallel
    fun fetchTutorials(coroutineScope: CoroutineScope, locale: String) {

        coroutineScope.launch(dispatcher) {

            // If any fetch throws, awaitAll rethrows, and no list is published for this call.
            val deferred = listOf(
                async { TutorialGroupModelContainer().fetchContentBasedOnContentId(getOnboardingKey(), locale) },
                async { TutorialGroupModelContainer().fetchContentBasedOnContentId(getBucketKey(), locale) },
                async { TutorialGroupModelContainer().fetchContentBasedOnContentId(BUCKET2_TUTORIALS, locale) }
            ).awaitAll()

            val combinedList = mutableListOf<TutorialModel>()

            // Items keep the fetch order: model group, device group, then generic group. Only the
            // first group of each result is used.
            deferred.forEach { groupModelList ->
                if (groupModelList.isNotEmpty()) {
                    val firstGroup = groupModelList[0]
                    val itemList = firstGroup.items
                    if (!itemList.isNullOrEmpty()) {
                        combinedList.addAll(itemList)
                    }
                }
            }


            withContext(Dispatchers.Main) { applyTutorials(combinedList) }
        }
    }

    fun isBucketComplete(): Boolean {
        val readList = sharedPreferencesHelper.dynamicStreamPreference.bucket2CardReadFlag
        return readList != null && readList.contains(BUCKET2_CARDS_COMPLETE)
    }

    fun markCardRead(readCard: TutorialModel) {
        val readList = sharedPreferencesHelper.dynamicStreamPreference.bucket2CardReadFlag
        // Returns early if the uid is already in the read string, so it is not appended twice.
        if (readList != null && readList.contains(readCard.uid.toString())) return
        sharedPreferencesHelper.dynamicStreamPreference.setBucket2CardsReadFlag(
            TextUtils.join("|", buildReadCardsList(readCard.uid.toString())))
    }

    fun reload() {
        // Re-applies the stored read flags to the list already shown, for example after
        // markCardRead. If nothing has loaded yet, an empty list is published.
        applyTutorials(tutorials.value ?: mutableListOf())
    }

    fun markBucketComplete() {

        sharedPreferencesHelper.dynamicStreamPreference.setBucket2CardsReadFlag(
            TextUtils.join(
                "|",
                listOf(
                    sharedPreferencesHelper.dynamicStreamPreference.bucket2CardReadFlag,
                    BUCKET2_CARDS_COMPLETE
                )
            ))
    }


    companion object {
        private const val BUCKET2_TUTORIALS = "Bucket2_Tutorials"
        private const val BUCKET2_CARDS_COMPLETE = "bucket2CardsComplete"
    }
}

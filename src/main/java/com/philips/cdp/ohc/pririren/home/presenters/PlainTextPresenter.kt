/*
 * Fetches plain-text entries for a content ID and locale on a background dispatcher, then switches
 * to the main dispatcher to deliver only the first entry. The returned Job lets the caller cancel
 * the work.
 */
package com.philips.cdp.ohc.pririren.home.presenters

import com.philips.cdp.ohc.pririren.contentful.modelcontainers.PlainTextModelContainer
import com.philips.cdp.ohc.pririren.contentful.models.PlainTextModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlainTextPresenter(private val dispatcher: CoroutineDispatcher, private val mainDispatcher : CoroutineDispatcher) {

    fun fetchPlainTextBasedOnContentID(scope: CoroutineScope, contentID:String,locale: String, fetchCallback:(PlainTextModel)-> Unit) : Job {
        return scope.launch(dispatcher) {
            val modelContainer = PlainTextModelContainer()
            val plainTextModelList : List<PlainTextModel> =
                modelContainer.fetchContentBasedOnContentId(contentID,locale)
            // Switching to mainDispatcher lets the callback touch UI state.
            withContext(mainDispatcher){
                // An empty result means the callback is never invoked.
                if (plainTextModelList.isNotEmpty())
                    fetchCallback(plainTextModelList[0])
            }

        }

    }

}

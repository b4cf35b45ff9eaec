/*
 * Turns downloaded content-like moments into ContentLike records, stores them in bulk through the
 * injected ContentLikeContainerHelper, and then signals a RestorerListener. restoreFromResponse is
 * the entry point. An empty moments array finishes at once. Otherwise each moment's guid, version
 * and typed details are copied onto a new ContentLike marked as synced, and the whole list is
 * stored before the listener is called. The listener is notified whether the array is empty,
 * conversion succeeds or a moment fails to convert.
 */
package com.philips.cdp.ohc.pririren.backend.communication.moment.contentlikemoment

import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail
import com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Moments
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContentLikeMomentRestorer(private var contentLikeMomentRestorerListener: RestorerListener) : KoinComponent {

    private lateinit var contentLikeMoments: Array<Moments>

    /**
     * This list is never cleared, so records from earlier restoreFromResponse calls on the same
     * instance are stored again together with later ones.
     */
    private var contentLikeList: ArrayList<ContentLike> = ArrayList()
    /**
     * Koin resolves this lazily on first use, which here happens in saveToDb.
     */
    private val containerHelper: ContentLikeContainerHelper by inject()

    fun interface RestorerListener {
        fun onRestoreFinished()
    }

    /**
     * Unknown detail types are ignored. Like and LastUpdateTime are parsed from text, so a
     * non-numeric value throws, and restoreMoments catches it.
     */
    private fun applyDetail(contentLike: ContentLike, detail: com.philips.cdp.ohc.pririren.backend.communication.jsonobjects.Detail) {
        when (detail.type) {
            "ContentId" -> {
                contentLike.contentId = detail.value
            }
            "Like" -> {
                contentLike.like = detail.value.toInt()
            }
            "LastUpdateTime" -> {
                contentLike.lastUpdateTime = detail.value.toLong()
            }
        }
    }

    private fun saveToDb() {
        containerHelper.storeInBulk(contentLikeList) { message -> PririrenLog.d("Utils", "DataResotred for Contentful Like: $message") }
    }

    /**
     * Conversion stops at the first exception. The collected list is then not saved, but the
     * listener is still told that restoration finished.
     */
    private fun restoreMoments() {
        try {
            for (moments in contentLikeMoments) {
                val contentLike = ContentLike()
                contentLike.isSynced = true
                contentLike.guid = moments.guid
                // The !! throws if a moment has no version, which ends the whole restore through
                // the catch below.
                contentLike.version = moments.version!!.toInt()
                val details = moments.details
                details?.let {
                    for (detail in it) {
                        applyDetail(contentLike, detail)
                    }
                }
                contentLikeList.add(contentLike)
            }
            // storeInBulk gets a callback that only logs. The listener is called right after
            // storeInBulk returns, not from that callback.
            saveToDb()
            contentLikeMomentRestorerListener.onRestoreFinished()
        } catch (e: Exception) {
            contentLikeMomentRestorerListener.onRestoreFinished()
        }
    }

    fun restoreFromResponse(momentResponse: ContentLikeMomentResponse) {
        // An empty array skips conversion and storage entirely.
        if (momentResponse.moments.isEmpty()) {
            contentLikeMomentRestorerListener.onRestoreFinished()
            return
        }
        contentLikeMoments = momentResponse.moments
        restoreMoments()
    }
}

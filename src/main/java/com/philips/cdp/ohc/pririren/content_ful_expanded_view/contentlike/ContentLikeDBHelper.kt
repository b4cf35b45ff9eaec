/*
 * Upserts a like status: it first tries to update the entry for the id, and when the callback
 * reports zero rows updated it stores a new entry instead.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view.contentlike

import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLike
import com.philips.cdp.ohc.utility.datamodel.model.contentlike.ContentLikeContainerHelper
import com.philips.cdp.ohc.utility.log.PririrenLog

class ContentLikeDBHelper(
    private val containerHelper: ContentLikeContainerHelper,
) {

    fun setStatus(contentFulId: String, status: ContentLikeStatus) {
        val contentLike = ContentLike.getObject(contentFulId, status.value)
        // The callback's count decides the outcome, and any non-zero count means an existing entry
        // changed, which is only logged.
        containerHelper.updateStatus(contentLike) {
            // No existing entry was updated, so store a new one
            if (it == 0) {
                containerHelper.store(contentLike) { status ->
                    PririrenLog.d(TAG, "ContentLike inserted: $status")
                }
            } else {
                PririrenLog.d(TAG, "ContentLike updated: $it")
            }
        }
    }

    companion object {
        private const val TAG = "ContentLikeContainerHelperRepo"
    }
}

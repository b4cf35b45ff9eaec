/*
 * Records tip ratings: each method sends its analytics event first and then writes the LIKED or
 * UN_LIKED status for the id through ContentLikeDBHelper. removeFromHome only tracks a content
 * click for the uid and stores nothing.
 */
package com.philips.cdp.ohc.pririren.content_ful_expanded_view

import app.analytics4.AnalyticsSender
import com.philips.cdp.ohc.pririren.BaseViewModel
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.contentlike.ContentLikeDBHelper
import com.philips.cdp.ohc.pririren.content_ful_expanded_view.contentlike.ContentLikeStatus
import com.philips.cdp.ohc.pririren.home.HomeAnalyticsTracker

class TipLikePresenter(
    private val likeDbHelper: ContentLikeDBHelper,
) : BaseViewModel() {

    fun likeTip(contentfulId: String) {
        AnalyticsSender.sendSpecialEvent("TipLiked")
        likeDbHelper.setStatus(contentfulId, ContentLikeStatus.LIKED)
    }

    fun dislikeTip(contentfulId: String) {
        AnalyticsSender.sendSpecialEvent("TipDisliked")
        likeDbHelper.setStatus(contentfulId, ContentLikeStatus.UN_LIKED)
    }

    fun removeFromHome(uid: String) {
        HomeAnalyticsTracker.trackContentClicked(uid)
    }
}

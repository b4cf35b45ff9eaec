/*
 * Wraps one reviews client. getBazaarVoiceReview loads a page of reviews, and
 * getBazaarVoiceRatings loads bulk ratings for a single CTN. Each call reports through its own
 * optional listener, and each answer is checked against the activity before it is delivered.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails.bazaarvoice

import android.app.Activity
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BulkRatingsResponse
import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback
import com.bazaarvoice.bvandroidsdk.ConversationsException
import com.bazaarvoice.bvandroidsdk.ReviewResponse

/**
 * A product's reviews and ratings from the reviews service. The product id is its CTN; each answer
 * goes to the listener given for it, and none once the activity is finishing.
 */
class BazaarVoiceApiCall(
    private val activity: Activity?,
    private val reviewsListener: ProductReviewsListener?,
    private val ratingsListener: ProductBulkRatingsResponseListener?
) {
    private val client = BVConversationsClient()

    /**
     * A null CTN fails at once with a fixed message and sends no request, and this failure reaches
     * the listener even when the activity is finishing.
     */
    fun getBazaarVoiceReview(ctn: String?, offset: Int, limit: Int) {
        if (ctn == null) {
            reviewsListener?.onBazaarVoiceFailure("No product")
            return
        }
        client.loadReviews(ctn, limit, offset, object : ConversationsDisplayCallback<ReviewResponse> {
            override fun onSuccess(response: ReviewResponse) {
                if (isActive()) reviewsListener?.onBazaarVoiceSuccess(response)
            }

            override fun onFailure(exception: ConversationsException) {
                if (isActive()) reviewsListener?.onBazaarVoiceFailure(exception.message)
            }
        })
    }

    fun getBazaarVoiceRatings(ctn: String) {
        // The single CTN is wrapped in a one-element list for the bulk call.
        client.loadBulkRatings(listOf(ctn), object : RatingConversationsDisplayCallback() {
            override fun onSuccess(response: BulkRatingsResponse) {
                if (isActive()) ratingsListener?.onBazaarVoiceSuccess(response)
            }

            override fun onFailure(exception: ConversationsException) {
                if (isActive()) ratingsListener?.onBazaarVoiceFailure(exception)
            }
        })
    }

    /**
     * Also false when no activity was given, so a caller without one never receives any answer.
     */
    private fun isActive(): Boolean = activity != null && !activity.isFinishing
}

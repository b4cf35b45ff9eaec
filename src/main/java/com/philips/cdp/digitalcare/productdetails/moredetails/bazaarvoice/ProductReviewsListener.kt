package com.philips.cdp.digitalcare.productdetails.moredetails.bazaarvoice

import com.bazaarvoice.bvandroidsdk.ReviewResponse

/**
 * Receives one page of a product's reviews, or why it could not be had.
 */
interface ProductReviewsListener {
    fun onBazaarVoiceSuccess(reviewResponse: ReviewResponse)

    fun onBazaarVoiceFailure(message: String?)
}

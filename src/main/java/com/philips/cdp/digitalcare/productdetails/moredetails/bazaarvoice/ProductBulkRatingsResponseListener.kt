package com.philips.cdp.digitalcare.productdetails.moredetails.bazaarvoice

import com.bazaarvoice.bvandroidsdk.BulkRatingsResponse
import com.bazaarvoice.bvandroidsdk.ConversationsException

/**
 * Both callbacks take nullable arguments, so implementations must handle a null response or
 * exception.
 */
interface ProductBulkRatingsResponseListener {
    /**
     * Called When success
     *
     * @param response response of BulkRatingsResponse
     */
    fun onBazaarVoiceSuccess(response: BulkRatingsResponse?)

    /**
     * Called when failure
     *
     * @param exception conversationException
     */
    fun onBazaarVoiceFailure(exception: ConversationsException?)
}

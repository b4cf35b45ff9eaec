/*
 * Supplies no-op success and failure handlers for Bazaarvoice bulk rating requests, so subclasses
 * of this open class override only what they need.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails.bazaarvoice

import com.bazaarvoice.bvandroidsdk.BulkRatingsResponse
import com.bazaarvoice.bvandroidsdk.ConversationsDisplayCallback
import com.bazaarvoice.bvandroidsdk.ConversationsException

open class RatingConversationsDisplayCallback : ConversationsDisplayCallback<BulkRatingsResponse> {
    override fun onSuccess(response: BulkRatingsResponse) {}

    override fun onFailure(exception: ConversationsException) {}
}

/*
 * Holds content ids for the payer screens as read by Gson. Each field takes the JSON key named in
 * its SerializedName, spelled exactly as shown, and stays null when that key is absent. Every
 * field carries @Expose, so each is kept even when Gson handles only exposed fields.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PayersContentFulModel(
    @Expose @SerializedName("WelcomePageContentulId") val welcomePageContentId: String? = null,
    @Expose @SerializedName("ConsentTextContentulId") val consentTextContentId: String?= null,
    @Expose @SerializedName("WhatDoesItMeanContentulId") val whatDoesItMeanContentId: String?= null,
    @Expose @SerializedName("IdValidationContentulId") val idValidationContentId: String?= null,
    @Expose @SerializedName("ConsentNotificationId") val  consentNotificationId: String?= null,
    @Expose @SerializedName("ConsentNotificationDetailId") val   consentNotificationDetailId: String?= null,
    @Expose @SerializedName("ConsentPushNotification") val  consentPushNotification: String?= null
)

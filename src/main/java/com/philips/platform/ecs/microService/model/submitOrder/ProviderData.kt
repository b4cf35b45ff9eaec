package com.philips.platform.ecs.microService.model.submitOrder

import com.google.gson.annotations.SerializedName

/**
 * One parameter the payment provider's page is opened with.
 */
data class ProviderData(@SerializedName("key") val key: String, @SerializedName("value") val value: String?)

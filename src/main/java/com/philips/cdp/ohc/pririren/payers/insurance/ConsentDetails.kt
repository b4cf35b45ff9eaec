/*
 * Gson model of one consent entry. Every parameter has a default, so keys missing from the JSON
 * keep them: version -1, priority 0, both flags false. The "contentfulIds" key maps to the mutable
 * payersContentFulModel.
 */
package com.philips.cdp.ohc.pririren.payers.insurance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConsentDetails(
    @Expose
    @SerializedName("consentType")
    val consentType: String? = null,

    @Expose
    @SerializedName("version")
    val version: Int = -1,

    @Expose
    @SerializedName("priority")
    val priority: Int = 0,

    @Expose
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,

    @Expose
    @SerializedName("canSkip")
    val canSkip: Boolean = false,

    @Expose
    @SerializedName("contentfulIds")
    var payersContentFulModel: PayersContentFulModel? = null,
)

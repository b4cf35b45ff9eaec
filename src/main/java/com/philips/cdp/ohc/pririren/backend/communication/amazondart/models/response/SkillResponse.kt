/*
 * Gson model for a response's "status" string.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response

import com.google.gson.annotations.SerializedName

data class SkillResponse(
    @SerializedName("status")
    var statusOfService: String? = null
) {
    /**
     * The match is exact and case-sensitive, so a null status or a lower-case "disabled" counts as
     * not disabled.
     */
    fun isSkillDisabled() = (statusOfService == DISABLED)
    companion object {
        const val ENABLED = "ENABLED"
        const val DISABLED = "DISABLED"
    }
}

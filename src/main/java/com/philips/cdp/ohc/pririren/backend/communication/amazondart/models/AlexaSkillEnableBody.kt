/*
 * Request body for enabling an Alexa skill, carrying the skill stage plus an authorization code
 * and redirect URI from both Alexa and IAM.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart.models

import com.google.gson.annotations.SerializedName

data class AlexaSkillEnableBody
    /**
     * All five parameters are required and have no defaults.
     */
    @JvmOverloads
    constructor(
        @SerializedName("skillStage") val skillStage: String,
        @SerializedName("alexaAuthorizationCode") val alexaAuthorizationCode: String,
        @SerializedName("alexaRedirectUri") val alexaRedirectUri: String,
        @SerializedName("iamAuthorizationCode") val iamAuthorizationCode: String,
        @SerializedName("iamRedirectUri") val iamRedirectUri: String,
    )

/*
 * Exchanges the client id, secret, grant type and token for an access token. The fields go
 * form-encoded, the JSON reply is parsed with Gson, and the access token is saved as
 * EcsSettings.sessionId before the callback gets the result.
 */
package com.philips.platform.ecs.microService.request

import com.google.gson.Gson
import com.philips.platform.ecs.microService.model.oauth.ECSOAuthData
import ecs.discovery.EcsCallback
import model.OAuthData
import app.ecs.EcsSettings
import error.ECSError
import error.EcsErrorFactory

internal class OAuthTokenRequest(
    private val oauthData: OAuthData,
    private val ecsCallback: EcsCallback<ECSOAuthData, ECSError>
) : StringEcsRequest(ecsCallback) {

    override fun getOperation(): String = "ecs.oAuth"

    override fun getMethod(): Int = 1

    override fun getHeaders(): MutableMap<String, String>? =
        super.getHeaders()?.apply {
            put("Content-Type", "application/x-www-form-urlencoded")
        }

    // Form fields sent with the token request
    override fun getTag(): MutableMap<String, String> =
         mutableMapOf<String, String>().apply {
            put("client_id", oauthData.client.id)
            put("client_secret", oauthData.clientSecret)
            put("grant_type", oauthData.grantType.value)
            put("token", oauthData.token)
        }

    override fun onResponse(response: String?) {
        // Gson returns null for empty input, so a null response reaches the onFailure branch
        // instead of a parse.
        val oauthData =
            Gson().fromJson(response ?: "", ECSOAuthData::class.java)

        oauthData?.run {
            EcsSettings.sessionId = accessToken
            EcsSettings.locale = tokenType

            ecsCallback.onResponse(this)
        } ?: kotlin.run { ecsCallback.onFailure(EcsErrorFactory().createError(null)) }
    }
}

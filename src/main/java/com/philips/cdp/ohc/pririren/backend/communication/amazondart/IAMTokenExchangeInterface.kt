/*
 * Retrofit declaration of the HTTP calls for IAM token exchange, token introspection, service
 * discovery, device relationship records and Alexa skill enable, disable and status. Each method
 * returns an unexecuted Call, and the caller supplies every header through a HeaderMap. Paths that
 * start with a slash resolve from the host root of the base URL. The relative "Relationship" paths
 * resolve under the base URL's own path, so the Retrofit instance needs a base URL that ends in a
 * slash.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondart

import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.AlexaSkillEnableBody
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.IAMModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.PairingModel
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.ConnectIotHsdpResponse
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.ConnectIotPairingUrlResponse
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.ConnectIotUpdateDeviceResponse
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.IamTokenResponse
import com.philips.cdp.ohc.pririren.backend.communication.amazondart.models.response.SkillResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IAMTokenExchangeInterface {
    @POST("/authorize/oidc/token_exchange")
    fun requestIAMAccessToken(
        @Body iamModel: IAMModel,
        @HeaderMap headers: Map<String, String>,
    ): Call<IamTokenResponse>?

    @FormUrlEncoded
    @POST("/authorize/oauth2/introspect")
    fun requestHSDPID(
        @Field(value = "token", encoded = true) accessToken: String?,
        @HeaderMap headers: Map<String, String>,
    ): Call<ConnectIotHsdpResponse>?

    @GET("/core/discovery/Service")
    fun getPairingUrl(
        @HeaderMap headers: Map<String, String>,
    ): Call<ConnectIotPairingUrlResponse>?

    @POST("Relationship")
    fun postUpdateDeviceInfo(
        @Body pairing: PairingModel?,
        @HeaderMap headers: Map<String, String>,
    ): Call<ConnectIotUpdateDeviceResponse>?

    @GET("Relationship")
    fun getUpdateDeviceInfo(
        @HeaderMap headers: Map<String, String>,
    ): Call<ConnectIotPairingUrlResponse>?

    @DELETE("Relationship/{id}")
    fun deleteDeviceInfo(
        @HeaderMap headers: Map<String, String>,
        @Path("id") relationShipId: String?,
    ): Call<ResponseBody>?

    @POST("/alexa/\$enableSkill")
    fun enableSkill(
        @Query("skillId") skillId: String?,
        @Body alexaSkillEnableBody: AlexaSkillEnableBody?,
        @HeaderMap headers: Map<String, String>,
    ): Call<SkillResponse>?

    @POST("/alexa/\$disableSkill")
    fun disableSkill(
        @Query("skillId") skillId: String?,
        @HeaderMap headers: Map<String, String>,
    ): Call<ResponseBody>?

    @POST("/alexa/\$getSkillStatus")
    fun getSkillStatus(
        @Query("skillId") skillId: String?,
        @HeaderMap headers: Map<String, String>,
    ): Call<SkillResponse>?
}

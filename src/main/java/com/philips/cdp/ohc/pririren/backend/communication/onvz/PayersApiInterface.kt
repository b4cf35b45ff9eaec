/*
 * Declares Retrofit endpoints under PATH that read a PayersResponse or send a status body, each
 * taking an id path segment and caller-supplied headers.
 */
package com.philips.cdp.ohc.pririren.backend.communication.onvz

import com.philips.cdp.ohc.pririren.payers.PayersResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

interface PayersApiInterface {

    /**
     * Because the id segment is marked encoded, slashes in action are not escaped, so it may span
     * several path segments.
     */
    @GET(PATH + "{id}")
    fun getRequest(
        @Path(value = "id", encoded = true) action: String,
        @HeaderMap header: Map<String, String>
    ): io.reactivex.Observable<PayersResponse>

    @PUT(PATH + "{id}")
    fun putRequest(
        @Path(value = "id", encoded = true) action: String, @Body status: PayersApiRequest.StatusBody,
        @HeaderMap header: Map<String, String>
    ): io.reactivex.Observable<ResponseBody>

    companion object {
        const val PATH = "/api/HecUser/"
        const val SERVICE = "insurance.backend"
    }
}

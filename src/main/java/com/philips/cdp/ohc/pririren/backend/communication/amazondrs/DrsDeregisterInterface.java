/*
 * Retrofit declaration of the DRS deregistration call, an HTTP DELETE whose authorization and type
 * headers the caller supplies on every request.
 */
package com.philips.cdp.ohc.pririren.backend.communication.amazondrs;

import retrofit2.Call;
import retrofit2.http.Header;

import retrofit2.http.DELETE;

public interface DrsDeregisterInterface {
    /**
     * The leading slash makes Retrofit resolve the path against the root of the base URL's host.
     * The token string is sent verbatim as the Authorization header, so any scheme prefix must
     * already be part of it.
     */
    @DELETE("/registration")
    Call<DeRegisterResponse> deRegister(@Header("Authorization") String accessToken,
                                        @Header("x-amzn-accept-type") String acceptType, @Header("x-amzn-type-version") String typeVersion);
}

package com.philips.platform.authsatk

import com.philips.platform.appinfra.apisigning.HSDPPHSApiSigning
import com.philips.platform.authsatk.client.ph.PHAuthClient
import com.philips.platform.authsatk.impl.AuthSatkImpl

/**
 * What the toolkit is built from; only the service URL is looked up later.
 */
class AuthSatkConfiguration(
    val logger: Logger,
    val tokenStorage: TokenStorage,
    private val signer: HSDPPHSApiSigning,
    private val applicationName: String,
    private val apiVersion: AuthSatKApiVersion = AuthSatKApiVersion.V1
) {
    fun createAuthSatk(baseUrl: String): AuthSatk =
        AuthSatkImpl(logger, tokenStorage, PHAuthClient(logger, signer, baseUrl, applicationName, apiVersion))
}

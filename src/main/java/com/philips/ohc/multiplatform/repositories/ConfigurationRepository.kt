/*
 * Retrieves configuration by handing the user, the current config holder and the callbacks to
 * ConfigFetcher.fetchConfig. The result is not returned: onSuccess receives a new
 * DartConfigHolder, and onFailure receives a NetworkError.
 */
package com.philips.ohc.multiplatform.repositories

import account.network.ConfigFetcher
import app.oblania.DartConfigHolder
import app.oblania.NetworkError
import app.oblania.User

public class ConfigurationRepository(
    private val manageConfiguration: ConfigFetcher
) {
    public suspend fun getConfiguration(
        user: User,
        config: DartConfigHolder,
        onSuccess: (DartConfigHolder) -> Unit,
        onFailure: (NetworkError) -> Unit
    ) {
        manageConfiguration.fetchConfig(
            user,
            config,
            onSuccess,
            onFailure
        )
    }
}

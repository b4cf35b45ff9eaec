/*
 * Passes a general configuration fetch through to ConfigFactory in the caller's coroutine scope
 * and hands the resulting map unchanged to the callback.
 */
package com.philips.cdp.ohc.pririren.config

import com.philips.cdp.ohc.pririren.InfoLogger
import kotlinx.coroutines.CoroutineScope

internal class GeneralConfig(
        private val configFactory: ConfigFactory,
) : InfoLogger() {

    fun fetchGeneralConfig(
            scope: CoroutineScope,
            onFetchComplete: (hashMap: HashMap<String, Any>) -> Unit,
    ) {
        configFactory.getConfiguration(scope) { hashMap ->
            onFetchComplete.invoke(hashMap)
        }
    }
}

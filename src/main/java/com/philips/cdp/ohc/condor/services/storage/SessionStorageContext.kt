/*
 * Binds the generic session-storage handler context to a CondorStorageService, and answers
 * requestRuntimeData by closing that service rather than fetching anything.
 */
package com.philips.cdp.ohc.condor.services.storage

import com.philips.cdp.ohc.connectivity.services.storage.SessionStorageServiceHandlerContext

class SessionStorageContext(condorStorageService:CondorStorageService) : SessionStorageServiceHandlerContext(condorStorageService) {
    private val storageService: CondorStorageService

    init {
        this.storageService = condorStorageService
    }

    override fun requestRuntimeData() {
        storageService.close()
    }
}

package com.philips.platform.postpurchasecaresdk.utils

/**
 * Service discovery ids of the post-purchase care services.
 */
enum class PPCServiceKeys(private val serviceId: String) {
    PRG_REQUEST_SERVICE_ID("prg.products");

    fun serviceId(): String = serviceId
}

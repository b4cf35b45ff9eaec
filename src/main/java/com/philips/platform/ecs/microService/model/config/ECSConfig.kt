package com.philips.platform.ecs.microService.model.config

/**
 * Where the shop is: the locale of its catalogue, its hybris site, and whether both were found
 * (only then can the shop sell in the app).
 */
class ECSConfig(val locale: String?, val siteId: String?, private val hybris: Boolean) {
    fun isHybris(): Boolean = hybris
}

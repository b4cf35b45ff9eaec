/*
 * Builds a product-review link and an app-store review link. After a basic input check, it asks
 * service discovery, with country preference, for the write-review URL. It puts the product CTN
 * into that URL's placeholder and adds a store link for the given app id. Results arrive
 * asynchronously through the discovery listener, which calls either successListener with a filled
 * PPCShareReviewUrl or errorListener with code 3006.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import gartavik.AppInfraHolder
import com.philips.platform.appinfra.logging.LoggingInterface
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCShareReviewUrl

class ShareReviewUrlService {
    private val logger = AppInfraHolder.getInstance().logging
    private val className = javaClass.simpleName

    companion object {
        private const val SHARE_REVIEW_URL_KEY = "cc.productwritereviewurl"
        private const val PRODUCT_CT_N = "%productCTN%"
        private const val CT_N_SEPERATOR = "/"
        private const val CT_N_SHARE_REVIEW = "_"
    }

    fun fetchShareReviewUrl(appId: String?, ctn: String?, successListener: (shareReviewUrl: PPCShareReviewUrl) -> Unit, errorListener: (error: PPCError) -> Unit) {
        // Because && binds tighter than ||, the call is rejected only when both inputs are null or
        // both are empty. One null and one empty input, or a single missing value, passes the
        // check.
        if (ctn == null && appId == null || ctn == "" && appId == "") {
            errorListener.invoke(PPCError(3014,
                    "Input parameter passed as arguments either empty or not valid"))
            return
        }

        // The !! throws NullPointerException if the holder has no app infra set.
        val serviceDiscovery = AppInfraHolder.getInstance().appInfra!!.serviceDiscovery
        val serviceIds = ArrayList<String>()
        serviceIds.add(SHARE_REVIEW_URL_KEY)

        serviceDiscovery.getServicesWithCountryPreference(serviceIds, object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
            override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES, message: String) {
                logger?.log(LoggingInterface.LogLevel.DEBUG, className, "service discovery request error")
                errorListener.invoke(PPCError(3006,
                        "Service url download from service discovery is failed"))
            }

            override fun onSuccess(urlMap: Map<String, ServiceDiscoveryService>) {
                logger?.log(LoggingInterface.LogLevel.DEBUG, className, "service discovery request success")
                val shareReviewUrl = PPCShareReviewUrl()
                // If discovery returns no entry for the key, both URLs stay unset and success is
                // still reported.
                val productWriteReviewUrl = urlMap[SHARE_REVIEW_URL_KEY]
                productWriteReviewUrl?.let {
                    val ct = ctn
                    val applicationId = appId
                    it.configUrls?.let {
                        if (ct != null) {
                            // Slashes in the CTN become underscores before substitution, so CTN
                            // HX6511/50 fills %productCTN% as HX6511_50.
                            shareReviewUrl.setProductReviewURL(it.replace(PRODUCT_CT_N, ct.replace(CT_N_SEPERATOR,
                                    CT_N_SHARE_REVIEW)))
                        }
                    } ?: shareReviewUrl.setProductReviewURL(it.configUrls)

                    // The store link is set whenever a discovery entry exists, and appId is used
                    // exactly as given.
                    shareReviewUrl.appReviewURL = "https://play.google.com/store/apps/details?id=$applicationId"
                }
                successListener.invoke(shareReviewUrl)
            }
        }, null)
    }
}

/*
 * Nests as data, holding the type and the attributes with the product and userProfile, and meta;
 * every field but the profile is a non-null String.
 */
package com.philips.platform.postpurchasecaresdk.model.request

/**
 * The body of a product registration request.
 */
class PPCRegistrationRequestModel(val data: Data, val meta: Meta) {
    class Data(val attributes: Attributes, val type: String)

    class Meta(val pushImmediately: String)

    class Attributes(
        val catalog: String, val appIdentity: String, val micrositeId: String, val ctn: String,
        val purchaseDate: String, val sector: String, val serialNumber: String, val userProfile: PPCUserProfile
    )
}

package com.philips.platform.postpurchasecaresdk.model.request

/**
 * The user details sent with a registration; registration fills only the marketing opt-in.
 */
class PPCUserProfile(
    val givenName: String?, val familyName: String?, val email: String?, val mobileNumber: String?,
    val street: String?, val houseNumber: String?, val postalCode: String?, val city: String?,
    val country: String?, val optIn: Boolean
)

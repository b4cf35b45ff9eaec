package com.philips.cdp.prodreg.register

/**
 * Where a product's registration stands.
 */
enum class RegistrationState {
    PENDING,
    REGISTERING,
    REGISTERED,
    FAILED
}

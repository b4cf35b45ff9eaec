package com.philips.platform.ecs.microService.model.config

/**
 * The shop's configuration: its site, catalogue, locale and currency, the fields of a delivery and
 * a billing address, the delivery modes and payment methods it offers and its feature switches.
 */
data class ECSPILConfig(
    val siteId: String? = null,
    val catalogId: String? = null,
    val locale: String? = null,
    val currency: String? = null,
    val deliveryAddressFields: List<ConfigField>? = null,
    val billingAddressFields: List<ConfigField>? = null,
    val paymentMethods: List<ConfigPaymentMethod>? = null,
    val featureToggles: ConfigFeatureToggles? = null
)

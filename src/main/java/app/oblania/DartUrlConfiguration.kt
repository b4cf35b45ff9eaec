/*
 * Nullable service URLs for identity, redirect, skill, discovery, pairing and consent.
 */
package app.oblania

data class DartUrlConfiguration(
    val iamBaseUrl: String?,
    val iamRedirectionUrl: String?,
    val alexaServiceUrl: String?,
    val discoverBaseUrl: String?,
    val pairingUrl: String?,
    val consentUrl: String?
)

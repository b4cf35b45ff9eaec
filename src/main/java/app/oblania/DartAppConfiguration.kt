/*
 * Immutable holder of identity, skill, client, vendor and language settings, where any field may
 * be null.
 */
package app.oblania

data class DartAppConfiguration(
    val iamProvider: String?,
    val iamHeaderId: String?,
    val iamResourceId: String?,
    val iamTenantId: String?,
    val alexaSkillId: String?,
    val clientId: String?,
    val skillStage: String?,
    val vendorCode: String?,
    val accountLinkingUrl: String?,
    val language: String?
)

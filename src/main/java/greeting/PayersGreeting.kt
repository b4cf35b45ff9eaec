/*
 * Mutable, all-nullable holder for a greeting's uid, messages, image asset and last-synced text.
 */
package greeting

import com.contentful.vault.Asset

data class PayersGreeting(
        var uid: String? = null,

        var greetingMessage: String? = null,

        var welcomeMessage: String? = null,

        var image: Asset? = null,

        var lastSynced: String? = null
)

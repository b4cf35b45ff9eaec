package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

/**
 * Vault resource whose image and message both default to null.
 */
data class PayersGreetingDetails (
        var uid: String? = null,
        var image: Asset? = null,
        var message: String? = null
): Resource()

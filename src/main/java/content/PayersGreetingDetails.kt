/*
 * Holds one greeting message and its image asset; both may be null, like uid.
 */
package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

data class PayersGreetingDetails (
        @JvmField var uid: String? = null,
        @JvmField var image: Asset? = null,
        @JvmField var message: String? = null
): Resource()

/*
 * Holds one streak entry, a message and an optional image asset, as a Vault resource.
 */
package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

data class PayersStreakItem(@JvmField var uid: String? = null,
                       @JvmField var message: String? = null,
                       @JvmField var image: Asset? = null) : Resource()

package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

/**
 * Every field defaults to null, so an item may lack a message, an image or both.
 */
data class PayersStreakItem(var uid: String? = null,
                       var message: String? = null,
                       var image: Asset? = null) : Resource()

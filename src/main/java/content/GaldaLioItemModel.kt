/*
 * Holds one content item's title, description, media asset and nullable isGoDeeper flag; every
 * field defaults to null.
 */
package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

data class GaldaLioItemModel (
        @JvmField var uid: String? = null,
        @JvmField var title: String? = null,
        @JvmField var description: String? = null,
        @JvmField var media: Asset? = null,
        @JvmField var isGoDeeper: Boolean? = null
): Resource()

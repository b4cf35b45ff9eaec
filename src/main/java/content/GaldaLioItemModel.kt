package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

/**
 * isGoDeeper is a nullable Boolean, so null is distinct from false.
 */
data class GaldaLioItemModel (
        var uid: String? = null,
        var title: String? = null,
        var description: String? = null,
        var media: Asset? = null,
        var isGoDeeper: Boolean? = null
): Resource()

package content

import com.contentful.vault.Resource

/**
 * Groups GaldaLioItemModel entries. The list itself may be null.
 */
data class GaldaLioGroupModel (
        var uid: String? = null,
        var oralCardContentItems: List<GaldaLioItemModel>? = null
) : Resource()

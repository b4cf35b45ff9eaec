package content

import com.contentful.vault.Resource

/**
 * Groups GaldaLioItemModel entries. The list itself may be null.
 */
data class GaldaLioGroupModel (
        @JvmField var uid: String? = null,
        @JvmField var oralCardContentItems: List<GaldaLioItemModel>? = null
) : Resource()

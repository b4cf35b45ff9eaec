/*
 * Holds one habit content entry as a Contentful Vault resource, with a title, six description
 * texts, two image assets, a short description and a button caption.
 */
package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

/**
 * Every field defaults to null, so an instance can be built with no arguments and any field
 * missing from an entry stays null.
 */
@SuppressWarnings("unused")
data class TwiceHabitModel(@JvmField var uid: String? = null,
                           @JvmField var title: String? = null,
                           @JvmField var description1: String? = null,
                           @JvmField var description2: String? = null,
                           @JvmField var description3: String? = null,
                           @JvmField var description4: String? = null,
                           @JvmField var description5: String? = null,
                           @JvmField var description6: String? = null,
                           @JvmField var image1: Asset? = null,
                           @JvmField var image2: Asset? = null,
                           @JvmField var shortDescription: String? = null,
                           @JvmField var buttonCaption:String? = null) : Resource()

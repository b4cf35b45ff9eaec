/*
 * Holds a greeting title and its identifier as a Contentful Vault resource.
 */
package content

import com.contentful.vault.Resource

data class PayersGreetingTitle(@JvmField var uid: String? = null,
                               @JvmField var title: String? = null) : Resource()

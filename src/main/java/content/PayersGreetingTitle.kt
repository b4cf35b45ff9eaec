package content

import com.contentful.vault.Resource

/**
 * Every field defaults to null, so the class can be built with no arguments and either field may
 * stay null.
 */
data class PayersGreetingTitle(var uid: String? = null,
                               var title: String? = null) : Resource()

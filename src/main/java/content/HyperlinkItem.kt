package content

import com.contentful.vault.Resource

/**
 * Vault resource for one hyperlink. Every field defaults to null.
 */
class HyperlinkItem(var uid: String? = null,
                    var hyperlinkText: String? = null,
                    var hyperlinkUrl: String? = null
) : Resource()

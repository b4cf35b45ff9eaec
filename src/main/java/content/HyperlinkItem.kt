package content

import com.contentful.vault.Resource

/**
 * Pairs one link's display text with its URL as a Vault resource.
 */
class HyperlinkItem(@JvmField var uid: String? = null,
                    @JvmField var hyperlinkText: String? = null,
                    @JvmField var hyperlinkUrl: String? = null
) : Resource()

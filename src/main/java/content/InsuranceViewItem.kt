/*
 * Carries one view's image, several description texts, button caption, help text and optional
 * HyperlinkItem list as a Vault resource. Every field is nullable and defaults to null, so each
 * must be checked before use.
 */
package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

data class InsuranceViewItem(
    @JvmField var uid: String? = null,
    @JvmField var image: Asset? = null,
    @JvmField var title: String? = null,
    @JvmField var description: String? = null,
    @JvmField var secondaryDescription: String? = null,
    @JvmField var tertiaryDescription: String? = null,
    @JvmField var buttonCaption: String? = null,
    @JvmField var helpText: String? = null,
    @JvmField var shortDescription: String? = null,
    @JvmField var hyperlinks: List<HyperlinkItem>? = null,
) : Resource()

package content

import com.contentful.vault.Asset
import com.contentful.vault.Resource

/**
 * Every field, the hyperlinks list included, defaults to null, so callers must null-check each
 * one.
 */
data class InsuranceViewItem(
    var uid: String? = null,
    var image: Asset? = null,
    var title: String? = null,
    var description: String? = null,
    var description2: String? = null,
    var description3: String? = null,
    var buttonCaption: String? = null,
    var helpText: String? = null,
    var shortDescription: String? = null,
    var hyperlinks: List<HyperlinkItem>? = null,
) : Resource()

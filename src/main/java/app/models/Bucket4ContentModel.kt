/*
 * Holds one card's content, media asset, card type and detail entries; every field defaults to
 * null, and media is the only mutable field.
 */
package app.models

import com.contentful.vault.Asset
import com.philips.cdp.ohc.pririren.contentful.models.DetailContentModel
import com.philips.cdp.ohc.pririren.insights.constants.Bucket4CardType

data class Bucket4ContentModel(
    val uid: String? = null,
    var media: Asset? = null,
    val title: String? = null,
    val description: String? = null,
    val body: String? = null,
    val bucket4CardType: Bucket4CardType? = null,
    val detailContents: List<DetailContentModel>? = null
)

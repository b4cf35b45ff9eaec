package whatsnew

import androidx.annotation.StringRes

/**
 * One page of the home "What's new" card. imageUrlOrDrawable is the page's drawable resource id;
 * the two texts given as resources are the buttons' captions.
 */
data class WhatsNewCardContent(
    val type: String,
    val imageUrlOrDrawable: Any?,
    val title: String?,
    val subTitle: String?,
    val description: String?,
    @StringRes val dismissText: Int,
    @StringRes val primaryCtaText: Int,
    val dismissAction: () -> Unit,
    val primaryAction: () -> Unit
)

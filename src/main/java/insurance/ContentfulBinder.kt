/*
 * Binds optional Contentful content to views, hiding a view when its content is missing. Images
 * load from a country-specific asset URL, and text is rendered as compact HTML. The object exposes
 * the same two functions under an object name.
 */
package insurance

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.contentful.vault.Asset
import com.philips.cdp.digitalcare.R
import com.philips.cdp.ohc.pririren.contentful.getUrlByCountry
import com.philips.cdp.ohc.pririren.utils.hideView
import com.philips.cdp.ohc.pririren.utils.loadImageUrl
import com.philips.cdp.ohc.pririren.utils.showView
import com.philips.cdp.ohc.utility.log.PririrenLog

fun loadAssetImage(context: Context, asset: Asset?, view: ImageView) {
    // The view is shown first, so only a null asset hides it. An asset with an empty URL leaves
    // the view visible with its previous content and only logs.
    view.showView()
    if (asset != null) {
        if (asset.getUrlByCountry().isNotEmpty()) {
            // R.drawable.product_placeholder is passed to loadImageUrl alongside the URL.
            view.loadImageUrl(context, asset.getUrlByCountry(), R.drawable.product_placeholder, true)
        } else PririrenLog.i("BaseContentFulBinder", "loadMedia: $context")
    } else {
        view.hideView()
    }
}

fun setTextOrHide(text: String?, textView: TextView) {
    // Both null and the empty string hide the view. Any other text, even blank spaces, is shown.
    if (text == null || text == "") {
        textView.hideView()
    } else {
        textView.showView()
        // FROM_HTML_MODE_COMPACT turns markup such as bold tags into styled spans, so plain text
        // passes through unchanged.
        textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}

/**
 * The binders above, under the object name some of their callers use.
 */
object ContentfulBinder {

    fun loadAssetImage(context: Context, asset: Asset?, view: ImageView) = insurance.loadAssetImage(context, asset, view)

    fun setTextOrHide(text: String?, textView: TextView) = insurance.setTextOrHide(text, textView)
}

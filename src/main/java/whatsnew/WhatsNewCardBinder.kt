package whatsnew

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.philips.cdp.ohc.pririren.home.CardViewBinder

/**
 * The home "What's new" card: one page per content, each with its image, texts, a dismiss and a
 * primary button. Pages are removed by type; the caller drops the card once none is left.
 */
class WhatsNewCardBinder(contents: List<WhatsNewCardContent>) : CardViewBinder {

    private val pages = ArrayList(contents)

    fun getPageCount(): Int = pages.size

    fun removeCardByType(type: String) {
        pages.removeAll { it.type == type }
    }

    override fun bindView(context: Context, content: View, position: Int) {
        val root = content as ViewGroup
        // A recycled card keeps the pages it showed before.
        root.removeAllViews()
        pages.forEach { root.addView(buildPage(context, it)) }
    }

    private fun buildPage(context: Context, page: WhatsNewCardContent): View {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            tag = page.type
        }
        (page.imageUrlOrDrawable as? Int)?.let { image ->
            layout.addView(ImageView(context).apply { setImageResource(image) })
        }
        listOf(page.title, page.subTitle, page.description).filterNot { it.isNullOrEmpty() }.forEach {
            layout.addView(TextView(context).apply { text = it })
        }
        layout.addView(Button(context).apply {
            setText(page.primaryCtaText)
            setOnClickListener { page.primaryAction() }
        })
        layout.addView(Button(context).apply {
            setText(page.dismissText)
            setOnClickListener { page.dismissAction() }
        })
        return layout
    }
}

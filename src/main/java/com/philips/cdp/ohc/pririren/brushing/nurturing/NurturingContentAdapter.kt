/*
 * Supplies a ViewPager with one inflated page per content item. The page view itself is the key
 * the pager tracks, so instantiateItem returns it, destroyItem removes it and isViewFromObject
 * compares against it.
 */
package com.philips.cdp.ohc.pririren.brushing.nurturing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.philips.cdp.ohc.pririren.R

class NurturingContentAdapter(private val contentList: List<NurturingContent>) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        // Inflated unattached and then added by hand, because the pager expects instantiateItem
        // itself to add the page to the container.
        val view = layoutInflater.inflate(R.layout.view_nurturing, container, false)
        val item = contentList[position]
        view.findViewById<TextView>(R.id.titleText).text = item.title
        view.findViewById<ImageView>(R.id.imageView).setImageResource(item.imageRes)
        view.findViewById<TextView>(R.id.infoText).text = item.info
        container.addView(view)
        return view
    }

    override fun getCount() = contentList.size

    override fun isViewFromObject(view: View, any: Any) = view == any
}

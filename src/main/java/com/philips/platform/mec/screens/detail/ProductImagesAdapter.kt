/*
 * Pages through the assets with one inflated binding per page. instantiateItem binds the asset and
 * runs the pending bindings at once, so the page is drawn with it. It then adds the root to the
 * pager and returns that root as the page key. isViewFromObject and destroyItem rely on that key
 * being the view itself.
 */
package com.philips.platform.mec.screens.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.mec.databinding.ImagePagerItemBinding
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener
import com.philips.cdp.prxclient.datamodels.assets.Asset

/**
 * The product's pictures and videos, one page each; a click on a page goes to the listener with
 * its asset.
 */
class ProductImagesAdapter(private val assetList: List<Asset>, private val listener: VideoPlayItemClickListener) : PagerAdapter() {

    override fun getCount(): Int = assetList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val asset = assetList[position]
        val binding = ImagePagerItemBinding.inflate(LayoutInflater.from(container.context))
        binding.setAsset(asset)
        binding.executePendingBindings()
        // The asset is captured per page, so each click reports its own page's asset.
        binding.root.setOnClickListener { listener.onItemClick(asset) }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}

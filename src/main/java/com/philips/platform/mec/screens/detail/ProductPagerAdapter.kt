/*
 * Supplies the Android ViewPager of a product detail screen with four pages: info, features,
 * specifications and reviews. getItem builds a fresh fragment for each position and gives it a new
 * Bundle holding the product's ctn and the parcelable product, and the info page also gets the
 * product under a third key. The features page gets the click listener stored by
 * setItemClickListener, so that setter has to run before the pager asks for position 1.
 * getPageTitle maps the same positions to string resources, and any unknown position falls back to
 * the info page and its title.
 */
package com.philips.platform.mec.screens.detail

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.resources4.StringIds
import com.philips.platform.ecs.microService.model.product.ECSProduct
import com.philips.platform.mec.common.ItemClickListener
import com.philips.platform.mec.screens.features.MECProductFeaturesFragment
import com.philips.platform.mec.screens.specification.SpecificationFragment
import mec.ui.helpers.AddressFieldKeys

class ProductPagerAdapter(
    private val fm: FragmentManager,
    private val product: ECSProduct,
    private val context: Context
) : FragmentStatePagerAdapter(fm) {

    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if getItem(1) runs before
     * setItemClickListener.
     */
    private lateinit var mItemClickListener: ItemClickListener

    override fun getCount(): Int {
        // Must stay equal to the number of explicit branches in getItem and getPageTitle,
        // positions 0 to 3.
        return 4
    }

    override fun getItem(position: Int): Fragment {
        // A new Bundle per call keeps the arguments of one page from leaking into the next, since
        // position 0 adds an extra key.
        val args = Bundle()

        args.putString(AddressFieldKeys.productCtnKey, product.ctn)
        args.putParcelable(AddressFieldKeys.productKey, product)

        return when (position) {
            0 -> MECProductInfoFragment().apply {
                args.putParcelable(AddressFieldKeys.prodcutInfoKey, product)
                arguments = args
            }
            1 -> MECProductFeaturesFragment().apply {
                setItemClickListener(mItemClickListener)
                arguments = args
            }
            2 -> SpecificationFragment().apply {
                arguments = args
            }
            3 -> MECProductReviewsFragment().apply {
                arguments = args
            }
            else -> MECProductInfoFragment().apply {
                args.putParcelable(AddressFieldKeys.prodcutInfoKey, product)
                arguments = args
            }
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.mItemClickListener = itemClickListener
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(StringIds.mec_info)
            1 -> context.getString(StringIds.mec_features)
            2 -> context.getString(StringIds.mec_specs)
            3 -> context.getString(StringIds.mec_reviews)
            else -> context.getString(StringIds.mec_info)
        }
    }
}

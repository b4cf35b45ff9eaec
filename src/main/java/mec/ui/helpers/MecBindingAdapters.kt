/*
 * Provides static functions, exposed to Java through @JvmStatic, that fill Android views from
 * product data: adapters for specification, feature and image lists, specification text, network
 * images and ratings. Each adapter setter keeps the view's current adapter when its data is null.
 * Images load through the shared NetworkImageLoader's Volley ImageLoader, with a fallback drawable
 * shown on error.
 */
package mec.ui.helpers

import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.volley.toolbox.NetworkImageView
import com.philips.cdp.prxclient.datamodels.assets.Asset
import com.philips.cdp.prxclient.datamodels.specification.CsItemItem
import com.philips.cdp.prxclient.datamodels.specification.SpecificationModel
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener
import com.philips.platform.mec.screens.detail.ProductImagesAdapter
import com.philips.platform.mec.utils.MECDataHolder
import com.philips.platform.uid.view.widget.Label
import app.resources4.DimenResources
import app.resources4.DrawableIds
import com.philips.cdp.digitalcare.util.NetworkImageLoader
import features.FeatureGridAdapter
import features.FeatureItem2
import features.FeatureItemAdapter
import features.ProductFeaturesModel
import specification.ItemListAdapter
import specification.SpecificationAdapter

class MecBindingAdapters {

    companion object {

        @JvmStatic
        fun setItemAdapter(recyclerView: RecyclerView, csItemList: List<CsItemItem>?) {
            if (csItemList != null) {
                recyclerView.adapter = ItemListAdapter(csItemList)
            }
        }

        /**
         * A single value shows as "value unit". Several values each become a "- value" line ending
         * in the line separator, with the unit symbol added once after the last line; for example,
         * values A and B with unit mm give "- A", "- B", then "mm". A null or empty value list
         * leaves the label unchanged.
         */
        @JvmStatic
        fun setSpecificationText(label: Label, csItemItem: CsItemItem) {
            val csValueList = csItemItem.csValue
            var uom: String? = ""
            if (csItemItem.unitOfMeasure != null) {
                uom = csItemItem.unitOfMeasure?.unitOfMeasureSymbol!!
            }
            val stringBuilder = StringBuilder()
            if (csValueList != null && !csValueList.isEmpty()) {
                if (csValueList.size == 1) {
                    label.text = csValueList[0].csValueName + " " + uom
                } else {
                    var i = 0
                    while (i < csValueList.size) {
                        stringBuilder.append("- ").append(csValueList[i].csValueName).append(System.getProperty("line.separator"))
                        i++
                    }
                    label.text = stringBuilder.toString() + uom
                }
            }
        }

        /**
         * Does nothing for a null URL; with a non-null URL the view must be a NetworkImageView,
         * because otherwise the cast throws.
         */
        @JvmStatic
        fun loadNetworkImage(imageView: View?, imageUrl: String?) {
            if (imageUrl != null) {

                val networkImageView = imageView as NetworkImageView
                val imageLoader = NetworkImageLoader.getInstance(networkImageView.context).imageLoader
                networkImageView.setErrorImageResId(DrawableIds.no_icon)
                networkImageView.setImageUrl(imageUrl, imageLoader)
            }
        }


        /**
         * Works like loadNetworkImage, but sets the view to GONE when the URL is null and back to
         * VISIBLE when one is given; the cast happens before the null check, so any view must be a
         * NetworkImageView.
         */
        @JvmStatic
        fun loadImageOrHide(imageView: View, imageUrl: String?) {

            val networkImageView = imageView as NetworkImageView
            if (imageUrl != null) {
                networkImageView.visibility = View.VISIBLE
                val imageLoader = NetworkImageLoader.getInstance(
                        networkImageView.context).imageLoader
                networkImageView.setErrorImageResId(DrawableIds.no_icon)
                networkImageView.setImageUrl(imageUrl, imageLoader)
            } else {
                networkImageView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun setListItems(recyclerView: RecyclerView, featureItemList: List<FeatureItem2>?, itemClickListener: VideoPlayItemClickListener) {
            if (featureItemList != null) {
                recyclerView.adapter = FeatureItemAdapter(featureItemList, itemClickListener)
            }
        }

        @JvmStatic
        fun setGridItems(recyclerView: RecyclerView, productFeaturesModel: ProductFeaturesModel?, itemClickListener: VideoPlayItemClickListener) {
            if (productFeaturesModel != null) {
                recyclerView.adapter = FeatureGridAdapter(productFeaturesModel, itemClickListener)
            }
        }

        /**
         * Rewrites each asset URL in place before handing the list to ProductImagesAdapter, so the
         * caller's Asset objects are changed too.
         */
        @JvmStatic
        fun setProductImages(pager: ViewPager, assetList: List<Asset>?, listener: VideoPlayItemClickListener) {
            if (assetList != null) {
                // A missing context, resources or metrics gives 0 for the width, and the same
                // holds for the height.
                val screenWidth = pager.context?.resources?.displayMetrics?.widthPixels ?: 0
                val imageHeight: Int = pager.context?.resources?.getDimension(DimenResources.iap_product_detail_image_height)?.toInt() ?: 0
                // For example, a 1080-pixel-wide screen and a 300-pixel image height give
                // "?wid=1080&hei=300&$pnglarge$&fit=fit,1".
                val imageExtension = "?wid=" + screenWidth + "&hei=" + imageHeight + "&\$pnglarge\$&fit=fit,1"

                for (productImage in assetList) {

                    // Everything from an earlier "?wid=" onward is cut off first, so repeated
                    // binding replaces the sizing query instead of stacking a second one.
                    productImage.asset = productImage.asset?.substringBefore("?wid=") + imageExtension
                }
                pager.adapter = ProductImagesAdapter(assetList, listener)
            }
        }

        @JvmStatic
        fun setSpecificationAdapter(recyclerView: RecyclerView, specificationModel: SpecificationModel?) {
            if (specificationModel != null) recyclerView.adapter = SpecificationAdapter(specificationModel)
        }

        /**
         * The string must parse as a float, or toFloat throws NumberFormatException; for example,
         * "4.5" sets 4.5 stars.
         */
        @JvmStatic
        fun setRating(ratingBar: RatingBar, rating: String) {
            ratingBar.rating = rating.toFloat()
        }

        @JvmStatic
        fun resetLayout(layout:LinearLayout,position:Int) {
            MECDataHolder.config
        }
    }
}

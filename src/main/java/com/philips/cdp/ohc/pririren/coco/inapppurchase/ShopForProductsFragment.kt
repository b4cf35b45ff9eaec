/*
 * Shows the shopping categories that have products configured for the region, each with an icon,
 * and opens a product screen when a row is tapped. On view creation the toolbar is set up first,
 * then the filtered category content is built and handed to a list adapter, and the fragment
 * itself handles row clicks. The content filled in during setup is also used by the click handler,
 * so it must be built before any tap. The binding exists only between bindView and unbindView.
 */
package com.philips.cdp.ohc.pririren.coco.inapppurchase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import app.binding.ProductCategoryBinding
import app.subscription.share.ShareSubscriptionFragment
import com.philips.cdp.ohc.remoteconfig.CategoryProductInfo
import com.philips.cdp.ohc.pririren.BaseCoreFragment
import com.philips.cdp.ohc.pririren.R
import com.philips.cdp.ohc.pririren.coco.dialogs.CoCoDialogs
import com.philips.cdp.ohc.pririren.main.HomeNavigation
import com.philips.cdp.ohc.pririren.utils.SharingOptionsHelper
import com.philips.cdp.ohc.pririren.utils.PririrenUtils
import com.philips.cdp.ohc.pririren.utils.UiUtils
import com.philips.cdp.ohc.pririren.views.Label
import org.koin.android.ext.android.inject

class ShopForProductsFragment : BaseCoreFragment(), AdapterView.OnItemClickListener {

    private var _productCatagoryListBinding: ProductCategoryBinding? = null
    private lateinit var mShopForProductsContent: ShopForProductsContent
    private val homeNavigation: HomeNavigation by inject()
    private val productConfig: CategoryProductInfo by inject()

    /**
     * Icons pair with entries of the category title string array by index, so icon i belongs to
     * title i.
     */
    private val mIconIds = intArrayOf(
        R.drawable.shop_connected,
        R.drawable.shop_brusheads,
        R.drawable.img_card_category_freshbreath,
        R.drawable.shop_power_toothbrushes,
        R.drawable.shop_powerflosser,
        R.drawable.img_card_category_teethwhitening,
        R.drawable.img_card_category_zalvoria4kids
    )

    /**
     * The button is hidden first so it stays hidden when sharing is disabled. The sharing options
     * are looked up once here, and their code is captured by the click listener.
     */
    private fun checkShareOptionAvailable() {
        viewBinding.toolbar.toolbarEditSave.visibility = View.GONE
        val sharingOptionsHelper =  SharingOptionsHelper()
        if (!sharingOptionsHelper.isSharingEnabled(requireContext())) {
            return
        }
        viewBinding.toolbar.toolbarEditSave.apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.SHARE_BUTTON_TITLE)
            val sharingOptions =
                sharingOptionsHelper.getSharingOptions(
                    requireContext(),
                    SHARE_ID_SHOP_FOR_PRODUCTS_SCREEN
                )
            setOnClickListener {
                homeNavigation.showFragment(
                    ShareSubscriptionFragment.newInstance(
                        SHARE_ID_SHOP_FOR_PRODUCTS_SCREEN,
                        sharingOptions.code
                    )
                )
            }
        }
    }

    /**
     * Because only some indexes are kept, list positions can differ from array indexes. For
     * example, with seven titles where only indexes 0 and 3 have product names, the content holds
     * two titles and two icons at positions 0 and 1.
     */
    private fun getCategoryAvailableList(): ShopForProductsContent {
        val categories = requireContext().resources.getStringArray(R.array.inapp_catagory_title_list)
        val category: MutableList<String> = mutableListOf()
        val icon: MutableList<Int> = mutableListOf()
        val count = categories.size
        for (i in 0 until count) {
            // Only categories with configured products are listed.
            val productNames = productConfig.getProductNames(i, productConfig.getRegionalProductDetails())
            if (!productNames.isNullOrEmpty()) {
                category.add(categories[i])
                icon.add(mIconIds[i])
            }
        }
        return ShopForProductsContent(category, icon)
    }

    /**
     * Non-null only after bindView and before unbindView; reading it outside that window throws a
     * NullPointerException.
     */
    private val viewBinding
        get() = _productCatagoryListBinding!!

    private fun initToolbar() {
        viewBinding.toolbar.apply {
            toolbarTitle.setText(R.string.PROD_SHOP)
            toolbarBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        checkShareOptionAvailable()
    }

    override fun bindView(rootView: View) {
        _productCatagoryListBinding = ProductCategoryBinding.bind(rootView)
    }

    override fun getLayoutId() = R.layout.product_catagory_list
    override fun getPageName() = "shopdrilldown"
    /**
     * The content must be assigned before the adapter is created and before any click, because
     * onItemClick reads it by position.
     */
    override fun initUiOnViewCreated() {
        initToolbar()
        mShopForProductsContent = getCategoryAvailableList()
        viewBinding.productCatagoryListview.apply {
            adapter = ShopForProductsAdapter(context, mShopForProductsContent)
            onItemClickListener = this@ShopForProductsFragment
        }
    }

    /**
     * The two lists are built together in the same order and stay the same length, so a position
     * indexes both.
     */
    private class ShopForProductsContent(
        var category: MutableList<String>,
        var icons: MutableList<Int>
    )

    private inner class ShopForProductsAdapter(
        private val mContext: Context,
        private val mCategoryContent: ShopForProductsContent
    ) : BaseAdapter() {

        override fun getCount(): Int {
            return mCategoryContent.category.size
        }

        override fun getItem(position: Int): Any {
            return mCategoryContent.category[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * The holder is stored in each row's tag so that recycled rows skip the findViewById
         * lookups.
         */
        lateinit var mHolder: ProductViewHolder

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var mView = convertView

            if (mView == null) {
                val mLayoutInflater = LayoutInflater.from(mContext)
                mView = mLayoutInflater.inflate(R.layout.product_item_list_view, parent, false)
                mHolder = ProductViewHolder(
                    mView.findViewById(R.id.product_icon),
                    mView.findViewById(R.id.catagory_title))
                mView.tag = mHolder
            } else {
                mHolder = mView.tag as ProductViewHolder
            }

            with(mHolder) {
                this.imageBrush.setImageResource(mCategoryContent.icons[position])
                titleBrush.text = mCategoryContent.category[position]
            }

            return mView
        }
    }

    data class ProductViewHolder(
        var imageBrush: ImageView,
        var titleBrush: Label
    )

    /**
     * When the check fails, a network error dialog is shown and nothing is opened.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (!PririrenUtils.checkAppForeground(requireContext())) {
            CoCoDialogs(
                requireContext(),
                childFragmentManager
            ).showNetworkErrorDialog()
            return
        }

        val categories = requireContext().resources.getStringArray(R.array.inapp_catagory_title_list)
        /**
         * The tapped position indexes the filtered content, so the title is matched back to its
         * index in the full array, ignoring case. In the example above, position 1 maps to index
         * 3, which then selects the product screen.
         */
        val titleName = mShopForProductsContent.category[position]
        for (index in categories.indices) {
            // Each matching index opens a fragment, so two array titles that are equal apart from
            // case would both open.
            if (titleName.equals(categories[index], true)) {
                val fragment = UiUtils.createPlfMecFragment(index, null)
                homeNavigation.showFragment(fragment)
            }
        }
    }

    /**
     * Clearing the binding means the fragment keeps no reference to the destroyed view hierarchy.
     */
    override fun unbindView() {
        _productCatagoryListBinding = null
    }

    companion object {
        /**
         * The same identifier selects the sharing options and is passed to the share screen.
         */
        const val SHARE_ID_SHOP_FOR_PRODUCTS_SCREEN = "shopProductsScreen"
    }
}

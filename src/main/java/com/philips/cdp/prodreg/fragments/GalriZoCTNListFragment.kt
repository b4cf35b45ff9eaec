/*
 * Lets the user pick one product by hand from the products passed in under "mul_prod_reg" and then
 * opens registration for it. onCreateView turns the list into named groups through CTNListService.
 * It shows them with a flat or a grouped adapter and wires the search box to that adapter's
 * filter. Item clicks store the selection and refresh the shared group list. The continue button
 * forwards only the selected product, or shows an error when nothing is selected.
 */
package com.philips.cdp.prodreg.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.style.PrgStringResources
import com.philips.cdp.prodreg.adapter.CTNListService
import com.philips.cdp.prodreg.adapter.GalriZoGroupAdapter
import com.philips.cdp.prodreg.adapter.GalriZoProductListAdapter
import com.philips.cdp.prodreg.register.ProductsWithGroupName
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.tagging.GalriZoTagging
import com.philips.cdp.prodreg.util.ItemClickListener
import galrizo.databinding.GalrizoCtnGroupBinding

class GalriZoCTNListFragment : GalriZoBaseFragment(), ItemClickListener {

    private val TAG = GalriZoCTNListFragment::class.java.simpleName
    private var mProductList: List<RegisteredProduct> = arrayListOf()
    /**
     * Groups built from mProductList; onItemClick updates selection state inside this same list.
     */
    private var productsWithGroupNameList: List<ProductsWithGroupName> = arrayListOf()
    /**
     * Stays null until a RegisteredProduct is clicked, and continue is refused while it is null.
     */
    private var selectedRegisteredProduct: RegisteredProduct? = null
    private lateinit var binding: GalrizoCtnGroupBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GalrizoCtnGroupBinding.inflate(inflater, container, false)
        if(arguments != null) {
            // Unchecked cast; without the extra, the list stays empty and is grouped as is.
            val productsData = arguments?.getSerializable("mul_prod_reg") as MutableList<RegisteredProduct>?
            productsData?.let {
                mProductList = it
            }
        }
        productsWithGroupNameList = CTNListService().getProductsWithGroupNameList(mProductList, context)
        setAdapter(productsWithGroupNameList)
        binding.mecSearchBox.searchTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.let {
                    val adapter = binding.prgRecyclerView.adapter
                    val tvListFound = binding.mecEmptyResult
                    (adapter as? GalriZoGroupAdapter).let {
                        it?.getFilter(tvListFound)?.filter(text)
                    }
                    (adapter as? GalriZoProductListAdapter).let {
                        it?.getFilter(tvListFound)?.filter(text)
                    }
                    val defaultMsg = context?.resources?.getText(PrgStringResources.PRG_no_search_result)
                    // The current query is appended after a space to the no-result text so the
                    // empty view names what was searched.
                    val noSearchMsg = "${defaultMsg} $text"
                    binding.tvEmptyListFound.text = noSearchMsg
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.prgSelectCtnContinue.setOnClickListener {
            selectedRegisteredProduct?.let {
                goToProductRegistrationFragment(it)
            } ?: run {
                showOKDialog(PrgStringResources.PRG_Alert,PrgStringResources.PRG_select_device_error_message,"error_dialog")
            }
        }
        GalriZoTagging.trackPage(":selectYourDevice")
        return binding.root
    }

    private fun setAdapter(productsWithGroupNameList: List<ProductsWithGroupName>) {
        val isNoGroup = CTNListService().isNoGroupList(productsWithGroupNameList, context)
        if(isNoGroup) {
            // In the no-group case only the first group's products are shown, so this relies on
            // the group list holding at least one entry.
            val adapter = GalriZoProductListAdapter(productsWithGroupNameList.get(0).products, this)
            binding.prgRecyclerView.adapter = adapter
        } else {
            val adapter = GalriZoGroupAdapter(productsWithGroupNameList, this)
            binding.prgRecyclerView.adapter = adapter
        }
    }

    /**
     * Clicks on objects other than RegisteredProduct are ignored and leave the selection
     * unchanged.
     */
    override fun onItemClick(child: Any) {
        if(child is RegisteredProduct) {
            selectedRegisteredProduct = child
            CTNListService().refreshRegisteredProductListAfterSelection(child, productsWithGroupNameList)
            // A full refresh is needed because the previous selection also changes state, not just
            // the clicked item.
            binding.prgRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun goToProductRegistrationFragment(regProduct: RegisteredProduct) {
        val products = arrayListOf<RegisteredProduct>(regProduct)
        arguments?.putSerializable("mul_prod_reg", products)
        // Clears any earlier search result in the shared bundle so the registration screen treats
        // this as a manual selection.
        arguments?.putParcelable("product_search", null)
        val productRegisterFragment = GalriZoRegistrationFragment()
        productRegisterFragment.arguments = arguments
        showFragment(productRegisterFragment)
    }

    override fun getRegisteredProducts(): List<RegisteredProduct> {
        return mProductList
    }

    override fun getActionbarTitle(): String {
        return getString(PrgStringResources.PRG_select_device_screen_title)
    }

    @StringRes
    override fun getActionbarTitleResId(): Int {
        return PrgStringResources.PRG_select_device_screen_title
    }

    override fun getBackButtonState(): Boolean {
        return true
    }

    override fun handleBackEvent(): Boolean {
        // Unlike the scanner screen, a missing or finishing activity makes this return false, and
        // the cleanup is skipped.
        if(activity == null || activity!!.isFinishing) {
            return false
        }
        val isFragmentClosed = clearFragmentStack()
        handleCallBack(true)
        hideKeyboard()
        unRegisterGalriZoListener()
        return isFragmentClosed
    }

}

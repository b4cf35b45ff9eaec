/*
 * Shows a flat product list in a RecyclerView and narrows it by ctn substring search. The
 * constructor list is kept as the source, and mFilteredProductList drives binding and item count.
 * getFilter builds a Filter that computes the matching products on a worker thread. On the main
 * thread it then replaces the shown list, toggles the no-result view and refreshes all rows.
 */
package com.philips.cdp.prodreg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.util.ItemClickListener
import galrizo.databinding.GalrizoCtnItemBinding

class GalriZoProductListAdapter(private val productList: List<RegisteredProduct>, private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<ProductHolder>() {

    var mFilteredProductList: List<RegisteredProduct> = productList

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bind(mFilteredProductList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding = GalrizoCtnItemBinding.inflate(LayoutInflater.from(parent.context))
        return ProductHolder(binding, itemClickListener)
    }

    override fun getItemCount(): Int {
        return mFilteredProductList.size
    }

    fun getFilter(noSearchResultView: View): Filter {

        // The returned Filter captures this variable, so it persists between runs of the same
        // Filter object.
        var filteredList: MutableList<RegisteredProduct> = mutableListOf()
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charString = constraint.toString()
                    if (charString.isEmpty()) {
                        filteredList = productList as MutableList<RegisteredProduct>
                    } else {
                        // Start from a fresh list so earlier searches do not accumulate
                        filteredList = mutableListOf()
                        // Keeps source order and copies only the products whose ctn contains the
                        // query case-sensitively.
                        for (filteredRegisterationProduct in productList) {
                            if (isSearchCtnPresentInProductList(charString, filteredRegisterationProduct)) {
                                filteredList.add(filteredRegisterationProduct)
                            }
                        }
                    }

                val filterResults = FilterResults()

                filterResults.values = filteredList

                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence?,
                filterResults: FilterResults?
            ) {
                if (filterResults?.values != null) {
                    @Suppress("UNCHECKED_CAST") val filteredList = filterResults.values as MutableList<RegisteredProduct>
                    this@GalriZoProductListAdapter.mFilteredProductList = filteredList
                    // An empty result shows the no-result view; any match hides it.
                    noSearchResultView.visibility = if (filteredList.size > 0) View.GONE else View.VISIBLE
                }
                // Runs even when values is null, so rows rebind with the previous list.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Case-sensitive substring test: "ABC" is found in "XABC1" but "abc" is not.
     */
    fun isSearchCtnPresentInProductList(
            searchString: String,
            registeredProduct: RegisteredProduct
    ): Boolean = registeredProduct.ctn.contains(searchString, false)


}

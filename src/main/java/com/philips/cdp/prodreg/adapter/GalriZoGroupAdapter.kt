/*
 * Shows grouped products in a RecyclerView and filters them by a search string on the ctn. The
 * adapter keeps the full list and a filtered list, and binding and item count read only the
 * filtered one. getFilter returns a Filter whose performFiltering builds the new list and whose
 * publishResults swaps it in, toggles the no-result view and refreshes all rows.
 */
package com.philips.cdp.prodreg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.philips.cdp.prodreg.register.ProductsWithGroupName
import com.philips.cdp.prodreg.register.RegisteredProduct
import com.philips.cdp.prodreg.util.ItemClickListener
import galrizo.databinding.GalrizoCtnGroupItemBinding

class GalriZoGroupAdapter(productsWithGroupNameList: List<ProductsWithGroupName>, private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<GroupHolder>() {

    var mProductsWithGroupNameList: List<ProductsWithGroupName> = productsWithGroupNameList
    /**
     * Starts equal to the full list, so every group shows until a filter runs.
     */
    var mFilteredList: List<ProductsWithGroupName> = productsWithGroupNameList

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        holder.bind(mFilteredList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val binding = GalrizoCtnGroupItemBinding.inflate(LayoutInflater.from(parent.context))
        return GroupHolder(binding, itemClickListener)
    }

    override fun getItemCount(): Int {
        return mFilteredList.size
    }

    fun getFilter(noSearchResultView: View): Filter {
        return object : Filter() {
            /**
             * Android runs this off the main thread and hands its result to publishResults on the
             * main thread.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val charString = constraint.toString()
                var filteredProductsWithGroupNameList: List<ProductsWithGroupName> = mutableListOf()
                filteredProductsWithGroupNameList =
                    if (charString.isEmpty()) {
                        // An empty query restores the full, unfiltered list.
                        mProductsWithGroupNameList
                    } else {
                        getFilteredList(charString)
                    }

                val filterResults = FilterResults()
                filterResults.values = filteredProductsWithGroupNameList
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence?,
                filterResults: FilterResults?
            ) {
                if (filterResults?.values != null) {
                    @Suppress("UNCHECKED_CAST")
                    val filteredList = filterResults.values as MutableList<ProductsWithGroupName>
                    mFilteredList = filteredList
                    // The empty-state view shows only when no group survived the filter.
                    noSearchResultView.visibility = if (filteredList.size > 0) View.GONE else View.VISIBLE
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds new group objects holding only the products whose ctn contains the query
     * case-sensitively, and drops groups with no match: query "12" over group A [X123, Y9] yields
     * A [X123].
     */
    private fun getFilteredList(charString: String) = mutableListOf<ProductsWithGroupName>().apply {
        for (productsWithGroupNameFromList in mProductsWithGroupNameList) {
            val productList = ArrayList<RegisteredProduct>()
            productsWithGroupNameFromList.products.forEach {
                if (it.ctn.contains(charString, false)) {
                    productList.add(it)
                }
            }
            if (!productList.isEmpty()) {
                this.add(ProductsWithGroupName(productsWithGroupNameFromList.groupName, productList))
            }
        }
    }
}

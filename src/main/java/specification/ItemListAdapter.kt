/*
 * Shows a fixed list of specification items in a RecyclerView: each row is a data-binding layout,
 * and binding a row hands it the item at that position.
 */
package specification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mec.databinding.SpecItemChildBinding
import com.philips.cdp.prxclient.datamodels.specification.CsItemItem

/**
 * One row per specification item of a chapter: its name and its values.
 */
class ItemListAdapter(private val csItemList: List<CsItemItem>) : RecyclerView.Adapter<ItemListAdapter.ViewHolder>() {

    class ViewHolder(val binding: SpecItemChildBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SpecItemChildBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setItem(csItemList[position])
        // Applies the new item now rather than on the next frame, so a recycled row does not
        // briefly show its old item.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = csItemList.size
}

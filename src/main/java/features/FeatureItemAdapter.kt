/*
 * Lists the features of one group in the order of the given list; each bind gives the row's
 * binding its feature and puts a click handler on the row's root that reports that feature to the
 * listener.
 */
package features

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mec.databinding.FeaturesItemChildBinding
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener

/**
 * One row per feature of a group; a click on a row goes to the listener with its feature.
 */
class FeatureItemAdapter(private val featureItemList: List<FeatureItem2>, private val itemClickListener: VideoPlayItemClickListener) :
    RecyclerView.Adapter<FeatureItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: FeaturesItemChildBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FeaturesItemChildBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = featureItemList[position]
        holder.binding.setFeatureItem(item)
        // This is set again on every bind, so a recycled holder reports the item it was last bound
        // to, not an earlier one.
        holder.binding.root.setOnClickListener { itemClickListener.onItemClick(item) }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = featureItemList.size
}

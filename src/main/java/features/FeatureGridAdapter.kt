/*
 * Shows the product's feature groups in a RecyclerView: getItemCount and onBindViewHolder read the
 * model's videoItems list on each call, and each row's data binding gets its group and the one
 * click listener all rows share.
 */
package features

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mec.databinding.FeaturesItemParentBinding
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener

/**
 * One row per group of the product's features; each row lists its features.
 */
class FeatureGridAdapter(private val productFeaturesModel: ProductFeaturesModel, private val itemClickListener: VideoPlayItemClickListener) :
    RecyclerView.Adapter<FeatureGridAdapter.ViewHolder>() {

    class ViewHolder(val binding: FeaturesItemParentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FeaturesItemParentBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVideoItem(productFeaturesModel.videoItems[position])
        holder.binding.setClickListener(itemClickListener)
        // Applies the bound values now rather than on the next frame, so the row holds its content
        // when RecyclerView measures it.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = productFeaturesModel.videoItems.size
}

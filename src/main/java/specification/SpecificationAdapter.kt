package specification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mec.databinding.SpecItemParentBinding
import com.philips.cdp.prxclient.datamodels.specification.CsChapterItem
import com.philips.cdp.prxclient.datamodels.specification.SpecificationModel

/**
 * One row per chapter of the product's specification; each row lists the chapter's items.
 */
class SpecificationAdapter(specificationModel: SpecificationModel) : RecyclerView.Adapter<SpecificationAdapter.ViewHolder>() {

    // A model without data or chapters shows no rows.
    private val chapters: List<CsChapterItem> = specificationModel.data?.csChapter ?: emptyList()

    class ViewHolder(val binding: SpecItemParentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SpecItemParentBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setSpecChapter(chapters[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = chapters.size
}

package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.platform.ecs.microService.model.retailer.ECSRetailer;
import com.philips.platform.ecs.microService.model.retailer.ECSRetailerList;
import com.philips.platform.mec.common.ItemClickListener;
import com.philips.platform.uid.view.widget.Label;

import java.util.Collections;
import java.util.List;

import app.mec.databinding.RetailerItemBinding;
import app.resources4.LayoutIds;
import mec.R;

/**
 * Binding adapters of the online retailers list: the list itself, and each retailer's name and
 * stock ("YES" when the retailer has the product).
 */
public final class RetailerBindingAdapters {

    private RetailerBindingAdapters() {
    }

    public static void setName(Label label, @Nullable String name) {
        label.setText(name);
    }

    public static void setAvailability(Label label, @Nullable String availability) {
        label.setText("YES".equalsIgnoreCase(availability) ? R.string.mec_shop_in_stock : R.string.mec_shop_out_of_stock);
    }

    public static void bindRetailers(RecyclerView recyclerView, @Nullable ECSRetailerList retailerList, @Nullable ItemClickListener itemClickListener) {
        // Without a list the adapter already on the view stays.
        if (retailerList != null) {
            List<ECSRetailer> retailers = retailerList.getStore() != null ? retailerList.getStore() : Collections.<ECSRetailer>emptyList();
            recyclerView.setAdapter(new RetailersAdapter(retailers, itemClickListener));
        }
    }

    /** One row per retailer; a click on a row goes to the listener with its retailer. */
    static final class RetailersAdapter extends RecyclerView.Adapter<RetailersAdapter.ViewHolder> {
        private final List<ECSRetailer> retailers;
        private final ItemClickListener itemClickListener;

        RetailersAdapter(List<ECSRetailer> retailers, ItemClickListener itemClickListener) {
            this.retailers = retailers;
            this.itemClickListener = itemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RetailerItemBinding has no (inflater, parent, attach) overload; inflate the same layout
            // through DataBindingUtil so the row gets its layout params from the RecyclerView.
            return new ViewHolder(DataBindingUtil.<RetailerItemBinding>inflate(
                    LayoutInflater.from(parent.getContext()), LayoutIds.mec_retailers_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.binding.setRetailer(retailers.get(position));
            holder.binding.setListener(itemClickListener);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return retailers.size();
        }

        static final class ViewHolder extends RecyclerView.ViewHolder {
            final RetailerItemBinding binding;

            ViewHolder(RetailerItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

/*
 * Binds the nested list inside one specification chapter: each row is one CsItemItem showing its
 * name and its values as a dash-prefixed list. ProductSpecificationParentAdapter creates one of
 * these for every chapter row it binds, passing a copy of that chapter's items.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.digitalcare.R;
import com.philips.cdp.prxclient.datamodels.specification.CsItemItem;
import com.philips.cdp.prxclient.datamodels.specification.CsValueItem;

import java.util.ArrayList;

public class ProductSpecificationChildAdapter
        extends RecyclerView.Adapter<ProductSpecificationChildAdapter.ViewHolder> {

    ArrayList<CsItemItem> listCsItemItem;

    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView itemName;

        public TextView valueItems;

        public ViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.consumercare_cs_item_name);
            valueItems = view.findViewById(R.id.consumercare_cs_value_items);
        }
    }

    public ProductSpecificationChildAdapter(Context context, ArrayList<CsItemItem> listCsItemItem) {
        this.listCsItemItem = listCsItemItem;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.consumercare_spec_item_child, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String itemNameData = listCsItemItem.get(position).getCsItemName();
        // When the name is skipped, the row's name text is cleared.
        if (itemNameData != null && !itemNameData.isEmpty()) {
            holder.itemName.setText(itemNameData);
        } else {
            holder.itemName.setText("");
        }

        // The item's values are copied into a local list and then read by index.
        ArrayList<CsValueItem> listCsValueItem = new ArrayList<>(listCsItemItem.get(position).getCsValue());

        // Each non-empty value becomes "- value" plus the platform line separator, so values "5 V"
        // and "" give the single line "- 5 V" with a trailing separator; null or empty values add
        // nothing.
        StringBuilder itemNameValue = new StringBuilder();
        for (int i = 0; i < listCsValueItem.size(); i++) {

            if (listCsValueItem.get(i).getCsValueName() != null && !listCsValueItem.get(i).getCsValueName().isEmpty()) {
                itemNameValue.append("- ");
                itemNameValue.append(listCsValueItem.get(i).getCsValueName());
                itemNameValue.append(System.getProperty("line.separator"));
            }
        }
        // The text is set on every bind, even when empty, so a recycled row never keeps values
        // from an earlier item.
        holder.valueItems.setText(itemNameValue);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the item list given to the constructor.
        return listCsItemItem.size();
    }
}

/*
 * Shows feature groups as a vertical list in which each row holds a group heading and a nested
 * RecyclerView of that group's feature values. Each bind copies the group's values into a new list
 * and attaches a fresh ProductFeatureChildAdapter to the row's inner list. A recycled row
 * therefore always shows the current group's features.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.digitalcare.R;

import java.util.ArrayList;

public class ProductFeatureParentAdapter extends RecyclerView.Adapter<ProductFeatureParentAdapter.ViewHolder> {

    ArrayList<ConsumerCareFeatureItem> listConsumerCareFeatureItem;
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView keyBenifitAreaName;
        public RecyclerView recyclerChild;

        public ViewHolder(View v) {
            super(v);
            keyBenifitAreaName = (TextView) v.findViewById(R.id.keyBenifitAreaName);
            recyclerChild = (RecyclerView) v.findViewById(R.id.recycler_child);
            // ViewHolder is an inner class, so it reads the adapter's context field here; the
            // constructor sets that field before any holder can be created.
            recyclerChild.setHasFixedSize(true);
            recyclerChild.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public ProductFeatureParentAdapter(Context context,ArrayList<ConsumerCareFeatureItem> listConsumerCareFeatureItem) {
        this.listConsumerCareFeatureItem = listConsumerCareFeatureItem;
        this.context = context;
    }

    @Override
    public ProductFeatureParentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.consumercare_features_item_parent, parent, false);
        ProductFeatureParentAdapter.ViewHolder holder = new ProductFeatureParentAdapter.ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        String keyBenefitAreaName = listConsumerCareFeatureItem.get(i).getKeyBenefitAreaName();
        // When the name is null, the heading text view is left unchanged.
        if(keyBenefitAreaName!=null && keyBenefitAreaName!=""){
            viewHolder.keyBenifitAreaName.setText(keyBenefitAreaName);
        }
        // Copying gives the child adapter its own list rather than the group's. The ArrayList copy
        // constructor needs the group's list to be non-null.
        ArrayList<FeatureValue> list= new ArrayList<>(listConsumerCareFeatureItem.get(i).getListFeatureValue());

        RecyclerView.Adapter adapter = new ProductFeatureChildAdapter(context,list);
        viewHolder.recyclerChild.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return listConsumerCareFeatureItem.size();
    }


}

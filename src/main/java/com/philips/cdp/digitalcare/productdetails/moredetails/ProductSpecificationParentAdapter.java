/*
 * Binds the outer specification list: each row shows a chapter name and a nested RecyclerView of
 * that chapter's items. Every bind builds a new ProductSpecificationChildAdapter from a copy of
 * the chapter's item list and sets it on the row's child list, so a recycled row never keeps the
 * previous chapter's items.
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
import com.philips.cdp.prxclient.datamodels.specification.CsChapterItem;
import com.philips.cdp.prxclient.datamodels.specification.CsItemItem;

import java.util.ArrayList;

public class ProductSpecificationParentAdapter
        extends RecyclerView.Adapter<ProductSpecificationParentAdapter.ViewHolder> {

    ArrayList<CsChapterItem> listCsChapterItem;

    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView chapterName;
        public RecyclerView recyclerChild;

        public ViewHolder(View view) {
            super(view);
            chapterName = view.findViewById(R.id.consumercare_chapter_name_lebel);
            recyclerChild = view.findViewById(R.id.recycler_child);
            recyclerChild.setHasFixedSize(true);
            // The child list's layout manager uses the adapter's stored context, which the
            // constructor sets before any holder can be created.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerChild.setLayoutManager(mLayoutManager);
        }
    }

    public ProductSpecificationParentAdapter(Context context, ArrayList<CsChapterItem> listCsChapterItem) {
        this.listCsChapterItem = listCsChapterItem;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.consumercare_spec_item_parent, parent, false);
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String name = listCsChapterItem.get(position).getCsChapterName();
        // When the name is missing, the row's text is cleared so a recycled holder shows no old title.
        if (name != null && name != "") {
            holder.chapterName.setText(name);
        } else {
            holder.chapterName.setText("");
        }

        // Copying gives the child adapter its own list, so it does not share the chapter object's
        // list.
        ArrayList<CsItemItem> listcsItemItem = new ArrayList<>(listCsChapterItem.get(position).getCsItem());

        ProductSpecificationChildAdapter mAdapter = new ProductSpecificationChildAdapter(context, listcsItemItem);
        // Setting a new adapter on each bind replaces whatever child adapter the recycled row held
        // before.
        holder.recyclerChild.setAdapter(mAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per chapter in the list passed to the constructor.
        return listCsChapterItem.size();
    }
}

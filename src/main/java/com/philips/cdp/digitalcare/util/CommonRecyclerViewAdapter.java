package com.philips.cdp.digitalcare.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout; each screen binds a row's views to its item in bindData.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items;
    private final int layoutId;

    public CommonRecyclerViewAdapter(List<T> items, int layoutId) {
        this.items = items == null ? new ArrayList<>() : items;
        this.layoutId = layoutId;
    }

    public abstract void bindData(RecyclerView.ViewHolder holder, T item);

    /** Shows the given items instead, such as a filter's result. */
    public void swap(List<T> newItems) {
        items = newItems == null ? new ArrayList<>() : newItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

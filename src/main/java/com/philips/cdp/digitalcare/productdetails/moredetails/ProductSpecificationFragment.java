/*
 * Shows a product's specification chapters in a RecyclerView, reading the chapter list from the
 * "product_specs" parcelable argument in onCreate. onCreateView inflates the layout only the first
 * time and returns the same view afterwards, so the adapter is built once from the chapters read
 * at creation. ProductSpecificationParentAdapter then renders each chapter with its own nested
 * item list.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.homefragment.DigitalCareBaseFragment;
import com.philips.cdp.prxclient.datamodels.specification.CsChapterItem;

import java.util.ArrayList;

public class ProductSpecificationFragment extends DigitalCareBaseFragment {

    private View view;

    private RecyclerView mRecyclerView;

    /**
     * Stays null when the fragment has no arguments.
     */
    ArrayList<CsChapterItem> listCsChapterItem;

    private void initView(View v) {
        mRecyclerView = v.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(v.getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Without chapters the list gets no adapter, so the screen shows an empty list rather than
        // failing.
        if (listCsChapterItem != null) {
            ProductSpecificationParentAdapter mAdapter =
                    new ProductSpecificationParentAdapter(v.getContext(), listCsChapterItem);
            mRecyclerView.setAdapter(mAdapter);

        }
    }

    @Override
    public String setPreviousPageName() {
        return null;
    }

    @Override
    public String getActionbarTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            listCsChapterItem = getArguments()
                    .getParcelableArrayList("product_specs");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so later calls reuse the same hierarchy and skip
        // initView.
        if (view == null) {
            view = inflater.inflate(R.layout.consumercare_product_specs_fragment, container, false);
            initView(view);
        }
        return view;
    }

    @Override
    public void setViewParams(Configuration config) {

    }

    @Override
    public void onClick(View v) {

    }

}

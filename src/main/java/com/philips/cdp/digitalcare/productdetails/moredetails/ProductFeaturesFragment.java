/*
 * Fragment that shows product features as a list of groups, using ProductFeatureParentAdapter. The
 * groups arrive as a parcelable list in the arguments under "product_features_list" and are read
 * in onCreate. Because onCreate runs before onCreateView, the list is in place when initView
 * builds the adapter.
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

import java.util.ArrayList;

public class ProductFeaturesFragment extends DigitalCareBaseFragment {
    /**
     * Stays null when there are no arguments or no list under the key; initView then sets no
     * adapter, and the screen shows no rows.
     */
    ArrayList<ConsumerCareFeatureItem> listConsumerCareFeatureItem;
    private View view;
    private RecyclerView mRecyclerView;

    private void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        if (listConsumerCareFeatureItem != null) {
            RecyclerView.Adapter adapter = new ProductFeatureParentAdapter(view.getContext(), listConsumerCareFeatureItem);
            mRecyclerView.setAdapter(adapter);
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
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            listConsumerCareFeatureItem = bundle.getParcelableArrayList("product_features_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field. Later calls return it as is, so initView and the
        // adapter setup run once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.consumercare_product_features_fragment, container, false);
            initView(view);
        }
        return view;
    }

    @Override
    public void setViewParams(Configuration currentConfig) {

    }
}

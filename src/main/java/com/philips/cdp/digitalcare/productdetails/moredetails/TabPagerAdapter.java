/*
 * Supplies the product detail tabs by position: info, features, specifications and reviews. Each
 * getItem call builds a new fragment with a Bundle holding only what that tab needs, taken from
 * the constructor's summary Data, disclaimer and lists. getCount returns the tabCount passed in,
 * so the pager asks for positions 0 to tabCount minus 1; any position above 3 yields null.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.philips.cdp.prxclient.datamodels.specification.CsChapterItem;
import com.philips.cdp.prxclient.datamodels.summary.Data;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    int tabCount;

    ArrayList<CsChapterItem> listCsChapterItem;

    ArrayList<ConsumerCareFeatureItem> listConsumerCareFeatureItem;

    String strDisclaimer;

    Data data;

    public TabPagerAdapter(final FragmentManager fm, Data data, String strDisclaimer,
                           ArrayList<CsChapterItem> listCsChapterItem,
                           ArrayList<ConsumerCareFeatureItem> listConsumerCareFeatureItem,
                           int tabCount) {
        // Behaviour value 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible tab's
        // fragment is resumed, while the others stop at the started state.
        super(fm, 1);
        this.tabCount = tabCount;
        this.listCsChapterItem = listCsChapterItem;
        this.listConsumerCareFeatureItem = listConsumerCareFeatureItem;
        this.strDisclaimer = strDisclaimer;
        this.data = data;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Bundle keys must match what each fragment reads, such as "product_specs" in
        // ProductSpecificationFragment and "ctn" in ProductReviewsFragment.
        switch (position) {
            case 0:
                Fragment fragment = new ProductInfoFragment();
                // Tabs 0 and 3 read data, so it must be non-null when those positions are
                // requested.
                bundle.putString("product_market_text_header", data.getMarketingTextHeader());
                bundle.putString("product_disclaimer", strDisclaimer);
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                fragment = new ProductFeaturesFragment();
                bundle.putParcelableArrayList("product_features_list",
                        listConsumerCareFeatureItem);
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                fragment = new ProductSpecificationFragment();
                bundle.putParcelableArrayList("product_specs",
                        listCsChapterItem);
                fragment.setArguments(bundle);
                return fragment;
            case 3:
                fragment = new ProductReviewsFragment();
                bundle.putString("ctn", data.getCtn());
                fragment.setArguments(bundle);
                return fragment;
            // A tabCount above 4 would make the pager ask for positions this switch does not
            // cover.
            default:
                return null;
        }
    }

}

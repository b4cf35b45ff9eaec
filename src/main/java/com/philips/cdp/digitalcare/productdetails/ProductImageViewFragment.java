/*
 * A dialog built in code rather than from a layout. newInstance puts the image URL and the title
 * into the arguments, and onCreateView reads them back to fill a title line above a full-width
 * network image loaded through the shared image loader. A tap anywhere on the layout dismisses the
 * dialog.
 */
package com.philips.cdp.digitalcare.productdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.cdp.digitalcare.util.NetworkImageLoader;

/**
 * A product image shown large, under the product's name; a tap closes it.
 */
public class ProductImageViewFragment extends DialogFragment {
    private static final String IMAGE_URL = "image_url";
    private static final String PRODUCT_TITLE = "product_title";

    /**
     * The values go through the arguments bundle rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static ProductImageViewFragment newInstance(String imageUrl, String productTitle) {
        ProductImageViewFragment fragment = new ProductImageViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(IMAGE_URL, imageUrl);
        arguments.putString(PRODUCT_TITLE, productTitle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext and requireArguments throw if the fragment is detached or was created
        // without newInstance.
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        title.setText(requireArguments().getString(PRODUCT_TITLE));
        NetworkImageView image = new NetworkImageView(requireContext());
        image.setImageUrl(requireArguments().getString(IMAGE_URL), NetworkImageLoader.getInstance(requireContext()).getImageLoader());
        layout.addView(title);
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOnClickListener(v -> dismiss());
        return layout;
    }
}

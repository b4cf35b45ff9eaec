/*
 * Binds one row per feature value inside a feature group: a long description, a glossary text and
 * an image loaded over the network. ProductFeatureParentAdapter creates one of these for each
 * group it binds. Every row fetches its image through the shared NetworkImageLoader's Volley
 * ImageLoader, with no_icon as the fallback picture.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.util.NetworkImageLoader;

import java.util.ArrayList;

public class ProductFeatureChildAdapter extends RecyclerView.Adapter<ProductFeatureChildAdapter.ViewHolder> {

    /**
     * Read by position in onBindViewHolder, and its size is the row count, so it must not be null.
     */
    ArrayList<FeatureValue> listFeatureValue;
    /**
     * Used only to reach the shared NetworkImageLoader instance when binding images.
     */
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView featureLongDescription;
        public TextView featureGlossary;
        public NetworkImageView networkImage;

        public ViewHolder(View v) {
            super(v);
            featureLongDescription = (TextView) v.findViewById(R.id.featureLongDescription);
            networkImage           = (NetworkImageView) v.findViewById(R.id.network_image);
            featureGlossary        = (TextView) v.findViewById(R.id.feature_glossary);
        }
    }

    public ProductFeatureChildAdapter(Context context,ArrayList<FeatureValue> listFeatureValue) {
        this.listFeatureValue = listFeatureValue;
        this.context = context;
    }

    @Override
    public ProductFeatureChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.consumercare_features_item_child, parent, false);
        ProductFeatureChildAdapter.ViewHolder holder = new ProductFeatureChildAdapter.ViewHolder(v);
        return holder;
    }

    /**
     * Text views are written with the value when it is present, and cleared when it is missing,
     * so a recycled holder does not keep the text from an earlier bind.
     */
    @Override
    public void onBindViewHolder(ProductFeatureChildAdapter.ViewHolder viewHolder, int i) {

        String featureLongDescription = listFeatureValue.get(i).getFeatureLongDescription();
        if(featureLongDescription!=null && featureLongDescription!="") {
            viewHolder.featureLongDescription.setText(featureLongDescription);
        } else {
            viewHolder.featureLongDescription.setText("");
        }

        String  featureGlossary = listFeatureValue.get(i).getFeatureGlossary();
        if(featureGlossary!=null && featureGlossary!="") {
            viewHolder.featureGlossary.setText(featureGlossary);
        } else {
            viewHolder.featureGlossary.setText("");
        }

        // Without a URL, a fixed placeholder string is passed in its place, so every bind still
        // replaces the URL the holder had before.
        String image   = listFeatureValue.get(i).getSingleFeatureImage();
        if(image!=null && !image.isEmpty()) {
        bindImageToViewPager(viewHolder.networkImage,listFeatureValue.get(i).getSingleFeatureImage());
        }else {
            bindImageToViewPager(viewHolder.networkImage,"default image");
        }

    }

    /**
     * Sets no_icon as both the default image, shown while the request runs, and the error image,
     * shown if it fails. Setting a new URL on a NetworkImageView replaces the holder's earlier
     * request.
     */
    private void bindImageToViewPager(NetworkImageView image, String URL) {
        ImageLoader imageLoader = NetworkImageLoader.getInstance(context).getImageLoader();
        int noImgRes = R.drawable.no_icon;
        image.setDefaultImageResId(noImgRes);
        image.setErrorImageResId(noImgRes);
        image.setImageUrl(URL, imageLoader);
    }

    @Override
    public int getItemCount() {
        // One row per feature value; an empty list gives an empty inner list.
        return listFeatureValue.size();
    }


}

/*
 * Fills an image pager with one page per Asset. Each page is inflated from a layout and its
 * picture is loaded through the parent's bindImageToViewPager. A play icon is shown for mp4
 * assets. A tap on the image passes the Asset at that index to the VideoPlayItemClickListener. The
 * asset list handed to the constructor is kept as the same reference, so getCount and every page
 * read whatever that list holds at the time.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;
import com.philips.cdp.prxclient.datamodels.assets.Asset;
import com.philips.platform.uid.view.widget.ProgressBar;

import java.util.ArrayList;

public class ImageAdapter extends ImagePagerAdapter {

    protected ArrayList<Asset> mImageVideo = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private VideoPlayItemClickListener clickListener;

    public ImageAdapter(Context context, ArrayList<Asset> imageVideo, VideoPlayItemClickListener clickListener) {
        mImageVideo = imageVideo;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return mImageVideo.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the asset's path string. The modulo wraps positions past the end, so
        // with 3 assets position 5 gives index 2.
        return mImageVideo.get(position % mImageVideo.size()).getAsset();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        final View view = mLayoutInflater.inflate(R.layout.consumercare_image_pager_adapter, container, false);
        final NetworkImageView networkImageView = (NetworkImageView) view.findViewById(R.id.network_image);
        final View videoPlayImageView = view.findViewById(R.id.videoPlay_image);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.cc_item_progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // The comparison ignores case, so both "MP4" and "mp4" are treated as video.
        if (mImageVideo.get(position).getExtension().equalsIgnoreCase("mp4")) {
            videoPlayImageView.setVisibility(View.VISIBLE);
            // Video assets show their preview image from the image path
            bindImageToViewPager(networkImageView, (mImageVideo.get(position).getAsset().replace("/content/","/image/")), mContext);
        } else {
            videoPlayImageView.setVisibility(View.GONE);
            bindImageToViewPager(networkImageView, (mImageVideo.get(position).getAsset()), mContext);
        }

        // The bitmap load queued above runs asynchronously in Volley, so the bar is hidden as soon
        // as the request is queued, not when loading finishes.
        progressBar.setVisibility(View.GONE);

        // The listener captures the final position and looks the asset up at click time, so it
        // reports whatever sits at that index in mImageVideo then.
        networkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                clickListener.onItemClick(mImageVideo.get(position));
            }
        });
        // PagerAdapter requires instantiateItem to add the page to the container. The returned
        // view becomes the key that isViewFromObject and destroyItem receive.
        container.addView(view);
        return view;
    }
}

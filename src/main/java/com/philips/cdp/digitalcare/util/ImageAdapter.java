/*
 * Builds one pager page for each ImagesVideosModel in the given list, so the page count is the
 * list size. Each page inflates the pager layout and shows the play mark only for a video. It
 * hides the progress bar and loads the picture through the base adapter's bindImageToViewPager
 * only for an image. A tap on the image view passes the page's item to the click listener.
 */
package com.philips.cdp.digitalcare.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.listeners.VideoPlayItemClickListener;
import com.philips.cdp.digitalcare.productdetails.moredetails.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * Pages through a support article's images and videos; a video page shows the play mark, and a tap
 * hands the page's media to the click listener.
 */
public class ImageAdapter extends ImagePagerAdapter {
    private final ArrayList<ImagesVideosModel> imagesVideos;
    private final Context context;
    private final VideoPlayItemClickListener clickListener;

    public ImageAdapter(Context context, ArrayList<ImagesVideosModel> imagesVideos, VideoPlayItemClickListener clickListener) {
        this.context = context;
        this.imagesVideos = imagesVideos;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return imagesVideos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.consumercare_image_pager_adapter, container, false);
        NetworkImageView imageView = view.findViewById(R.id.network_image);
        ImagesVideosModel media = imagesVideos.get(position);
        view.findViewById(R.id.videoPlay_image).setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.cc_item_progressBar).setVisibility(View.GONE);
        // A video page gets no bitmap loaded into its image view, so only the play mark shows that
        // the page holds something.
        if (!media.isVideo()) {
            bindImageToViewPager(imageView, media.getUrl(), context);
        }
        // The lambda captures this page's media, so a tap reports the item at this position,
        // whatever page is shown at that moment.
        imageView.setOnClickListener(v -> clickListener.onItemClick(media));
        container.addView(view);
        return view;
    }
}

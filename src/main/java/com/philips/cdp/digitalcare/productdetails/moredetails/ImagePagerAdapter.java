/*
 * Base PagerAdapter for image pages in which each page's key object is its own root view.
 * isViewFromObject and destroyItem cast that key to LinearLayout, so a subclass's page layout must
 * have a LinearLayout root. getCount is 0 here, so subclasses override it. bindImageToViewPager
 * loads a URL through the shared Volley ImageLoader from NetworkImageLoader.
 */
package com.philips.cdp.digitalcare.productdetails.moredetails;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.philips.cdp.digitalcare.R;
import com.philips.cdp.digitalcare.util.NetworkImageLoader;

public class ImagePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        return 0;
    }


    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == ((LinearLayout) object);
    }

    protected void bindImageToViewPager(NetworkImageView networkImageView, String imaUrl, Context mContext) {
        ImageLoader imageLoader = NetworkImageLoader.getInstance(mContext).getImageLoader();
        // Requests the bitmap with no_icon as both the default and the error image, then hands the
        // same URL and loader to the NetworkImageView so it shows the cached or loaded result.
        imageLoader.get(imaUrl, ImageLoader.getImageListener(networkImageView, R.drawable.no_icon,
                R.drawable.no_icon));
        networkImageView.setImageUrl(imaUrl, imageLoader);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}

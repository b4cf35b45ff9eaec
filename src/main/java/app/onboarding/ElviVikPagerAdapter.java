/*
 * Feeds a ViewPager one page per title, each page an inflated layout whose image is imageIds at
 * that position. Because the count comes from titles, imageIds needs at least as many entries.
 * instantiateItem returns the page view itself, so isViewFromObject compares the view with that
 * object, and destroyItem removes the same view.
 */
package app.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.philips.cdp.ohc.pririren.R;

public class ElviVikPagerAdapter extends PagerAdapter {
    private Context context;
    private String[] titles;
    private int[] imageIds;

    ElviVikPagerAdapter(Context context, String[] titles, int[] imageIds) {
        this.context = context;
        this.titles = titles;
        this.imageIds = imageIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }

    @Override
    public int getCount() {
        // Page count follows titles, not imageIds.
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added by hand at child index 0 below.
        View layout = inflater.inflate(R.layout.explore_toothbrush_heads_layout, collection, false);
        ImageView tvCenter = layout.findViewById(R.id.centreBrushImage);
       tvCenter.setImageResource(imageIds[position]);
        ((ViewPager) collection).addView(layout, 0);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Holds because instantiateItem uses the page view itself as the key object.
        return arg0.equals(arg1);
    }
}

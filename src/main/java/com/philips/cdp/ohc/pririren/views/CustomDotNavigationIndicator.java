package com.philips.cdp.ohc.pririren.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.philips.platform.uid.view.widget.DotNavigationIndicator;

/**
 * Page dots with previous/next paging, a dot color from a color resource and one page change
 * listener that is carried over to the pager given later.
 */
public class CustomDotNavigationIndicator extends DotNavigationIndicator {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Integer indicatorColor;

    public CustomDotNavigationIndicator(Context context) {
        this(context, null);
    }

    public CustomDotNavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setViewPager(viewPager);
        // Added after the dots' own listener, so the color is applied to the redrawn dots.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                applyIndicatorColor();
            }
        });
        if (pageChangeListener != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        applyIndicatorColor();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Replaces the listener set before; it hears the pager set now or later.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (listener != null) {
                viewPager.addOnPageChangeListener(listener);
            }
        }
        pageChangeListener = listener;
    }

    /**
     * Stays on the last page.
     */
    public void showNextPage() {
        int count = pageCount();
        if (count > 0 && viewPager.getCurrentItem() < count - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Stays on the first page.
     */
    public void showPreviousPage() {
        if (pageCount() > 0 && viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    /**
     * Takes a color resource, as the indicator's color attribute gives it.
     */
    public void setIndicatorColor(int colorResId) {
        indicatorColor = ContextCompat.getColor(getContext(), colorResId);
        applyIndicatorColor();
    }

    private int pageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private void applyIndicatorColor() {
        if (indicatorColor == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            Drawable dot = getChildAt(i).getBackground();
            if (dot instanceof GradientDrawable) {
                ((GradientDrawable) dot).setColor(indicatorColor);
            }
        }
    }
}

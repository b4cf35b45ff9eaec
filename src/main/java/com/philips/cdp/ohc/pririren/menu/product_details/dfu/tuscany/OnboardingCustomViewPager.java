package com.philips.cdp.ohc.pririren.menu.product_details.dfu.tuscany;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The brush heads carousel pager of the explore-brush-heads dialog (explore_brush_heads_dialog
 * layout); DfuVideoFragment sets its adapter, paging and page transformer.
 */
public class OnboardingCustomViewPager extends ViewPager {

    public OnboardingCustomViewPager(Context context) {
        super(context);
    }

    public OnboardingCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Extends the Material RangeSlider so the thumb radius grows while pressed and returns to its
 * normal size on release, using two dimension resources.
 */
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.slider.RangeSlider;

import app.ids.DimenIds;

public class UIDRangeSlider extends RangeSlider {


    public UIDRangeSlider(Context context) {
        super(context);
    }

    public UIDRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIDRangeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The radius changes only when the parent handled the event; down uses the pressed size
        // and up the unpressed size.
        boolean result = super.onTouchEvent(ev);
        if (result && ev.getAction() == MotionEvent.ACTION_DOWN)
            setThumbRadius((int) getResources().getDimension(DimenIds.uid_slider_thumb_pressed));
        if (result && ev.getAction() == MotionEvent.ACTION_UP) {
            setThumbRadius((int) getResources().getDimension(DimenIds.uid_slider_thumb_unpressed));
        }
        return result;
    }
}

/*
 * An image view whose only setup is a fixed pulse-ring background drawable, set once in its sole
 * constructor.
 */
package com.philips.cdp.ohc.pririren.views.wear;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.philips.cdp.ohc.pririren.R;

public class BrushWearBorder extends AppCompatImageView {
    public BrushWearBorder(Context context) {
        super(context);
        setBackgroundResource(R.drawable.ic_needs_attention_pulse_ring_active);
        setWillNotDraw(false);
    }
}

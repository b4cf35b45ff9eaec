/*
 * Tab label whose text colour and background follow its selected state; each setSelected call
 * switches between two fixed colours and two drawables.
 */
package com.philips.cdp.ohc.pririren.views.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.views.StyledTextView;

public class TabButton extends StyledTextView {
    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first keeps the view's selected and drawable state current before the
        // restyling below.
        super.setSelected(selected);

        if (selected) {
            setTextColor(Color.parseColor("#074591"));
            setBackgroundResource(R.drawable.nav_tab_selected);
        } else {
            // Unselected text uses a colour given in ARGB form with a partial alpha.
            setTextColor(Color.parseColor("#66ffffff"));
            setBackgroundResource(R.drawable.nav_tab_base);
        }
    }
}

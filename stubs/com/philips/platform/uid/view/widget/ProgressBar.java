// Stand-in for the maker's UI design library (not served by any registry): the progress indicator, a plain android.widget.ProgressBar.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.util.AttributeSet;



public class ProgressBar extends android.widget.ProgressBar {
    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

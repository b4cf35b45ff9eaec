// Stand-in for the maker's UI design library (not served by any registry): the navigation bar container, a plain FrameLayout.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

public class NavigationContainer extends FrameLayout {
    public NavigationContainer(Context context) {
        super(context);
    }

    public NavigationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

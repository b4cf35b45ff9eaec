// Stand-in for the maker's UI design library (not served by any registry): the tab bar, a plain Material TabLayout.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.util.AttributeSet;



public class TabLayout extends com.google.android.material.tabs.TabLayout {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

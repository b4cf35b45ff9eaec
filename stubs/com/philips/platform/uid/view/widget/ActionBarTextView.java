// Stand-in for the maker's UI design library (not served by any registry): the action bar title, a plain AppCompatTextView.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ActionBarTextView extends AppCompatTextView {
    public ActionBarTextView(Context context) {
        super(context);
    }

    public ActionBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Stand-in for the maker's UI design library (not served by any registry): an indeterminate
// progress indicator with a label (the view's android:text) beside it.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class ProgressBarWithLabel extends LinearLayout {
    private final Label label;

    public ProgressBarWithLabel(Context context) {
        this(context, null);
    }

    public ProgressBarWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        label = new Label(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        label.setText(a.getText(0));
        a.recycle();
        addView(progressBar);
        addView(label);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }
}

/*
 * A Button that uses the AppCompat button style by default and drops its state list animator.
 */
package com.philips.cdp.ohc.pririren.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.R;

public class XButton extends AppCompatButton {

    public XButton(Context context) {
        this(context, null);
    }

    public XButton(Context context, AttributeSet attrs) {
        // Default style attribute is R.attr.buttonStyle.
        this(context, attrs, R.attr.buttonStyle);
    }

    public XButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the animator cleared, pressing or changing state no longer runs animated elevation
        // changes.
        setStateListAnimator(null);
    }
}

package com.philips.cdp.ohc.pririren.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.resources2.b_2;

public class XButton extends AppCompatButton {

    public XButton(Context context) {
        this(context, null);
    }

    public XButton(Context context, AttributeSet attrs) {
        // Default style attribute is b_2.buttonStyle.
        this(context, attrs, b_2.buttonStyle);
    }

    public XButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clearing the state list animator drops the default press elevation animation.
        setStateListAnimator(null);
    }
}

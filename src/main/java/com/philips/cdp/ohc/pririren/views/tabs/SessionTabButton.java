/*
 * Shows a tab button with an attention dot that can pulse. The constructor inflates the child
 * layout, then applies the text attribute to the inner TabButton. show makes the dot visible and
 * starts an endless animator, and this class receives each of its frames. Each frame scales and
 * fades the pulse view. hide and onDetachedFromWindow cancel the animator and drop it, so the next
 * show starts a new one.
 */
package com.philips.cdp.ohc.pririren.views.tabs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.philips.cdp.ohc.pririren.R;
import com.philips.cdp.ohc.pririren.StyleableAttrs;

public class SessionTabButton extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
    private View attentionView;
    private View attentionPulseView;
    private TabButton tabButton;
    /**
     * Non-null exactly while a pulse is running; show, hide and onDetachedFromWindow use it as the
     * running flag.
     */
    private ValueAnimator pulseAnimator = null;

    public SessionTabButton(Context context) {
        this(context, null);
    }

    public SessionTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SessionTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initViews must run first because readAttributes writes into tabButton, which is null
        // until the layout is inflated.
        initViews(context);
        readAttributes(context, attrs);
    }

    private void initViews(Context context) {
        View rootView = View.inflate(context, R.layout.session_tab_button_layout, null);
        addView(rootView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        attentionView = rootView.findViewById(R.id.attention);
        attentionPulseView = rootView.findViewById(R.id.attention_pulse);
        tabButton = (TabButton) rootView.findViewById(R.id.tabButton);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.SessionTabButton);

        // Index 0 of the styleable array is read as a text resource; 0 means the attribute is
        // unset, and the button keeps its own text.
        int textRscId = styledAttributes.getResourceId(0, 0);
        if (textRscId != 0) {
            tabButton.setText(textRscId);
        }

        // Returns the TypedArray to its pool, so it must not be read after this.
        styledAttributes.recycle();
    }

    public void show() {
        attentionView.setVisibility(View.VISIBLE);
        // A repeated call while pulsing only shows the dot again; no second animator is started.
        if (pulseAnimator == null) {
            // Each cycle runs from 0.7 to 1.0 over 1000 ms, then restarts at 0.7 until it is
            // cancelled.
            pulseAnimator = ValueAnimator.ofFloat(0.7f, 1f).setDuration(1000);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
            pulseAnimator.addUpdateListener(this);
            pulseAnimator.start();
        }
    }

    public void hide() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        attentionView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The same value drives scale and alpha, so at 0.7 the pulse view is 70% size and 70%
        // opaque.
        float value = (float) animator.getAnimatedValue();
        attentionPulseView.setScaleX(value);
        attentionPulseView.setScaleY(value);
        attentionPulseView.setAlpha(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An infinite animator keeps calling back into this view after it leaves the window, so it
        // is stopped here and a later show builds a new one.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }
}

/*
 * Turns the framework's layout callback into one that carries only the new bounds; subclasses
 * implement onLayoutChange(Rect), and the old bounds are dropped.
 */
package com.philips.cdp.ohc.pririren.views;

import android.graphics.Rect;
import android.view.View;

/**
 * Reports a view's new bounds after each layout pass.
 */
public abstract class LayoutChangeListener implements View.OnLayoutChangeListener {

    public abstract void onLayoutChange(Rect bounds);

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        onLayoutChange(new Rect(left, top, right, bottom));
    }
}

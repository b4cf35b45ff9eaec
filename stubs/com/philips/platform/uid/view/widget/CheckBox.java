// Stand-in for the maker's UI design library (not served by any registry): the check box, a plain
// AppCompatCheckBox whose box can be drawn with the app's own drawables.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBox extends AppCompatCheckBox {
    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the box with one drawable per checked and enabled state; null ones are left out. */
    public void setCheckBoxDrawables(Drawable checkedEnabled, Drawable checkedDisabled,
                                     Drawable uncheckedEnabled, Drawable uncheckedDisabled) {
        StateListDrawable states = new StateListDrawable();
        add(states, checkedEnabled, android.R.attr.state_checked, android.R.attr.state_enabled);
        add(states, checkedDisabled, android.R.attr.state_checked, -android.R.attr.state_enabled);
        add(states, uncheckedEnabled, -android.R.attr.state_checked, android.R.attr.state_enabled);
        add(states, uncheckedDisabled, -android.R.attr.state_checked, -android.R.attr.state_enabled);
        setButtonDrawable(states);
    }

    private static void add(StateListDrawable states, Drawable drawable, int... stateSet) {
        if (drawable != null) {
            states.addState(stateSet, drawable);
        }
    }
}

// Stand-in for the maker's UI design library (not served by any registry): the radio group, a
// plain android.widget.RadioGroup.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RadioGroup extends android.widget.RadioGroup {
    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

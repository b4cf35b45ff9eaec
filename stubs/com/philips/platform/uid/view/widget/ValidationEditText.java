// Stand-in for the maker's UI design library (not served by any registry): the text field inside an
// InputValidationLayout, a plain text field.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ValidationEditText extends EditText {
    public ValidationEditText(Context context) {
        super(context);
    }

    public ValidationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

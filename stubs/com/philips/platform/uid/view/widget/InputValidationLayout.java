// Stand-in for the maker's UI design library (not served by any registry): a vertical layout around
// a text field that checks the field with a validator when the field loses focus, and shows an
// error label under it while the text is not valid.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InputValidationLayout extends LinearLayout {

    public interface Validator {
        boolean validate(CharSequence msg);
    }

    private final Label errorLabel;
    private Validator validator;

    public InputValidationLayout(Context context) {
        this(context, null);
    }

    public InputValidationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorLabel = new Label(context);
        errorLabel.setTextColor(0xFFC62828);
        errorLabel.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(errorLabel);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof android.widget.EditText) {
                child.setOnFocusChangeListener((view, hasFocus) -> {
                    if (!hasFocus) {
                        validate(((TextView) view).getText());
                    }
                });
            }
        }
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public void setErrorMessage(CharSequence message) {
        errorLabel.setText(message);
    }

    public void showError() {
        errorLabel.setVisibility(VISIBLE);
    }

    public void hideError() {
        errorLabel.setVisibility(GONE);
    }

    private void validate(CharSequence text) {
        if (validator == null || validator.validate(text)) {
            hideError();
        } else {
            showError();
        }
    }
}

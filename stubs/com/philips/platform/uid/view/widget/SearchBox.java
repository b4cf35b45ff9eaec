// Stand-in for the maker's UI design library (not served by any registry): a search field. It
// shows a decoy hint until tapped, then the text field itself; the clear icon, shown while there
// is text, empties the field.
package com.philips.platform.uid.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class SearchBox extends LinearLayout {
    private final TextView decoyHint;
    private final AppCompatAutoCompleteTextView searchTextView;
    private final ImageView clearIcon;

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decoyHint = new Label(context);
        searchTextView = new AppCompatAutoCompleteTextView(context);
        searchTextView.setSingleLine(true);
        searchTextView.setVisibility(GONE);
        clearIcon = new ImageView(context);
        clearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearIcon.setContentDescription("Clear");
        clearIcon.setVisibility(GONE);
        addView(decoyHint, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(searchTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(clearIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        decoyHint.setOnClickListener(v -> {
            decoyHint.setVisibility(GONE);
            searchTextView.setVisibility(VISIBLE);
            searchTextView.requestFocus();
        });
        clearIcon.setOnClickListener(v -> searchTextView.getText().clear());
        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearIcon.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    public AppCompatAutoCompleteTextView getSearchTextView() {
        return searchTextView;
    }

    public TextView getDecoySearchHintView() {
        return decoyHint;
    }

    public View getClearIconView() {
        return clearIcon;
    }

    public void setSearchBoxHint(int hintId) {
        searchTextView.setHint(hintId);
    }

    public void setSearchBoxHint(CharSequence hint) {
        searchTextView.setHint(hint);
    }

    public void setDecoySearchViewHint(int hintId) {
        decoyHint.setText(hintId);
    }

    public void setDecoySearchViewHint(CharSequence hint) {
        decoyHint.setText(hint);
    }
}
